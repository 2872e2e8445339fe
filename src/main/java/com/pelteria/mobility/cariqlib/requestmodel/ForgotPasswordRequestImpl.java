/*
 * Carries password-recovery contact data: email, mobile number and country code, all exposed to
 * Gson. The three constructors set none of these fields, the email alone, or all three.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.google.gson.annotations.Expose;

public class ForgotPasswordRequestImpl implements ForgotPasswordRequestIf {

	@Expose private String email;
	@Expose private String mobile;
	@Expose private String countryCode;

	/**
	 * Leaves all three fields null.
	 */
	public ForgotPasswordRequestImpl() {
		super();
	}

	/**
	 * This email-only form leaves mobile and countryCode null.
	 */
	public ForgotPasswordRequestImpl(String email) {
		super();
		this.email = email;
	}
	
	public ForgotPasswordRequestImpl(String email, String mobile, String countryCode) {
		super();
		this.email = email;
		this.mobile = mobile;
		this.countryCode = countryCode;
	}

	// API Getters.
	@Override
	public String getEmail() {
		return this.email;
	}

	@Override
	public String getMobile() {
		return this.mobile;
	}

	@Override
	public String getCountryCode() {
		return this.countryCode;
	}
	
	
}
