/*
 * Declares one synchronous Retrofit 1 GET that snaps a path of points to roads. The interpolate
 * flag is sent as the text true or false, and the key goes in the query string.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.SnapToRoadResponseModel;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleMapService {

    @GET("/snapToRoads")
    SnapToRoadResponseModel snapToRoad(@Query("path") String path,
                                       @Query("interpolate") boolean interpolate,
                                       @Query("key") String apiKey);
}
