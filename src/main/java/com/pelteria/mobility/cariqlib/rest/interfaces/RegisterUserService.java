/*
 * Supports user sign-up by listing time zones and posting a registration request. registerUser and
 * registerUserV2 take the same body type and both return a ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.RegisterUserRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface RegisterUserService {

    /**
     * Returns the whole time-zone list with no paging arguments.
     */
    @Headers("Content-Type: application/json")
    @GET("/timezones/getTimeZone")
    public List<TimeZoneResponseModel> getTimeZoneList(@Header("Authorization") String authKey) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/cariqusers/registerUser/NEW")
    ResponseJsonModel registerUser(@Header("Authorization") String authorization, @Body RegisterUserRequestIf registerUserHidden) throws UnauthorizedException;

    /**
     * Identical to registerUser except for the path, /cariqusers/registerUser_V2.
     */
    @Headers("Content-Type: application/json")
    @POST("/cariqusers/registerUser_V2")
    ResponseJsonModel registerUserV2(@Header("Authorization") String authorization, @Body RegisterUserRequestIf registerUserHidden) throws UnauthorizedException;

}
