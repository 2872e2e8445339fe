/*
 * Declares two synchronous Retrofit 1 calls that read and write back the admin user profile, both
 * authorized by the caller's token.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetUserProfileResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;

public interface FleetProfileService {
    @Headers("Content-Type: application/json")
    @GET("/admin/getUserProfile")
    FleetUserProfileResponseModel getAdminUserDetails(@Header("Authorization") String authToken) throws UnauthorizedException;

    /**
     * The update sends the same FleetUserProfileResponseModel type that the read returns, so a
     * read-modify-write round trip needs no conversion between models.
     */
    @Headers("Content-Type: application/json")
    @PUT("/admin/updateUserProfile")
    ResponseWithIdModel updateUserProfile(@Header("Authorization") String authToken, @Body FleetUserProfileResponseModel fleetUserProfileResponseModel) throws UnauthorizedException;

}
