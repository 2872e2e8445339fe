/*
 * Supplies current, NE and SW latitude and longitude pairs plus vendor id and key, every value a
 * string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface FuelPumpRequest {
	String getCurrentlat();

	String getCurrentLong();

	String getNELat();

	String getNELong();

	String getSWLat();

	String getSWLong();

	String getVendorId();

	String getVendorKey();
}
