package com.pelteria.mobility.cariqlib.utils.locationAPI;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.GoogleAddressResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.Result;
import com.pelteria.mobility.cariqlib.rest.impl.GoogleAddressResolverImpl;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.util.List;

/**
 * Reverse-geocodes one position through the Google geocode service in the background. The result
 * is the formatted address of the first match, or "" when there is none or the call fails.
 */
public class GoogleAddressDecoder extends AsyncTask<Void, Void, String> {

    private LatLng latLng;

    /**
     * The web lookup needs no context, so none is kept (the task may outlive a screen).
     */
    public GoogleAddressDecoder(Context context, LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (latLng == null) {
            return "";
        }
        try {
            GoogleAddressResponseModel response = new GoogleAddressResolverImpl()
                    .getAddressFromLocation(latLng.latitude, latLng.longitude, false);
            if (response == null) {
                return "";
            }
            List<?> results = response.getResults();
            if (results == null || results.isEmpty()) {
                return "";
            }
            String address = ((Result) results.get(0)).getFormattedAddress();
            return address == null ? "" : address;
        } catch (Exception e) {
            LogUtility.NoteLog(e);
            return "";
        }
    }
}
