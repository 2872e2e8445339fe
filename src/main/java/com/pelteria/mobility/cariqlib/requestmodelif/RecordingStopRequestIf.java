/*
 * Supplies only a uuid and a timestamp string, with no car id, unlike RecordingRequestIf.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface RecordingStopRequestIf {
    String getUuid();
    String getTimestamp();
}
