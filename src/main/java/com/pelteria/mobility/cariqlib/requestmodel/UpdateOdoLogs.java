/*
 * Serializable odometer log entry holding a reading, an address, a car id and a timestamp, all set
 * by the constructor and open to change through setters.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateOdoLogs implements Serializable {

	@SerializedName("odometerReading")
	@Expose
	private Integer odometerReading;

	@SerializedName("address")
	@Expose
	private String address;

	/**
	 * The car id is a boxed Integer, so it may be null; the constructor accepts null for every
	 * field.
	 */
	@SerializedName("itsCar")
	@Expose
	private Integer itsCar;

	@SerializedName("itsTimeStamp")
	@Expose
	private String itsTimeStamp;

	public UpdateOdoLogs(Integer odometerReading, String address,
						 Integer itsCar, String itsTimeStamp) {
		this.odometerReading = odometerReading;
		this.address = address;
		this.itsCar = itsCar;
		this.itsTimeStamp = itsTimeStamp;
	}

	public Integer getOdoReading() {
		return odometerReading;
	}

	public void setOdoReading(Integer odoReading) {
		this.odometerReading = odoReading;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setItsCar(Integer car) {
		this.itsCar = car;
	}

	public Integer getItsCar() {
		return itsCar;
	}

	public void setItsTimeStamp(String itsTimeStamp) {
		this.itsTimeStamp = itsTimeStamp;
	}

	public String getItsTimeStamp() {
		return itsTimeStamp;
	}
}
