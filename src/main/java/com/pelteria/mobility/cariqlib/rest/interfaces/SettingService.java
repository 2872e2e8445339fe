/*
 * Declares Retrofit endpoints for reading the list of time zones and for reading and updating user
 * settings, each sending the caller's Authorization header.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.UserSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;

public interface SettingService {
    @GET("/timezones/getTimeZone")
    @Headers("Content-Type: application/json")
    public List<TimeZoneResponseModel> getTimeZoneList(@Header("Authorization") String authorization)
            throws UnauthorizedException;

    @GET("/usersetting/detail")
    @Headers("Content-Type: application/json")
    public UserSettingResponseModel getUserSetting(@Header("Authorization") String authorization)
            throws UnauthorizedException;

    /**
     * Sends the update as a PUT whose JSON body is serialized from the UserSettingRequestIf
     * implementation the caller passes; the reply is a generic ResponseJsonModel rather than the
     * settings, so fresh values come from calling getUserSetting again.
     */
    @PUT("/usersetting/update")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel updateUserSetting(@Header("Authorization") String authorization,
                                               @Body UserSettingRequestIf userSettingRequestIf) throws UnauthorizedException;
}
