/*
 * Builds the login payload of username, password, version, type and token. The shorter
 * constructors chain into the five-argument one, which fills version from PhoneInfo and type with
 * DEFAULT_TYPE.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.AuthRequestIf;
import com.pelteria.mobility.cariqlib.utils.PhoneInfo;
import com.google.gson.annotations.Expose;

public class AuthRequestImpl implements AuthRequestIf {

	public static final String DEFAULT_TYPE = "AndroidApp";
	@Expose private String username;
	@Expose private String password;
	@Expose private String version;
	@Expose private String type;
	@Expose private String token;

	/**
	 * Chains through the three-argument constructor with an empty token, so version becomes the
	 * device info string and type becomes AndroidApp.
	 */
	public AuthRequestImpl(String username, String password) {
		this(username, password, "");
	}


	public AuthRequestImpl(String username, String password, String version,
			String type, String token) {

		this.username = username;
		this.password = password;
		this.version = version;
		this.type = type;
		this.token = token;
	}

	/**
	 * This is mobile version.
	 */
	public AuthRequestImpl(String username, String password, String token) 
	{
		// The device info is read once, when the request is constructed.
		this(username, password, PhoneInfo.getDeviceSuperInfo(), DEFAULT_TYPE, token);
	}

	public String getUserName() {
		return username;
	}

	public String getPassWord() {
		return password;
	}

	public String getToken() {
		return token;
	}

	public String getVersion() {
		return version;
	}

	public String getType() {
		return type;
	}

}
