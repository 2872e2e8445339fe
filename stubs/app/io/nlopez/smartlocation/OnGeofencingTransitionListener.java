package io.nlopez.smartlocation;

import io.nlopez.smartlocation.geofencing.utils.TransitionGeofence;

/**
 * Stand-in for SmartLocation's OnGeofencingTransitionListener: receives each geofence entry or exit.
 */
public interface OnGeofencingTransitionListener {
    void onGeofenceTransition(TransitionGeofence transitionGeofence);
}
