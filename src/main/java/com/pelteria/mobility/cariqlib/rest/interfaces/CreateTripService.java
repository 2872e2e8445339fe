/*
 * Two Retrofit 1 calls: createTrip posts trip details as JSON, and getTripLocationDetails asks for
 * a car's position relative to a moment in time. Both block until the reply is converted.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.enums.Direction;
import com.pelteria.mobility.cariqlib.requestmodelif.CreateTripIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripLocationDetailsResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CreateTripService {

    @POST("/trips/create")
    @Headers("Content-Type: application/json")
    ResponseJsonModel createTrip(@Header("Authorization") String authorization, @Body CreateTripIf tripDetails) throws UnauthorizedException;

    /**
     * Path values bind by name, not by position, so the signature order of timeStamp, direction,
     * carId still builds direction/timeStamp/carId in the URL. The Direction value is written
     * using its toString(), and timeStamp is sent exactly as the caller formats it.
     */
    @GET("/trips/getPositionOnTime/{direction}/{timeStamp}/{carId}")
    @Headers("Content-Type: application/json")
    TripLocationDetailsResponseModel getTripLocationDetails(@Header("Authorization") String authorization,
                                                            @Path("timeStamp") String timeStamp,
                                                            @Path("direction") Direction direction,
                                                            @Path("carId") long carId) throws UnauthorizedException;
}
