/*
 * Carries the fields of a user profile update: email, first and last names, a phone number with
 * its country code, two address lines, a time zone, country, state and city ids, and a pin code.
 * The no-argument constructor leaves every field null. The twelve-argument constructor stores each
 * value as given, in the same order as the fields.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ProfileRequestIf;
import com.google.gson.annotations.Expose;

public class ProfileRequestImpl implements ProfileRequestIf {

	@Expose private String email;
	@Expose private String firstName;
	@Expose private String lastName;
	@Expose private String countryCode;
	/**
	 * The country code and cell number are kept as separate strings, and this class neither joins
	 * nor validates them.
	 */
	@Expose private String cellNumber;
	@Expose private String address1;
	@Expose private String address2;
	/**
	 * The numeric ids are boxed, so any of them can be null, and a Gson with default settings
	 * omits null fields, so only the supplied values appear in the JSON.
	 */
	@Expose private Integer timeZoneId;
	@Expose private	Long countryId;
	@Expose private Long stateId;
	@Expose private Long cityId;
	@Expose private String pinCode;

	public ProfileRequestImpl() {
		super();
	}

	public ProfileRequestImpl(String email, String firstName,
			String lastName, String countryCode, String cellNumber,
			String address1, String address2, Integer timeZoneId, Long countryId,
			Long stateId,  Long cityId, String pinCode) 
	{
		super();
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.countryCode = countryCode;
		this.cellNumber = cellNumber;
		this.address1 = address1;
		this.address2 = address2;
		this.timeZoneId = timeZoneId;
		this.countryId = countryId;
		this.stateId = stateId;
		this.cityId = cityId;
		this.pinCode = pinCode;
	}

	// API Getters.
	@Override
	public String getEmail() {
		return this.email;
	}

	@Override
	public String getFirstName() {
		return this.firstName;
	}

	@Override
	public String getLastName() {
		return this.lastName;
	}

	@Override
	public String getCountryCode() {
		return this.countryCode;
	}

	@Override
	public String getCellNumber() {
		return this.cellNumber;
	}

	@Override
	public String getAddress1() {
		return this.address1;
	}

	@Override
	public String getAddress2() {
		return this.address2;
	}

	public Integer getTimeZoneId() {
		return this.timeZoneId;
	}

	@Override
	public Long getCountryId() {
		return countryId;
	}

	@Override
	public Long getStateId() {
		return stateId;
	}

	
	@Override
	public Long getCityId() {
		return this.cityId;
	}

	@Override
	public String getPinCode() {
		return pinCode;
	}
	

}
