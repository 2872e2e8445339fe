package com.dormelor.pelteria.cariqutilities.profilepoint.listener;

import com.dormelor.pelteria.cariqutilities.profilepoint.ProfActivity;

/**
 * Creates the DiagnosticInstruments attached to a ProfilePoint.
 */
public abstract class DiagnosticInstrumentFactory {
    /**
     * @param profActivity the current activity
     * @param actionId the name of the profiled action
     * @return the instrument for this action
     */
    public abstract DiagnosticInstrument getDiagnosticInstrument(ProfActivity profActivity, String actionId);

}
