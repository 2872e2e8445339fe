/*
 * Supplies a boxed Integer car id, a uuid and a timestamp string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface RecordingRequestIf {
    Integer getCarId();
    String getUuid();
    String getTimestamp();
}
