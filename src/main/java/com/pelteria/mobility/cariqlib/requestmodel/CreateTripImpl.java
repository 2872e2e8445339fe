/*
 * Holds a trip to create: start and end timestamps as strings, a name, the car id, a
 * public-listing flag and a description, all exposed to Gson.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.CreateTripIf;
import com.google.gson.annotations.Expose;

public class CreateTripImpl implements CreateTripIf {

	@Expose
	private String startTimeStamp;
	@Expose
	private String endTimeStamp;
	@Expose
	private String tripName;
	/**
	 * This field is primitive, so it is always written as a number and is never null.
	 */
	@Expose
	private long carId;
	@Expose
	private boolean publicListable;
	/**
	 * Unlike the other fields, this one has package access, so classes in the same package can
	 * change it after construction.
	 */
	@Expose
	String description;
	

	public CreateTripImpl(String startTimeStamp, String endTimeStamp, String tripName, long carId, boolean publicListable, String description) {
		super();
		this.startTimeStamp = startTimeStamp;
		this.endTimeStamp = endTimeStamp;
		this.tripName = tripName;
		this.carId = carId;
		this.publicListable = publicListable;
		this.description = description;
	}
	

	@Override
	public long getCarID() {
		return carId;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean isPublicListable() {
		return publicListable;
	}

	@Override
	public String getTripName() {
		return tripName;
	}

	@Override
	public String getEndTimeStamp() {
		return endTimeStamp;
	}

	@Override
	public String getStartTimeStamp() {
		return startTimeStamp;
	}

}
