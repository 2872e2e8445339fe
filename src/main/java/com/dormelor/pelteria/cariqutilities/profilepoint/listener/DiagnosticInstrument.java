package com.dormelor.pelteria.cariqutilities.profilepoint.listener;

/**
 * Defines a diagnostic instrument.  See : DiagnosticInstrumentFactory
 */
public abstract class DiagnosticInstrument implements AutoCloseable {

    public DiagnosticInstrument() {
    }

   /**
    * Does nothing by default; subclasses that hold resources override it.
    */
   @Override
   public void close() {}
}
