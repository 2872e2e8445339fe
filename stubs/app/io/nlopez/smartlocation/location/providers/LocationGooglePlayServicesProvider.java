package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.config.LocationParams;

/**
 * Stand-in for SmartLocation's Play-services location provider: hands on to Android's
 * LocationManager (GPS and network providers) on the main looper. With the settings check on, a
 * start while both providers are off is logged, where the library would ask the user to turn
 * location on.
 */
public class LocationGooglePlayServicesProvider {
    private static final String TAG = "SmartLocation";

    private boolean checkLocationSettings;
    private LocationManager locationManager;
    private LocationListener listener;

    public LocationGooglePlayServicesProvider() {
    }

    public void setCheckLocationSettings(boolean checkLocationSettings) {
        this.checkLocationSettings = checkLocationSettings;
    }

    /** Starts fixes to the listener; a running start is replaced. */
    public void start(Context context, final OnLocationUpdatedListener updatedListener, LocationParams params, final boolean logging) {
        stop();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (checkLocationSettings
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.w(TAG, "location settings: GPS and network location are off");
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (logging) {
                    Log.d(TAG, "onLocationChanged: " + location);
                }
                updatedListener.onLocationUpdated(location);
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                        listener, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }
}
