/*
 * Interface with no methods, implemented by the packet publisher's recording uploader.
 */
package com.pelteria.mobility.cariqlib.deviceless;

public interface RecordingStatusListener {
}
