package com.pelteria.mobility.cariqlib.locationapi;

import android.location.Location;

/**
 * Callback for one location result; receives each fetched Location as it arrives.
 */
public interface PelteRiaLocationListener {

    /**
     * Called when a location has been fetched.
     *
     * @param location the fetched {@link Location}
     */
    void onLocationFetched(Location location);
}
