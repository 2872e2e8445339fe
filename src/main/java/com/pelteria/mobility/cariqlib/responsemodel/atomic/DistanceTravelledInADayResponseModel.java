/*
 * Holds the highest distance for a day together with its timestamp, both kept as raw JSON strings,
 * so callers parse them themselves and get null when a key is absent.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class DistanceTravelledInADayResponseModel {

	@Expose
	private String highestDistance;

	@Expose
	private String itsTimeStamp;

	public DistanceTravelledInADayResponseModel() {
	}

	public DistanceTravelledInADayResponseModel(String highestDistance,
			String itsTimeStamp) {
		super();
		this.highestDistance = highestDistance;
		this.itsTimeStamp = itsTimeStamp;
	}

	public String getHighestDistance() {
		return highestDistance;
	}

	public String getItsTimeStamp() {
		return itsTimeStamp;
	}

}
