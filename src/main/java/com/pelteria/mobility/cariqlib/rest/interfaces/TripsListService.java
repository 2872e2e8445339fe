/*
 * Declares Retrofit endpoints to page through a vehicle's trips and to delete one trip, each
 * sending the caller's Authorization header.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface TripsListService {
    /**
     * Page size comes before page number in the path; for example pageSize 10, pageNo 2 and
     * vehicleId 5 request /trips/getList/10/2/5, so swapping the two ints asks for a different
     * page.
     */
    @GET("/trips/getList/{pageSize}/{pageNo}/{carid}")
    @Headers("Content-Type: application/json")
    PaginationResponseModel<AvailableTripsResponseModel> getAvailableTripsList(
            @Header("Authorization") String authorization, @Path("pageSize") int pageSize,
            @Path("pageNo") int pageNo, @Path("carid") long vehicleId) throws UnauthorizedException;

    @DELETE("/trips/delete/{tripId}")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel deleteTrip(
            @Header("Authorization") String authorization, @Path("tripId") String tripId) throws UnauthorizedException;
}
