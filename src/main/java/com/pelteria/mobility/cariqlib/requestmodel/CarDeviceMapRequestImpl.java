/*
 * Pairs a device id with a vehicle id for a car-device mapping request. Both are boxed Longs, so
 * the no-argument constructor leaves them null.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.CarDeviceMapRequestIf;
import com.google.gson.annotations.Expose;

public class CarDeviceMapRequestImpl implements CarDeviceMapRequestIf {

	@Expose private Long deviceId;
	@Expose private Long vehicleId;

	public CarDeviceMapRequestImpl() {
		super();
	}
	
	public CarDeviceMapRequestImpl(Long deviceId, Long vehicleId ) {
		super();
		this.deviceId = deviceId;
		this.vehicleId = vehicleId;
	}

	// API Getters.
	@Override
	public Long getDeviceId() {
		return this.deviceId;
	}

	@Override
	public Long getVehicleId() {
		return this.vehicleId;
	}
	
	
}
