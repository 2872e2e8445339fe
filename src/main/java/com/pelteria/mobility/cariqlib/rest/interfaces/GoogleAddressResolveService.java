/*
 * Declares one synchronous Retrofit 1 reverse-geocoding GET, where latlng is a single text value
 * such as "18.52,73.85" and the key is sent as a query parameter.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address.GoogleAddressResponseModel;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleAddressResolveService {
    @GET("/api/geocode/json")
    GoogleAddressResponseModel getAddressFromLocation(@Query("latlng") String latlng,
                                                      @Query("key") String key);


}
