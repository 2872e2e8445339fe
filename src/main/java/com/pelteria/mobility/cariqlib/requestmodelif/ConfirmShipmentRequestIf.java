/*
 * Getter contract supplying an address and a phone number as strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ConfirmShipmentRequestIf {
	String getAddress();
	String getPhoneNo();
}
