/*
 * Declares the one-time-password login calls. requestOTP or requestOTPV2 posts a LoginAccessModel,
 * and processOTP posts one and parses a LoginAccessModel from the reply.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface LoginAccessService {

    /**
     * Unlike processOTP, this declares no checked exception, so callers need no
     * UnauthorizedException handler here.
     */
    @Headers("Content-Type: application/json")
    @POST("/loginAccess/request")
    ResponseJsonModel requestOTP(@Header("Authorization") String authorization, @Body LoginAccessModel loginAccessModel);

    /**
     * Sends the same body as requestOTP, but the reply is parsed into a ResponseWithIdModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/loginAccess/request/driven/user")
    ResponseWithIdModel requestOTPV2(@Header("Authorization") String authorization, @Body LoginAccessModel loginAccessModel);

    @Headers("Content-Type: application/json")
    @POST("/loginAccess/process")
    LoginAccessModel processOTP(@Header("Authorization") String authorization,@Body LoginAccessModel loginAccessModel) throws UnauthorizedException;


}
