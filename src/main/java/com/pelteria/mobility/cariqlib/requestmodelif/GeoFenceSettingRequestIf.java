/*
 * Supplies a geo alert flag, min and max latitude and longitude strings, email and SMS flags, and
 * a boxed duration in minutes.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface GeoFenceSettingRequestIf {
	boolean isGeoAlert();
	String getMinLat();
	String getMinLong();
	String getMaxLat();
	String getMaxLong();
	boolean isEmailAlertForGeoFencing();
	boolean isSmsAlertForGeoFencing();
	Integer getGeoAlertDurationInMinutes();	
}
