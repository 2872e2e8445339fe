package com.zendadex.chiplib.crc;

/**
 * Callbacks for the start, end and progress of a recording.
 */
public interface ChipActivityListener {

    void onRecordingStarted();
    void onRecordingEnded();

    void onRecordingUpdated(ChipStatistics stats);
}
