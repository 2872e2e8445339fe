/*
 * Base for profiling types; IsEnabled always returns true, so every enable check passes.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

public abstract class Instrument {

    public static boolean IsEnabled() {
        return true;
    }

}
