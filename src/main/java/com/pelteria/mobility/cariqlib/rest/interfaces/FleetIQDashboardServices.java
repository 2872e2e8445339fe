/*
 * Declares synchronous Retrofit 1 reads for a fleet dashboard: the fleet itself, its cars one page
 * at a time, the total car count and the cars' locations. getFleet sends only the token, while the
 * other three calls need a fleetId from the caller.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarsLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface FleetIQDashboardServices {

    @Headers("Content-Type: application/json")
    @GET("/fleets/fleet")
    FleetResponseModel getFleet(@Header("Authorization") String authToken);

    /**
     * All three path values are boxed Longs bound by name, so getFleetCarsList(t, 4L, 1L, 25L)
     * requests /fleets/fleetCars/4/1/25. A null among them fails before sending.
     */
    @Headers("Content-Type: application/json")
    @GET("/fleets/fleetCars/{fleetId}/{pageNo}/{pageSize}")
    List<FleetCarDetailsResponseModel> getFleetCarsList(@Header("Authorization") String authToken, @Path("fleetId") Long fleetId, @Path("pageNo") Long pageNo, @Path("pageSize") Long pageSize) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/fleets/totalCarsIntoFleet/{fleetId}")
    FleetCarCountResponseModel getTotalCarsInFleet(@Header("Authorization") String authToken, @Path("fleetId")Long fleetId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/fleets/carsLocation/{fleetId}")
    List<FleetCarsLocationResponseModel> getFleetCarsLocation(@Header("Authorization") String authToken,@Path("fleetId") Long fleetId) throws UnauthorizedException;

}
