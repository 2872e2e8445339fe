/*
 * Declares Retrofit calls for a car's log files and its paged log-time history. getLogs and
 * getLogTimeHistory take pageNo and pageSize as path segments and return a PaginationResponseModel
 * of entries. generateLog requests a log between two date strings, and deleteLog removes a log by
 * id.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LogTimeHistoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface LogTimeHistoryService {

    /**
     * pageNo comes before pageSize in the path; carId 5, pageNo 0 and pageSize 20 give
     * /cars/log/5/0/20.
     */
    @Headers("Content-Type: application/json")
    @GET("/cars/log/{carId}/{pageNo}/{pageSize}")
    PaginationResponseModel<CarData> getLogs(@Header("Authorization") String authKey, @Path("carId") long carId, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize) throws UnauthorizedException;

    /**
     * Both dates are plain strings that are URL-encoded into the path, so a space becomes %20 and
     * a slash becomes %2F rather than starting a new segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/cars/log/{carId}/{startDate}/{endDate}")
    ResponseJsonModel generateLog(@Header("Authorization") String authKey, @Path("carId") long carId, @Path("startDate") String startDate, @Path("endDate") String endDate) throws UnauthorizedException;

    /**
     * A null logId makes Retrofit throw IllegalArgumentException, because path values must not be
     * null.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/cars/log/{logId}")
    ResponseJsonModel deleteLog(@Header("Authorization") String authKey, @Path("logId") Long logId) throws UnauthorizedException;

    /**
     * vehicleId is a boxed Long, and from and to are encoded the same way as the dates in
     * generateLog.
     */
    @Headers("Content-Type: application/json")
    @GET("/pids/getLogTimeHistory/{vehicleId}/{from}/{to}/{pageNo}/{pageSize}")
    PaginationResponseModel<LogTimeHistoryResponseModel>  getLogTimeHistory(@Header("Authorization") String authKey, @Path("vehicleId") Long vehicleId,
                                                                                  @Path("from") String from, @Path("to") String to, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize) throws UnauthorizedException;

}
