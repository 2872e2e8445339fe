/*
 * Groups Retrofit 1 calls that fetch per-vehicle status (last sync time and fuel level), the
 * unseen alert count and the car list, and that change the user's last logged-in car. Each method
 * blocks until its reply is converted, sends the token as the Authorization header and keeps no
 * state.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastSyncResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface CommonService {

    /**
     * vehicleId is a boxed Long, so a null makes Retrofit fail before sending.
     */
    @GET("/pids/lastSyncAt/{vehicleId}")
    @Headers("Content-Type: application/json")
    LastSyncResponseModel getLastSyncDetail(
            @Header("Authorization") String authorization,
            @Path("vehicleId") Long vehicleId) throws UnauthorizedException;

    @GET("/cars/fuelLevel/{vehicleId}")
    @Headers("Content-Type: application/json")
    FuelInfo getFuelLevel(@Header("Authorization") String token,
                          @Path("vehicleId") long vehicleId)
            throws UnauthorizedException;

    /**
     * The return type is a primitive int, so the reply body must be a bare JSON number, not an
     * object.
     */
    @GET("/alerts/notSeenCount")
    @Headers("Content-Type: application/json")
    int getNotSeenCount(@Header("Authorization") String authorization)
            throws UnauthorizedException;

    /**
     * The chosen car travels in a single-value body sent by PUT, not in the path.
     */
    @PUT("/cariqusers/changeLastLoggedInCarId")
    @Headers("Content-Type: application/json")
    ResponseJsonModel updateLastLoginCar(@Header("Authorization") String authorization, @Body SingleValueRequestIf carRequest)
            throws UnauthorizedException;

    @GET("/cars/getCarList")
    @Headers("Content-Type: application/json")
    List<CarDetailsResponseModel> getCarList(
            @Header("Authorization") String token) throws UnauthorizedException;
}
