package com.pelteria.mobility.cariqlib.eventbus.model;

import java.util.List;

/**
 * Posted sticky when the error details screen is opened from a dashboard, with the car's current
 * trouble codes (null while they are still loading).
 */
public class ErrorsListEvent {

    /**
     * The caller's list itself, not a copy.
     */
    public final List<String> errorCodes;

    public ErrorsListEvent(List<String> errorCodes) {
        this.errorCodes = errorCodes;
    }
}
