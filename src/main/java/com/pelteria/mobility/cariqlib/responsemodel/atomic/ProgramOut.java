/*
 * Carries a program record as received in JSON: identity and status, a kilometre ledger with its
 * start points, lifecycle dates, an odometer reading with its date and image, and policy and
 * endorsement links. Every field is boxed or a String, so any key the JSON omits stays null. Each
 * field has a plain getter and setter with no checks and no derived values. Date fields keep the
 * raw strings from the payload and are never parsed here.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramOut implements Serializable {

	/**
	 * Fixes the version of the Java-serialized form, so older streams still load when fields are
	 * added; the new fields are then left null.
	 */
	private final static long serialVersionUID = 7011767341780809110L;

	@SerializedName("id")
	@Expose
	private Integer id;
	
	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("createdOn")
	@Expose
	private String createdOn;

	@SerializedName("modifiedOn")
	@Expose
	private String modifiedOn;

	/**
	 * The kilometre figures are stored exactly as received, and no method here keeps purchased,
	 * consumed and balance consistent with one another.
	 */
	@SerializedName("kmsPurchased")
	@Expose
	private Double kmsPurchased;

	@SerializedName("kmsBalance")
	@Expose
	private Double kmsBalance;

	@SerializedName("kmsConsumed")
	@Expose
	private Double kmsConsumed;

	@SerializedName("platformKmsStartPoint")
	@Expose
	private Double platformKmsStartPoint;

	@SerializedName("enrolledOn")
	@Expose
	private String enrolledOn;

	@SerializedName("activatedOn")
	@Expose
	private String activatedOn;

	@SerializedName("expiryDate")
	@Expose
	private String expiryDate;

	@SerializedName("deactivatedOn")
	@Expose
	private String deactivatedOn;
	
	@SerializedName("cancelledOn")
	@Expose
	private String cancelledOn;

	@SerializedName("kmsExhaustedOn")
	@Expose
	private String kmsExhaustedOn;

	@SerializedName("odometerReading")
	@Expose
	private Double odometerReading;

	@SerializedName("odometerReadingDate")
	@Expose
	private String odometerReadingDate;

	/**
	 * Kept as the string from the payload; nothing here checks or decodes its content.
	 */
	@SerializedName("odometerReadingImage")
	@Expose
	private String odometerReadingImage;

	@SerializedName("itsPolicy")
	@Expose
	private Integer itsPolicy;

	@SerializedName("itsDef")
	@Expose
	private Integer itsDef;
	
	@SerializedName("endorsementType")
	@Expose
	private String endorsementType;
	
	@SerializedName("endorsementSeq")
	@Expose
	private Integer endorsementSeq;
	
	@SerializedName("kmsStartBalance")
	@Expose
	private Double kmsStartBalance;
	
	

	/**
	 * Getters return the boxed value, so a caller that unboxes into a double gets a
	 * NullPointerException when the key was absent.
	 */
	public Double getKmsPurchased() {
		return kmsPurchased;
	}

	public void setKmsPurchased(Double kmsPurchased) {
		this.kmsPurchased = kmsPurchased;
	}

	public Double getOdometerReading() {
		return odometerReading;
	}

	public void setOdometerReading(Double odometerReading) {
		this.odometerReading = odometerReading;
	}

	public String getOdometerReadingImage() {
		return odometerReadingImage;
	}

	public void setOdometerReadingImage(String odometerReadingImage) {
		this.odometerReadingImage = odometerReadingImage;
	}

	public Double getKmsConsumed() {
		return kmsConsumed;
	}

	public void setKmsConsumed(Double kmsConsumed) {
		this.kmsConsumed = kmsConsumed;
	}

	public Double getPlatformKmsStartPoint() {
		return platformKmsStartPoint;
	}

	public void setPlatformKmsStartPoint(Double platformKmsStartPoint) {
		this.platformKmsStartPoint = platformKmsStartPoint;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getItsDef() {
		return itsDef;
	}

	/**
	 * Stores whatever value is passed straight into itsDef, with no check; setItsPolicy below does
	 * the same for itsPolicy.
	 */
	public void setItsDef(Integer programId) {
		this.itsDef = programId;
	}

	public Integer getItsPolicy() {
		return itsPolicy;
	}

	public void setItsPolicy(Integer planId) {
		this.itsPolicy = planId;
	}

	public String getEnrolledOn() {
		return enrolledOn;
	}

	public void setEnrolledOn(String enrolledOn) {
		this.enrolledOn = enrolledOn;
	}

	public String getOdometerReadingDate() {
		return odometerReadingDate;
	}

	public void setOdometerReadingDate(String odometerReadingDate) {
		this.odometerReadingDate = odometerReadingDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getActivatedOn() {
		return activatedOn;
	}

	public void setActivatedOn(String activatedOn) {
		this.activatedOn = activatedOn;
	}

	public String getDeactivatedOn() {
		return deactivatedOn;
	}

	public void setDeactivatedOn(String deactivatedOn) {
		this.deactivatedOn = deactivatedOn;
	}

	public String getCancelledOn() {
		return cancelledOn;
	}

	public void setCancelledOn(String cancelledOn) {
		this.cancelledOn = cancelledOn;
	}

	public String getKmsExhaustedOn() {
		return kmsExhaustedOn;
	}

	public void setKmsExhaustedOn(String kmsExhaustedOn) {
		this.kmsExhaustedOn = kmsExhaustedOn;
	}
	
	public String getEndorsementType() {
		return endorsementType;
	}

	public void setEndorsementType(String endorsementType) {
		this.endorsementType = endorsementType;
	}

	public Integer getEndorsementSeq() {
		return endorsementSeq;
	}

	public void setEndorsementSeq(Integer endorsementSeq) {
		this.endorsementSeq = endorsementSeq;
	}
	
	public Double getKmsStartBalance() {
		return kmsStartBalance;
	}

	public void setKmsStartBalance(Double kmsStartBalance) {
		this.kmsStartBalance = kmsStartBalance;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public Double getKmsBalance() {
		return kmsBalance;
	}

	public void setKmsBalance(Double kmsBalance) {
		this.kmsBalance = kmsBalance;
	}

}
