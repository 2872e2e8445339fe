/*
 * Stack of instruments that closes them all in last-pushed-first order.
 */
package com.pelteria.mobility.cariqlib.utils.profile.listener;

import java.util.Stack;

public class DiagnosticInstrumentStack extends Stack<DiagnosticInstrument> implements AutoCloseable {

	@Override
	public void close() {
		while (!isEmpty()) {
			DiagnosticInstrument pop = pop();
			// Null entries are popped but not closed.
			if(pop != null) {
				pop.close();
			}
		}
	}
}
