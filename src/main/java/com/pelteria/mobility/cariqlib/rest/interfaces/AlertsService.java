/*
 * Declares the alert endpoints plus error-code and PID lookups, each with the Authorization
 * header. The list calls put paging values in the URL path rather than the query string.
 * markSeenAlert and clearAll use PUT, and the rest use GET. Each call blocks until the reply is
 * parsed into the declared type.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.AlertMarkSeenRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GetPidResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface AlertsService {

    @GET("/alerts/types")
    @Headers("Content-Type: application/json")
    List<String> getAlertTypes(
            @Header("Authorization") String authToken) throws UnauthorizedException;

    /**
     * Path values fill the braces by name: alertType X, start 0 and pageSize 20 give
     * /alerts/alertsDetail/X/0/20.
     */
    @GET("/alerts/alertsDetail/{alertType}/{start}/{pageSize}")
    @Headers("Content-Type: application/json")
    PaginationResponseModel<AlertsDetailResponseModel> getAlertsList(
            @Header("Authorization") String authToken,
            @Path("alertType") String alertType,
            @Path("start") int start,
            @Path("pageSize") int pageSize) throws UnauthorizedException;

    /**
     * Same prefix as getAlertsList, with carId inserted before the paging values: type X, car 42,
     * start 0 and size 20 give /alerts/alertsDetail/X/42/0/20. The Java parameter is named type,
     * but its path key is alertType.
     */
    @GET("/alerts/alertsDetail/{alertType}/{carId}/{start}/{pageSize}")
    @Headers("Content-Type: application/json")
    PaginationResponseModel<AlertsDetailResponseModel> getAlertsListForCar(
            @Header("Authorization") String authToken,
            @Path("alertType") String type,
            @Path("carId") long carId,
            @Path("start") int start,
            @Path("pageSize") int pageSize) throws UnauthorizedException;

    @GET("/errorcodes/detail/{vehicleId}/{errorCode}")
    @Headers("Content-Type: application/json")
    ErrorCodeResponseModel getErrorCodeDetail(
            @Header("Authorization") String authToken,
            @Path("vehicleId") long vehicleId,
            @Path("errorCode") String errorCode) throws UnauthorizedException;

    /**
     * Path order is id then vehicleId, whereas getErrorCodeDetail puts vehicleId first.
     */
    @GET("/pids/getPid/{id}/{vehicleId}")
    @Headers("Content-Type: application/json")
    GetPidResponseModel getPidDetailById(
            @Header("Authorization") String authToken,
            @Path("id") long id,
            @Path("vehicleId") long vehicleId)
            throws UnauthorizedException;


    @Headers("Content-Type: application/json")
    @PUT("/alerts/markSeenAlert")
    ResponseJsonModel markSeenAlert(
            @Header("Authorization") String authToken,
            @Body AlertMarkSeenRequestIf alertIds) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @PUT("/alerts/clearAll")
    ResponseJsonModel clearAll(
            @Header("Authorization") String authToken) throws UnauthorizedException;
}
