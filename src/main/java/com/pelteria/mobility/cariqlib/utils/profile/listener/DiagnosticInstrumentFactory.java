/*
 * Abstract factory that builds a diagnostic instrument for a profiled activity and a cause string.
 */
package com.pelteria.mobility.cariqlib.utils.profile.listener;

import com.pelteria.mobility.cariqlib.utils.profile.ProfActivity;

public abstract class DiagnosticInstrumentFactory {

    public abstract DiagnosticInstrument getDiagnosticInstrument(ProfActivity activity, String cause);
}
