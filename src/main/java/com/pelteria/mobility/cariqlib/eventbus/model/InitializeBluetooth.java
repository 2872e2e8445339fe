package com.pelteria.mobility.cariqlib.eventbus.model;

public class InitializeBluetooth {

    /**
     * Marker event with no fields; only its type matters.
     */
    public InitializeBluetooth() {
    }
}
