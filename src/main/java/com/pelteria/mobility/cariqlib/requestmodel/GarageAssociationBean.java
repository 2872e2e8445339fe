/*
 * Links a car to a workshop by their ids for Gson. Both ids are primitive longs, so they are never
 * null, and setters allow later changes.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;

public class GarageAssociationBean {

	private final String TAG = GarageAssociationBean.class.getSimpleName();

	@Expose
	private long carId;
	@Expose
	private long workshopId;

	public GarageAssociationBean(long carId, long workshopId) {
		this.carId = carId;
		this.workshopId = workshopId;
	}

	public long getCarId() {
		return carId;
	}

	public void setCarId(long carId) {
		this.carId = carId;
	}

	public long getWorkshopId() {
		return workshopId;
	}

	public void setWorkshopId(long workshopId) {
		this.workshopId = workshopId;
	}
}
