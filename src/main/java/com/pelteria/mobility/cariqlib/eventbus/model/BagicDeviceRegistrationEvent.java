package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when user register the device.
 */
public class BagicDeviceRegistrationEvent {

    /**
     * Package-private and set only by the constructor; no setter exists.
     */
    boolean isDeviceRegistration;

    public BagicDeviceRegistrationEvent(boolean isDeviceRegistration) {
        this.isDeviceRegistration = isDeviceRegistration;
    }

    public boolean isDeviceRegistration() {
        return isDeviceRegistration;
    }
}
