/*
 * Declares the Retrofit 1 calls for fleet accounts: logging in, creating an admin together with a
 * fleet, requesting a forgotten-password code, resetting the password by verification code, and
 * changing the password with an auth token. Each call is synchronous and posts a JSON body written
 * by the configured converter. Only three of the five methods declare UnauthorizedException, so
 * the other two can only let unchecked errors reach callers.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.FleetIQAuthRequestModel;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterFleetRequestModel;
import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface FleetCommonServices {
    /**
     * Whatever string is passed as email is sent verbatim as the Authorization header, and the
     * credentials travel in the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/fleetuser/authenticate")
    FleetAuthResponseModel authenticateFleetUser(@Header("Authorization") String email, @Body FleetIQAuthRequestModel fleetIQAuthRequestModel);

    @Headers("Content-Type: application/json")
    @POST("/fleets/createAdminAndFleet")
    ResponseWithIdModel registerFleetUser(@Header("Authorization") String authToken, @Body RegisterFleetRequestModel registerFleetRequestModel) throws UnauthorizedException;


    @Headers("Content-Type: application/json")
    @POST("/fleets/resetPassword/ByVerificationCode")
    ResponseJsonModel resetFleetPassword(@Header("Authorization") String authToken, @Body ResetPasswordRequestIf resetPasswordBody) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/fleets/requestForgotPassword")
    ResponseJsonModel sendVerificationCodeByEmail(@Header("Authorization") String authToken, @Body ForgotPasswordRequestIf forgotPasswordBody) throws UnauthorizedException;

    /**
     * Like authenticateFleetUser, this method declares no checked exception.
     */
    @Headers("Content-Type: application/json")
    @POST("/fleets/resetPassword/ByAuth")
    ResponseJsonModel updateFleetPassword(@Header("Authorization") String authToken, @Body UpdatePasswordRequestIf resetPasswordBody);


}
