package com.google.android.gms.location;

/**
 * Stand-in for Play services' Geofence: the transition kinds a geofence reports.
 */
public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
}
