/*
 * Base for instruments whose close() does nothing unless a subclass overrides it.
 */
package com.pelteria.mobility.cariqlib.utils.profile.listener;

public abstract class DiagnosticInstrument implements AutoCloseable{
    @Override
    public void close() {

    }
}
