/*
 * Checked exception that carries only a message and reports library setup failures.
 */
package com.pelteria.mobility.cariqlib.libinstance;

public class PelteRiaLibException extends Exception {
    public PelteRiaLibException(String message) {
        super(message);
    }
}
