/*
 * Location manager that asks the fused provider once for its last known location on each connect
 * and forwards a non-null result to the listener. Nothing stays registered, so disconnect has
 * nothing to undo.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class FusedLastLocationMgr implements CQLocationManager{
    private FusedLocationProviderClient fusedLocationClient;
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(FusedLastLocationMgr.class.getSimpleName());

    public FusedLastLocationMgr(Context context) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void connect(PelteRiaTaggedLocationListener locationListener) {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null last location produces no callback, and since only a success
                        // listener is attached, a failed task produces none either.
                        // CompositeLocationMgr's ten-second timeout then moves on to its next
                        // manager.
                        if(location != null) {
                            pelteRiaLogger.debug("location: " + location.toString());
                            locationListener.onLocationFetched(location);
                        }
                    }
                });
    }

    @Override
    public void disconnect() {

    }
}
