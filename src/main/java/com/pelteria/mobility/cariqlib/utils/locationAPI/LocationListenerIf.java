package com.pelteria.mobility.cariqlib.utils.locationAPI;

import android.location.Location;

/**
 * Receives the device positions a LocationMgr finds; never called with null.
 */
public interface LocationListenerIf {
    void onLocationFetched(Location location);
}
