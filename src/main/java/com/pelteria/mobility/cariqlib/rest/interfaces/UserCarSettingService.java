/*
 * Declares Retrofit endpoints for a vehicle's geofence alert setting and for category-based
 * settings keyed by a category string and an id. Reads use GET, the geofence update and the
 * per-type setting use PUT, and the category update uses POST with an UpdateUserCarRequest body.
 * Every method except updateUserCarSpecificSetting sends an Authorization header.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.UpdateUserCarRequest;
import com.pelteria.mobility.cariqlib.requestmodelif.GeoFenceSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GeoFenceResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingResponse;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UserCarSettingService {

    @GET("/cars/geofenceAlertSetting/{vehicleId}")
    @Headers("Content-Type: application/json")
    public GeoFenceResponseModel getGeoFenceSetting(@Header("Authorization") String authorization,
                                                    @Path("vehicleId") long vehicleId)
            throws UnauthorizedException;

    /**
     * The body is declared by its interface type, so whichever implementation the caller passes is
     * serialized as the JSON body.
     */
    @PUT("/cars/changeGeofenceAlertSetting/{vehicleId}")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel updateGeoFenceSetting(@Header("Authorization") String authorization,
                                                   @Path("vehicleId") long vehicleId,
                                                   @Body GeoFenceSettingRequestIf geoFenceSettingRequestIf) throws UnauthorizedException;


    /**
     * Category and id together select the settings group; for example category "c" and vehicleId 9
     * request /settings/get/c/9.
     */
    @GET("/settings/get/{category}/{id}")
    @Headers("Content-Type: application/json")
    public UserCarSettingResponse getUserCarSettingList(@Header("Authorization") String authorization,
                                                        @Path("category") String category,
                                                        @Path("id") long vehicleId) throws UnauthorizedException;

    @POST("/settings/set/{category}/{id}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel updateUserCarSettings(@Header("Authorization") String authorization, @Path("category") String category, @Path("id") long vehicleId, @Body UpdateUserCarRequest updateUserCarRequest) throws UnauthorizedException;

    /**
     * Sends no Authorization header and no body, so the category, type and id in the path carry
     * the whole request; id is an Integer, unlike the long ids the other methods take.
     */
    @PUT("/settings/set/{category}/{type}/{id}")
    @Headers("Content-Type: application/json")
    Object updateUserCarSpecificSetting(@Path("category") String category, @Path("type") String type, @Path("id") Integer id) throws UnauthorizedException;

}
