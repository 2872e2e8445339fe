/*
 * Declares one synchronous Retrofit 1 GET for a place's details, where fields limits the data
 * returned and the key is sent as a query parameter.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.PlaceResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GooglePlaceService {

    @GET("/api/place/details/json")
    PlaceResponse getPlaceInformation(@Query("placeid") String place_id,
                                      @Query("fields") String fields,
                                      @Query("key") String key);

}
