/*
 * Plain enum of ten alert kinds with no fields or behaviour.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum AlertEnums {

    Speed,
    Battery,
    Geofencing,
    Error,
    ErrorCleared,
    ServicingAlert,
    isGeofenceSet,
    DocumentExpiry,
    WeeklySummary, PAYGTopUp
}
