package io.nlopez.smartlocation.geofencing.utils;

import io.nlopez.smartlocation.geofencing.model.GeofenceModel;

/**
 * Stand-in for SmartLocation's TransitionGeofence: which geofence was entered or left.
 */
public class TransitionGeofence {
    private final GeofenceModel geofenceModel;
    private final int transitionType;

    public TransitionGeofence(GeofenceModel geofenceModel, int transitionType) {
        this.geofenceModel = geofenceModel;
        this.transitionType = transitionType;
    }

    public GeofenceModel getGeofenceModel() {
        return geofenceModel;
    }

    @Override
    public String toString() {
        return "TransitionGeofence{" + geofenceModel + ", transitionType=" + transitionType + "}";
    }
}
