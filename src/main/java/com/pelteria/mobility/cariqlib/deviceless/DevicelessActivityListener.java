/*
 * Callback invoked when a recording ends, from ActiveRecording.stopRecording and
 * DevicelessHelper.stopRecording.
 */
package com.pelteria.mobility.cariqlib.deviceless;

public interface DevicelessActivityListener {

    void onRecordingEnded();

}
