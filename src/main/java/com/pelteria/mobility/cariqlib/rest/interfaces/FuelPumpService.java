/*
 * Declares one synchronous Retrofit 1 GET that fetches dealer details for a current position and
 * for an area given by the sw and ne coordinate pairs.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelPumpDetailsResponse;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface FuelPumpService {

    /**
     * Every argument is a query parameter passed as text, so callers must format the coordinates
     * themselves. A null value drops that parameter from the URL, and the key travels in the query
     * instead of a header.
     */
    @GET("/getdealers")
    List<FuelPumpDetailsResponse> getFuelPumpDetails(@Query("vendorid") String vendorid,
                                                     @Query("key") String key,
                                                     @Query("curr_lat") String curLat,
                                                     @Query("curr_long") String curLong,
                                                     @Query("sw_lat") String sw_lat,
                                                     @Query("sw_long") String sw_long,
                                                     @Query("ne_lat") String ne_lat,
                                                     @Query("ne_long") String ne_long) throws UnauthorizedException;
}
