/*
 * Supplies trip name, description, listing flag, primitive car id and start and end timestamps as
 * strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface CreateTripIf {
	 boolean isPublicListable();
	 String getTripName();
	 String getDescription();
	 long getCarID();
	 String getStartTimeStamp();
	 String getEndTimeStamp();
}
