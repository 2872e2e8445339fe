/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.dormelor.pelteria.bluetoothlib.utils;

public class BluetoothException extends Exception {
    public BluetoothException(String message) {
        super(message);
    }
}
