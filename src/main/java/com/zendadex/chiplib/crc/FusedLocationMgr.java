/*
 * Location manager that streams fixes from the fused provider. The constructor builds a callback
 * and a high-accuracy request, then starts a one-off last-location fetch. connect stores the
 * listener and registers the callback, and disconnect unregisters it. Each batch that reaches the
 * callback is forwarded fix by fix to the stored listener. A missing location permission is caught
 * and logged rather than thrown.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class FusedLocationMgr implements CQLocationManager {
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(FusedLocationMgr.class.getSimpleName());

    private FusedLocationProviderClient mFusedLocationClient;
    private Location mLocation; //Location is created from 'location data from provider' only.
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Set by connect; while it is null, fixes reaching the callback are dropped.
     */
    private PelteRiaLocationListener locationListener;

    public FusedLocationMgr(Context context, long interval) {
        this.pelteRiaLogger.debug("FusedLocationMgr: constructed. interval: " + interval);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        // Every fix in a result is forwarded, not only the last one, so a single result can
        // produce several listener calls.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                FusedLocationMgr.this.pelteRiaLogger.debug("onLocationResult: " + (locationResult.getLastLocation() != null ? locationResult.getLastLocation() : locationResult.toString()));
                for (Location location : locationResult.getLocations()) {
                    if(locationListener != null) {
                        FusedLocationMgr.this.pelteRiaLogger.debug("onLocationResult: listener is valid sending location");
                        locationListener.onLocationFetched(location);
                    }
                }
            }
        };

        // The fastest interval is half the requested one. CompositeLocationMgr passes 1000, giving
        // a 1000 ms interval and a 500 ms fastest interval.
        createLocationRequest(interval, interval/2);
        // Runs during construction, before any connect, and only fills mLocation.
        getLastLocation();
    }

    //To get an initial location fix
    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {

                            // A successful task can still carry a null result when no location is
                            // known, and that case is logged as a failure too.
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLocation = task.getResult();
                                FusedLocationMgr.this.pelteRiaLogger.debug("Last location: " + (mLocation != null ? mLocation.toString() : "null"));
                            } else {
                                FusedLocationMgr.this.pelteRiaLogger.debug("Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            this.pelteRiaLogger.debug("Lost location permission." + unlikely);
        }
    }

    public void requestLocationUpdates() {
        this.pelteRiaLogger.debug("Requesting location updates");
        try {
            // Looper.myLooper() is the calling thread's looper, and callbacks are delivered on it.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            this.pelteRiaLogger.debug("Lost location permission. Could not request updates. " + unlikely);
        }
    }

    public void removeLocationUpdates() {
        this.pelteRiaLogger.debug("Removing location updates");
        try {
            // The same callback instance given to requestLocationUpdates identifies the
            // registration being removed.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (SecurityException unlikely) {
            this.pelteRiaLogger.debug("Lost location permission. Could not remove updates. " + unlikely.getMessage());
        }
    }

    private void createLocationRequest(long interval, long fastFixedInterval) {
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(interval);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(fastFixedInterval);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void connect(PelteRiaTaggedLocationListener locationListener) {
        this.pelteRiaLogger.debug("connect: ");
        // The listener is stored before updates are requested so the first batch already has a
        // target.
        this.locationListener = locationListener;
        requestLocationUpdates();
    }

    @Override
    public void disconnect() {
        this.pelteRiaLogger.debug("disconnect: ");
        removeLocationUpdates();
    }
}
