package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when user updates the car data.
 */
public class CarUpdatedEvent {
    /**
     * Starts false and changes only through setEventReceived.
     */
    boolean isEventReceived = false;

    public boolean isEventReceived() {
        return isEventReceived;
    }

    public void setEventReceived(boolean eventReceived) {
        isEventReceived = eventReceived;
    }
}
