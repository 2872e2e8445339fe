/*
 * Holds the username and verification code for a user-activation request. Both fields are marked
 * @Expose for Gson, are set only in the constructor and are exposed through getters alone.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ActivateUserRequestIf;
import com.google.gson.annotations.Expose;

public class ActivateUserRequestImpl implements ActivateUserRequestIf {

	@Expose private String username;
	@Expose private String verificationCode;
	
	public ActivateUserRequestImpl(String username, String verificationCode) {
		super();
		this.username = username;
		this.verificationCode = verificationCode;
	}

	public String getUsername() {
		return username;
	}

	public String getVerificationCode() {
		return verificationCode;
	}
}
