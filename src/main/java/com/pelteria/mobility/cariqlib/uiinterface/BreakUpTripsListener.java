/*
 * Callback pair for an int drive-data task result and trip break-up completion.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

public interface BreakUpTripsListener {
    void onDriveDataTaskCompleted(int val);
    void onBreakUpTripsCompleted();
}
