/*
 * Getter contract supplying a title and a message string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface HelpSupportRequestIf {
	String getTitle();
	String getMessage();
}
