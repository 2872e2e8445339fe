/*
 * For one car id, fetches the RSA info and the last location details, each as a single model
 * object returned by a blocking Retrofit GET.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RSAInfoResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface RSAService {

    /**
     * carId fills {vehicleId}; it is a primitive long, so it cannot be null.
     */
    @Headers("Content-Type: application/json")
    @GET("/cars/getRSAInfo/{vehicleId}")
    public RSAInfoResponseModel getRSAInfo(@Header("Authorization") String authKey, @Path("vehicleId") long carId) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/cars/dashboard/carLastLocationDetails/{carId}")
    public LastLocationResponseModel getLastLocationDetail(@Header("Authorization") String authKey,
                                                           @Path("carId") long carId) throws UnauthorizedException;
}
