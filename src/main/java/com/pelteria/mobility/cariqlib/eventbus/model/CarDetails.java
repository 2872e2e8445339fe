/*
 * Mutable event holder that carries a car id and a status string. It also has an isEventConsumed
 * flag that starts false, which a receiver can set to mark this instance as handled.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when carId Notification is pressed
 */
public class CarDetails {

    private String carId;
    private String mStatus;
    /**
     * Starts false, and only setEventConsumed changes it.
     */
    private boolean isEventConsumed;

    public boolean isEventConsumed() {
        return isEventConsumed;
    }

    public void setEventConsumed(boolean eventConsumed) {
        isEventConsumed = eventConsumed;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public CarDetails(String carId, String mStatus) {
        this.carId = carId;
        this.mStatus = mStatus;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

}
