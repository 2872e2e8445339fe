/*
 * Supplies service type, service date, distance in km and additional info, every value a string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ServiceHistoryRequestIf {
	String getServiceType();
	String getServiceOnDate();
	String getDistanceInKm();
	String getAdditionalInfo();
}
