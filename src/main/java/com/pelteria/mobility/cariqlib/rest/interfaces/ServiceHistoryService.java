/*
 * Declares Retrofit endpoints for a vehicle's service-history records and its odometer reading.
 * Every call sends an Authorization header and blocks the calling thread until the reply is
 * converted to the declared type. Listing and adding address records by vehicle id, while removal
 * takes the id of a single service record.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ServiceHistoryRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ServiceHistoryService {
    @GET("/servicehistories/getServices/V2/{vehicleId}")
    @Headers("Content-Type: application/json")
    List<ServiceHistoryResponseModel> getServices(
            @Header("Authorization") String authorization,
            @Path("vehicleId") long vehicleId) throws UnauthorizedException;

    /**
     * The request model is declared by its interface type, so whichever implementation the caller
     * passes is what gets serialized as the JSON body.
     */
    @POST("/servicehistories/addVehicleService/V2/{vehicleId}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel addService(@Header("Authorization") String authorization,
                                 @Path("vehicleId") long vehicleId, @Body ServiceHistoryRequestIf serviceHistoryRequestIf
    ) throws UnauthorizedException;

    @DELETE("/servicehistories/removeService/{id}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel removeService(@Header("Authorization") String authorization,
                          @Path("id") long serviceId) throws UnauthorizedException;

    /**
     * Returns a primitive int, so the reply must convert to a number; for example vehicleId 12
     * queries /cars/getOdometerReading/12.
     */
    @GET("/cars/getOdometerReading/{vehicleId}")
    @Headers("Content-Type: application/json")
    int getOdoReading(@Header("Authorization") String authorization,
                            @Path("vehicleId") long vehicleId) throws UnauthorizedException;
}
