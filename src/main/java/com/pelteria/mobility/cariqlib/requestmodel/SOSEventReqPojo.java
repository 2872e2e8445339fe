/*
 * Serializable holder for a position and a timestamp sent as an SOS event, written to JSON under
 * the keys logitude, latitude and itsTimeStamp.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SOSEventReqPojo implements Serializable {

	private static final long serialVersionUID = 6073580032568418723L;

	@SerializedName("logitude")
	@Expose
	private double logitude;

	@SerializedName("latitude")
	@Expose
	private double latitude;

	@SerializedName("itsTimeStamp")
	@Expose
	private String itsTimeStamp;

	/**
	 * Takes latitude before logitude, the reverse of the field order, and both are doubles, so
	 * swapped arguments compile. As primitives they are 0.0 rather than null when unset and are
	 * always written.
	 */
	public SOSEventReqPojo(double latitude, double logitude,
						   String itsTimeStamp) {
		this.logitude = logitude;
		this.latitude = latitude;
		this.itsTimeStamp = itsTimeStamp;
	}

	public double getLogitude() {
		return logitude;
	}

	public void setLogitude(double logitude) {
		this.logitude = logitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getItsTimeStamp() {
		return itsTimeStamp;
	}

	public void setItsTimeStamp(String itsTimeStamp) {
		this.itsTimeStamp = itsTimeStamp;
	}

}
