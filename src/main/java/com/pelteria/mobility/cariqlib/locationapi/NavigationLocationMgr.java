package com.pelteria.mobility.cariqlib.locationapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.pelteria.mobility.cariqlib.eventbus.model.LocationEvent;

import de.greenrobot.event.EventBus;

/**
 * Live positions for navigation tracking, on Android's LocationManager. getLocation hands every new
 * GPS fix to the listener, about every 5 s even when standing still, until stopLocationRequests.
 * No last known fix is given, since a stale one would pass for a live position. Fixes arrive on
 * the main looper, so getLocation may be called from any thread. Without the location permission
 * no fix is delivered. Each fix is also posted as a LocationEvent for the navigation screen.
 */
public class NavigationLocationMgr {

    private static final String TAG = NavigationLocationMgr.class.getSimpleName();
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 0;

    private LocationManager locationManager;
    private LocationListener updatesListener;

    public NavigationLocationMgr(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A second call replaces the listener of the first.
     */
    public void getLocation(final PelteRiaLocationListener listener) {
        stopLocationRequests();
        updatesListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    EventBus.getDefault().post(new LocationEvent(location));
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
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS,
                    MIN_DISTANCE_M, updatesListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission, or the device has no GPS provider.
            Log.e(TAG, "getLocation: no GPS updates", e);
        }
    }

    public void stopLocationRequests() {
        if (updatesListener != null) {
            locationManager.removeUpdates(updatesListener);
            updatesListener = null;
        }
    }
}
