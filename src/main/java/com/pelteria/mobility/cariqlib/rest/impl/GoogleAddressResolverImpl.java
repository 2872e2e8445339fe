/*
 * Turns a latitude and longitude into an address lookup against a fixed Google Maps base URL. The
 * pair is formatted as one "lat,lng" string for the GoogleAddressResolveService proxy. The two
 * methods differ only in whether an API key is sent.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.GoogleAddressResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.GoogleAddressResolveService;
import com.pelteria.mobility.cariqlib.uiinterface.GoogleAddressResolverIf;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

public class GoogleAddressResolverImpl implements GoogleAddressResolverIf {

    private GoogleAddressResolveService service = RestConnection.connectAny("https://maps.googleapis.com/maps").create(GoogleAddressResolveService.class);

    public GoogleAddressResolverImpl() {

    }

    @Override
    public GoogleAddressResponseModel getAddressFromLocation(Double latitude, Double longitude, Boolean enable) {
        StringBuilder latLng = new StringBuilder();
        // Uses Double.toString, so 18.52 and 73.85 give "18.52,73.85". Magnitudes under 0.001
        // appear in scientific form, such as 1.0E-4, and a null coordinate becomes the text
        // "null".
        latLng.append(latitude).append(",").append(longitude);
        return service.getAddressFromLocation(latLng.toString(),null);
    }

    public GoogleAddressResponseModel getAddressByKey(Double latitude, Double longitude, String apiKey) {
        StringBuilder latLng = new StringBuilder();
        latLng.append(latitude).append(",").append(longitude);
        return service.getAddressFromLocation(latLng.toString(),apiKey);
    }
}
