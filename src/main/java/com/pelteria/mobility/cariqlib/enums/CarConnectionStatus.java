/*
 * Two plain states for whether the car is connected or disconnected.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum CarConnectionStatus {
    CONNECTED,
    DISCONNECTED


}
