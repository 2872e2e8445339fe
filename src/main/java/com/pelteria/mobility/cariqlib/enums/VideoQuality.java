/*
 * Three quality levels declared from HIGH to LOW, so ordinal 0 is the highest.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum VideoQuality {
    HIGH,
    MEDIUM,
    LOW;
}
