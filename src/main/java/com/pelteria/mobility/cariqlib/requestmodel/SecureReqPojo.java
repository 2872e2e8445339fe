/*
 * Serializable pair of a secured action id and a security key, mapped to the JSON keys
 * securedActionId and securityKey.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so both fields stay null until their setters run.
 */
public class SecureReqPojo  implements Serializable {

	/**
	 * Fixes the Java serialization version so that instances written earlier still read back after
	 * compatible changes to the class.
	 */
	private static final long serialVersionUID = -3240043166624417781L;
	@SerializedName("securedActionId")
	@Expose
	private String securedActionId;
	@SerializedName("securityKey")
	@Expose
	private String securityKey;

	public String getSecuredActionId() {
		return securedActionId;
	}
	public void setSecuredActionId(String securedActionId) {
		this.securedActionId = securedActionId;
	}
	public String getSecurityKey() {
		return securityKey;
	}
	public void setSecurityKey(String securityKey) {
		this.securityKey = securityKey;
	}

}
