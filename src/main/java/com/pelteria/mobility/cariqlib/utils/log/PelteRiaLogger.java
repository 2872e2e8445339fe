/*
 * Minimal logging contract with a single debug method taking a message.
 */
package com.pelteria.mobility.cariqlib.utils.log;

public interface PelteRiaLogger {
    void debug(String msg);
}
