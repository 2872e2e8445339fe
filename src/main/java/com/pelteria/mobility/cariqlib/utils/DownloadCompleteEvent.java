package com.pelteria.mobility.cariqlib.utils;

/**
 * Sticky EventBus event posted when a firmware file has been downloaded. The received flag marks
 * that the path has already been stored, so a later read of the sticky event does not store it
 * again.
 */
public class DownloadCompleteEvent {

    private String firmwarePath;
    private boolean isRecieved;

    public DownloadCompleteEvent(String firmwarePath) {
        this.firmwarePath = firmwarePath;
        this.isRecieved = false;
    }

    public String getFirmwarePath() {
        return firmwarePath;
    }

    public boolean isRecieved() {
        return isRecieved;
    }

    public void setIsRecieved(boolean isRecieved) {
        this.isRecieved = isRecieved;
    }
}
