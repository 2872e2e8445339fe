/*
 * Declares two user-activation calls for Retrofit, each with the Authorization header and a JSON
 * body. activateUser POSTs an ActivateUserRequestIf, and resendVerificationCode PUTs a
 * SingleValueRequestIf.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ActivateUserRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;

public interface ActivateUserService {

    @Headers("Content-Type: application/json")
    @POST("/cariqusers/activateUser")
    ResponseJsonModel activateUser(
            @Header("Authorization") String authToken,
           @Body ActivateUserRequestIf users)throws UnauthorizedException;

    /**
     * The body parameter is named carId, but its type is SingleValueRequestIf; the caller sets
     * what the single value holds.
     */
    @Headers("Content-Type: application/json")
    @PUT("/cariqusers/resendVerificationCode")
    ResponseJsonModel resendVerificationCode(
            @Header("Authorization") String authToken,
            @Body SingleValueRequestIf carId)throws UnauthorizedException;


}
