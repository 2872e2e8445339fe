/*
 * Lifecycle stages in declaration order: INIT, RUNNING, then COMPLETE.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum VideoStatus {
    INIT,
    RUNNING,
    COMPLETE;
}
