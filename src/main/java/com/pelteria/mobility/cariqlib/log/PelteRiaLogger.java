/*
 * Single-method logging contract implemented by the CSV and Android loggers.
 */
package com.pelteria.mobility.cariqlib.log;

public interface PelteRiaLogger {
         void debug(String message);
}
