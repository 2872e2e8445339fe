/*
 * Holds the details for registering a car: registration number, nickname, kmsCovered, model id,
 * purchase date and free-form additional info, all exposed to Gson. Both constructors that take
 * arguments set the same six fields, and the no-argument one leaves all of them null. There are no
 * setters, so values are fixed after construction.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.RegisterCarRequestIf;
import com.google.gson.annotations.Expose;

public class RegisterCarRequestImpl implements RegisterCarRequestIf {

	/**
	 * The registration number and purchase date are plain strings, and no format is enforced on
	 * them here.
	 */
	@Expose private String registrationNumber;
	@Expose private String nickName;
	@Expose private Integer kmsCovered;
	@Expose private Long itsModelId;
	@Expose private String purchaseDate;
	@Expose private String additionalInfo;
	public RegisterCarRequestImpl() {
		super();
	}

	public RegisterCarRequestImpl(String registrationNumber, String nickName,
			Integer kmsCovered, Long itsModelId, String purchaseDate,
			String additionalInfo) {
		super();
		this.registrationNumber = registrationNumber;
		this.nickName = nickName;
		this.kmsCovered = kmsCovered;
		this.itsModelId = itsModelId;
		this.purchaseDate = purchaseDate;
		this.additionalInfo = additionalInfo;
	}

	// The last argument is accepted but not used.
	public RegisterCarRequestImpl(String registrationNumber, String nickName,
			Integer kmsCovered, Long itsModelId, String purchaseDate,
			String additionalInfo, String unusedInfo) {
		super();
		this.registrationNumber = registrationNumber;
		this.nickName = nickName;
		this.kmsCovered = kmsCovered;
		this.itsModelId = itsModelId;
		this.purchaseDate = purchaseDate;
		this.additionalInfo = additionalInfo;
	}
	// API Getters.
	public String getRegistrationNumber() {
		return registrationNumber;
	}
	public String getNickName() {
		return nickName;
	}
	public Integer getKmsCovered() {
		return kmsCovered;
	}
	public Long getItsModelId() {
		return itsModelId;
	}
	public String getPurchaseDate() {
		return purchaseDate;
	}
	/**
	 * Returns the additionalInfo field.
	 */
	public String getAdditionInfo() {
		return additionalInfo;
	}
}
