package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' LocationServices (Play services are not on these machines): hands
 * out the fused-provider stand-in, which reads Android's LocationManager.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
