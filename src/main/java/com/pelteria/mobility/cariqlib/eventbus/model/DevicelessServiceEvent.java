package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when user call Device less Services.
 */
public class DevicelessServiceEvent {
    /**
     * No constructor is declared, so the flag defaults to false.
     */
    boolean isNotificationActive;

    public boolean isNotificationActive() {
        return isNotificationActive;
    }

    public void setNotificationActive(boolean notificationActive) {
        isNotificationActive = notificationActive;
    }
}
