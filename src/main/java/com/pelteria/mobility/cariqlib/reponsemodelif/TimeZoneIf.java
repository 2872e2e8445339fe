/*
 * Getter-only contract for a timezone: id, offset text, version and name.
 */
package com.pelteria.mobility.cariqlib.reponsemodelif;

public interface TimeZoneIf {

    Integer getId();

    String getTimeOffset();

    Integer getVersion();

    String getTimezoneName();
}
