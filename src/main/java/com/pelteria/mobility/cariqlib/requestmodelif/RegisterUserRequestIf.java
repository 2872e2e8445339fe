/*
 * Supplies username, a primitive time zone id, names, country code, cell number, email and
 * password.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface RegisterUserRequestIf {
	String getUsername();
	long getTimeZoneId();
	String getFirstName();
	String getLastName();
	String getCountryCode();
	String getCellNumber();
	String getEmail();
	String getPassword();
}
