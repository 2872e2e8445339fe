/*
 * Declares one synchronous Retrofit 1 call that checks for a firmware update for a car. The boxed
 * carId must be non-null, because a null path value fails before any request is sent.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CheckFirmwareUpdateResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface FirmwareService {
    @Headers("Content-Type: application/json")
    @GET("/fota/update/check/{carId}")
    CheckFirmwareUpdateResponseModel getFirmwareUpdateStatus(@Header("Authorization") String authToken,@Path("carId")Long carId) throws UnauthorizedException;

}
