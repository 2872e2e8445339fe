package com.dormelor.pelteria.cariqutilities.profilepoint;

/**
 * Instrument is the root definition for profiling instruments.
 */
public abstract class Instrument {
    /**
     * Always true, so the enabled checks in ProfilePoint always pass.
     */
    public static boolean IsEnabled(){return true;}
}
