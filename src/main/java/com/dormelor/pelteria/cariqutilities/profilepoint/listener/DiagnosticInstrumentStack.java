/*
 * Closing pops every instrument, most recently pushed first, and closes each non-null one, leaving
 * the stack empty.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint.listener;

import java.util.Stack;

public class DiagnosticInstrumentStack extends Stack<DiagnosticInstrument> implements AutoCloseable {
    @Override
    public void close() {
        while (!this.isEmpty()) {
            DiagnosticInstrument instrument = this.pop();
            if (instrument!=null)
                instrument.close();
        }
    }
}
