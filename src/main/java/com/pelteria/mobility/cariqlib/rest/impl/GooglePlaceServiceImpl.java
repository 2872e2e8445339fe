/*
 * Looks up one place by id through a GooglePlaceService proxy on the Google Maps base URL. The
 * class implements no interface.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.PlaceResponse;
import com.pelteria.mobility.cariqlib.rest.interfaces.GooglePlaceService;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

public class GooglePlaceServiceImpl {
    private GooglePlaceService service = RestConnection.connectAny("https://maps.googleapis.com/maps").create(GooglePlaceService.class);

    public GooglePlaceServiceImpl() {
    }

    public PlaceResponse getPlaceInformation(String placeId,String language,String key){
        // The service takes key, language, then place id, the reverse of this method's order, so
        // this swap must stay.
        return service.getPlaceInformation(key, language, placeId);
    }
}
