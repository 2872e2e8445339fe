/*
 * Supplies a primitive track status flag, a primitive time zone id and a unit string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface UserSettingRequestIf {
    boolean getTrackStatus();
    long getTimeZoneId();
    String getUnit();
}
