/*
 * Getter contract exposing type, token, user name, version and password strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface AuthRequestIf {
	String getType();
	String getToken();
	String getUserName();
	String getVersion(); 
	String getPassWord();
}
