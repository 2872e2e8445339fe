/*
 * Declares three synchronous Retrofit 1 calls whose responses stay as raw Gson JsonObject trees,
 * so callers read fields by name instead of through typed models. The calls are a password change
 * sent with the token, a car location request made with a GetLocationInputModel body, and an
 * account status query.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.GetLocationInputModel;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.google.gson.JsonObject;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface ExposedAPIService {
    @Headers("Content-Type: application/json")
    @POST("/cariqusers/resetPassword/ByAuthHeader")
    JsonObject updatePassword(@Header("Authorization") String authToken, @Body UpdatePasswordRequestIf body) throws UnauthorizedException;


    @Headers("Content-Type: application/json")
    @POST("/cars/get/car/location")
    JsonObject getLastLocationDetailWithPolicyNumber(@Header("Authorization") String token, @Body GetLocationInputModel carPolicyNo) throws UnauthorizedException;


    @Headers("Content-Type: application/json")
    @GET("/cariqusers/accountStatus")
    JsonObject getSmartDriveStatus(@Header("Authorization") String token) throws UnauthorizedException;

}
