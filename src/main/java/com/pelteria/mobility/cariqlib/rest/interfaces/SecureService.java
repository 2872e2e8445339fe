/*
 * Declares Retrofit endpoints for the one-time-password flow, where one path requests an OTP and
 * another executes a secured action, each called with an Authorization header and a JSON body.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.SecureReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface SecureService {
    @POST("/security/request/otp")
    @Headers("Content-Type: application/json")
    ResponseJsonModel resendOTP(@Header("Authorization") String authorization,@Body HashMap object) throws UnauthorizedException;
    /**
     * Uses the same path, header and body as resendOTP, so both methods produce identical requests
     * and only their names differ.
     */
    @POST("/security/request/otp")
    @Headers("Content-Type: application/json")
    ResponseJsonModel resendOTPLogin(@Header("Authorization") String authorization,@Body HashMap object) throws UnauthorizedException;

    @POST("/security/action/execute")
    @Headers("Content-Type: application/json")
    ResponseJsonModel actionExecute(@Header("Authorization") String authorization,@Body SecureReqPojo object) throws UnauthorizedException;
    /**
     * Posts the same request as actionExecute but converts the reply into LoginAccessModel instead
     * of ResponseJsonModel, so choosing between them only decides which model the reply is mapped
     * onto.
     */
    @POST("/security/action/execute")
    @Headers("Content-Type: application/json")
    LoginAccessModel actionExecuteLogin(@Header("Authorization") String authorization,@Body SecureReqPojo object) throws UnauthorizedException;
}
