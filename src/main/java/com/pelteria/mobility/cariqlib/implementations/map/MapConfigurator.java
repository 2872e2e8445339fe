/*
 * Prepares a map fragment for display. configure stores the caller's callback, requests the map
 * asynchronously and fills the name, number plate and details labels from userDetails. When the
 * map arrives, onMapReady applies the retro style if it was requested and hands the map to the
 * callback.
 */
package com.pelteria.mobility.cariqlib.implementations.map;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.MapStyle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.HashMap;

public class MapConfigurator implements OnMapReadyCallback {
    String TAG = "MapConfigurator";

    GoogleMap googleMap;
    MapConfigurartionCallback mapConfigurartionCallback;

    SupportMapFragment supportMapFragment;
    HashMap<String, String> userDetails;
    MapStyle mapStyle;
    Context context;

    View view;

    public MapConfigurator(SupportMapFragment supportMapFragment, MapStyle mapStyle, HashMap<String, String> userDetails, Context context, View view){
        this.supportMapFragment = supportMapFragment;
        this.mapStyle = mapStyle;
        this.userDetails = userDetails;
        this.context = context;
        this.view = view;
    }

    public void configure(MapConfigurartionCallback mapConfigurartionCallback){
        // The callback is stored before getMapAsync because onMapReady reads it to deliver the
        // map.
        this.mapConfigurartionCallback = mapConfigurartionCallback;
        supportMapFragment.getMapAsync(this);
        // With no view the labels are skipped and only the map is set up.
        if(view != null){
            ((TextView)view.findViewById(R.id.txtName)).setText(userDetails.get("name"));
            ((TextView)view.findViewById(R.id.txtNumberPlate)).setText(userDetails.get("numberPlate"));
            ((TextView)view.findViewById(R.id.txtDateDetails)).setText(userDetails.get("details"));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A null map ends here without calling the callback.
        if (googleMap == null) {
            return;
        }

        if(mapStyle == MapStyle.RETRO){
            boolean success = this.googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this.context, R.raw.map_style_retro));

            // A style that fails to parse is only logged, and the callback still receives the map.
            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        }

        mapConfigurartionCallback.onMapConfigured(this.googleMap);
    }
}
