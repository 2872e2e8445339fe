package com.pelteria.mobility.cariqlib.utils.locationAPI;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * Current-position helper for screens, on Android's LocationManager. getLocation hands the best
 * last known fix to the listener from the main looper right after the call, as a location service
 * answers (so a screen calling it from onCreate has its views and maps by then), then every new fix
 * from the GPS and network providers until stopLocationRequests. Without the location permission
 * no fix is delivered.
 */
public class LocationMgr {

    private static final String TAG = LocationMgr.class.getSimpleName();
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private LocationManager locationManager;
    private LocationListener updatesListener;

    public LocationMgr(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * A second call replaces the listener of the first.
     */
    public void getLocation(final LocationListenerIf listener) {
        stopLocationRequests();
        try {
            final Location lastKnown = getBestLastKnownLocation();
            if (lastKnown != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationFetched(lastKnown);
                    }
                });
            }

            updatesListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        listener.onLocationFetched(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M,
                            updatesListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "getLocation: location permission not granted", e);
        }
    }

    public void stopLocationRequests() {
        if (updatesListener != null) {
            locationManager.removeUpdates(updatesListener);
            updatesListener = null;
        }
    }

    /**
     * The last known fix with the smallest accuracy radius among the enabled providers.
     */
    private Location getBestLastKnownLocation() {
        Location bestLocation = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }
        return bestLocation;
    }
}
