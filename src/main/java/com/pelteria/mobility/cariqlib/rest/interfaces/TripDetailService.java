/*
 * Fetches the detail of one trip by its string id with a GET, sending the Authorization header and
 * mapping the reply onto TripsDetailResponseModel2.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel2;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface TripDetailService {
    @GET("/trips/getTripDetailById/{tripId}")
    @Headers("Content-Type: application/json")
    public TripsDetailResponseModel2 getTripDetails(
            @Header("Authorization") String authorization, @Path("tripId") String tripId) throws UnauthorizedException;
}
