/*
 * Requests linking a car to a device identified by its sticker. Through @SerializedName, the
 * sticker field is written to JSON under the key deviceId.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarToChinaDeviceRequestIf;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectCarToChinaDeviceRequestImpl implements ConnectCarToChinaDeviceRequestIf {

	private final String TAG = ConnectCarToChinaDeviceRequestImpl.class.getSimpleName();

	@Expose private Long carId;
	@Expose @SerializedName("deviceId")private String deviceSticker;
	@Expose private String odometerReading;
	@Expose private String odometerImageURL;

	/**
	 * Sets the car id and sticker only, so both odometer fields stay null.
	 */
	public ConnectCarToChinaDeviceRequestImpl(Long carId, String deviceSticker) {
		super();
		this.carId = carId;
		this.deviceSticker = deviceSticker;
	}

	/**
	 * Sets the sticker and odometer data but leaves carId null, so getCarId returns null for
	 * requests built this way.
	 */
	public ConnectCarToChinaDeviceRequestImpl(String deviceSticker, String odometerReading, String odometerImageURL) {
		super();
		this.deviceSticker = deviceSticker;
		this.odometerReading = odometerReading;
		this.odometerImageURL = odometerImageURL;
	}

	// API Getters.
	@Override
	public String getDeviceSticker() {
		return this.deviceSticker;
	}

	@Override
	public Long getCarId() {
		return carId;
	}

}
