/*
 * Read-only badge record. Its fields are set either by the eight-argument constructor or by Gson
 * through reflection, and afterwards only getters expose them. No field has @SerializedName, so
 * JSON keys must equal the field names, such as badgeName and badgeRange.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class ActiveBadgesResponseModel
{
	public String getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public int getCarId() {
		return carId;
	}

	public String getDescription() {
		return description;
	}

	public String getBadgeName() {
		return badgeName;
	}

	public String getBadgeRange() {
		return badgeRange;
	}

	@Expose
	private String type;

	@Expose
	private int level;

	@Expose
	private String birthDate;

	@Expose
	private String expiryDate;

	@Expose
	private int carId;

	@Expose
	private String description;

	@Expose
	private String badgeName;

	/**
	 * The no-argument constructor gives Gson a way to instantiate the class. If their keys are
	 * absent, level and carId then stay 0.
	 */
	public ActiveBadgesResponseModel () {

	}
	public ActiveBadgesResponseModel (
			String type,
			int level,
			String birthDate,
			String expiryDate,
			int carId,
			String description,
			String badgeName,
			String badgeRange) {
		this.type = type;
		this.level = level;
		this.birthDate = birthDate;
		this.expiryDate = expiryDate;
		this.carId = carId;
		this.description = description;
		this.badgeName = badgeName;
		this.badgeRange = badgeRange;
	}

	@Expose
	private String badgeRange;
}
