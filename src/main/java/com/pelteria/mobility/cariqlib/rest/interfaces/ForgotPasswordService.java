/*
 * Declares the synchronous Retrofit 1 password-recovery calls under /cariqusers: one requests a
 * verification code and the other resets the password by that code. Both calls declare
 * UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface ForgotPasswordService {

    /**
     * This is the only call in this interface with no Authorization header; it sends just the
     * request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/cariqusers/forgotPassword")
    ResponseJsonModel sendVerificationCode(@Body ForgotPasswordRequestIf forgotPasswordBody) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/cariqusers/resetPassword/ByVerificationCode")
    ResponseJsonModel resetPassword(@Header("Authorization") String authToken, @Body ResetPasswordRequestIf resetPasswordBody) throws UnauthorizedException;
}
