/*
 * Declares two login POSTs, neither with an Authorization header. authenticateUser sends only the
 * credentials body, and authenticateSecureUser also puts a token in the last path segment.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.AuthRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AuthenticateService {

    @Headers("Content-Type: application/json")
    @POST("/authenticate")
    AuthResponseModel authenticateUser(
            @Body AuthRequestIf user) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/authenticate/secured/{token}")
    AuthResponseModel authenticateSecureUser(
            @Body AuthRequestIf user,
            @Path("token") String token) throws UnauthorizedException;

}
