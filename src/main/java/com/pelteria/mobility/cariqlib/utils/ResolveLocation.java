package com.pelteria.mobility.cariqlib.utils;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;

/**
 * Turns a position into the text shown under a map marker: the address comes from
 * Utils.getLocationDetails (the Google geocode service through GoogleAddressDecoder), and is the
 * coordinates' text when no address is found. Blocks until the lookup ends.
 */
public class ResolveLocation {

    /**
     * Marker text: the time as the label and the address as the place.
     */
    public static MarkerInfo getLocationInfo(double latitude, double longitude, String time,
                                             Context context) {
        return new MarkerInfo(time, getLocationInfo(latitude, longitude, context));
    }

    public static String getLocationInfo(double latitude, double longitude, Context context) {
        LatLng latLng = new LatLng(latitude, longitude);
        try {
            return Utils.getLocationDetails(context, latLng);
        } catch (InterruptedException e) {
            LogUtility.NoteLog(e);
            return latLng.toString();
        }
    }
}
