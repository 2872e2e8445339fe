/*
 * Getter contract supplying a username and a verification code string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ActivateUserRequestIf {
	String getUsername();
	String getVerificationCode();
}
