package com.pelteria.mobility.cariqlib.eventbus;

/**
 * Declaration order gives ordinals 0 to 2; reordering changes them.
 */
public enum EventBusEventType {
        DEFAULT,
        STICKY,
        NONE
        // This enum is for register and deregister EventBus as per events requirements
}
