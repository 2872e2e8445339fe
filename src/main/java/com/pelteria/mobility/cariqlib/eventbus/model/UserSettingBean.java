package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class file contains the user settings parameter.
 * It generally contain TimeZone and tracking status.
 */
public class UserSettingBean {
    /**
     * Time zone held as a numeric id. Both fields stay mutable through their setters.
     */
    private long timeZoneId;
    private boolean trackStatus;

    public UserSettingBean(long timeZoneId, boolean trackStatus) {
        this.timeZoneId = timeZoneId;
        this.trackStatus = trackStatus;
    }

    public long getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(long timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public boolean isTrackStatus() {
        return trackStatus;
    }

    public void setTrackStatus(boolean trackStatus) {
        this.trackStatus = trackStatus;
    }
}
