/*
 * Unchecked exception with a fixed message saying the library instance can no longer be used.
 */
package com.pelteria.mobility.cariqlib.libinstance;

public class PelteRiaLibStaledException extends RuntimeException {
    public PelteRiaLibStaledException(){
        super("PelteRia Library is no more usable! Please restart your app or create valid instance of PelteRia Lib");
    }
}
