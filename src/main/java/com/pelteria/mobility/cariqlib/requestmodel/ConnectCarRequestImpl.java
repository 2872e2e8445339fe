/*
 * Describes a car-connect request made of firmware version, SD card status, smart plug signature
 * and car id, all exposed to Gson.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarRequestIf;
import com.google.gson.annotations.Expose;

public class ConnectCarRequestImpl implements ConnectCarRequestIf {

	@Expose private String firmwareVersion;
	@Expose private String sdcardStatus;
	@Expose private String smartPlugSignature;
	@Expose private Long carId;

	/**
	 * Leaves all four fields null.
	 */
	public ConnectCarRequestImpl() {
		super();
	}

	/**
	 * The parameter names differ in case from the fields. Gson keys come from the field names, so
	 * sdCardStatus is sent as sdcardStatus and carID as carId.
	 */
	public ConnectCarRequestImpl(String firmwareVersion, String sdCardStatus, String smartPLugSignature, Long carID ) {
		super();
		this.firmwareVersion = firmwareVersion;
		this.sdcardStatus = sdCardStatus;
		this.smartPlugSignature = smartPLugSignature;
		this.carId  = carID;
	}

	// API Getters.
	@Override
	public String getFirmwareVersion() {
		return this.firmwareVersion;
	}

	@Override
	public String getSdcardStatus() {
		return this.sdcardStatus;
	}

	@Override
	public String getSmartPlugSignature() {
		return this.smartPlugSignature;
	}

	@Override
	public Long getCarId() {
		return this.carId;
	}
}
