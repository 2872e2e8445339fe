/*
 * Enumerates five lifecycle states: uninitialized, active, failed, success and cleaned.
 */
package com.dormelor.pelteria.bluetoothlib.enums;

public enum Status {
    UNINITIALIZED,
    ACTIVE,
    FAILED,
    SUCCESS,
    CLEANED,
}
