/*
 * Declares two account calls for Retrofit to implement, each with the Authorization header.
 * updatePassword POSTs a password update body. registerELUA PUTs to the EULA path with no body
 * parameter.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;

public interface AccountService {

    @Headers("Content-Type: application/json")
    @POST("/cariqusers/resetPassword/ByAuthHeader")
    ResponseJsonModel updatePassword(@Header("Authorization") String authToken,
                                     @Body UpdatePasswordRequestIf request) throws UnauthorizedException;


    @Headers("Content-Type: application/json")
    @PUT("/cariqusers/register/EULA")
    ResponseJsonModel registerELUA(
            @Header("Authorization") String authToken) throws UnauthorizedException;

}
