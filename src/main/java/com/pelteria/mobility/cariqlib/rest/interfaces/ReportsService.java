/*
 * Manages a car's reports: lists them by type one page at a time, requests a new report from a
 * GenerateReportInput and deletes a report by id. Replies are parsed into a paginated ReportModel
 * list or a ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.GenerateReportInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ReportModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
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

public interface ReportsService {
    /**
     * carId is a boxed Long and must not be null, and type is URL-encoded. carId 3, type A, pageNo
     * 0 and pageSize 10 give /reports/3/A/0/10.
     */
    @Headers("Content-Type: application/json")
    @GET("/reports/{carId}/{type}/{pageNo}/{pageSize}")
    PaginationResponseModel<ReportModel> getReports(@Header("Authorization") String authKey,
                                                    @Path("carId") Long carId,
                                                    @Path("type") String type,
                                                    @Path("pageNo") int pageNo,
                                                    @Path("pageSize") int pageSize) throws UnauthorizedException;


    /**
     * The input object is serialized as the JSON body, and the reply is a ResponseJsonModel, not a
     * ReportModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/reports")
    ResponseJsonModel generateReport(@Header("Authorization") String authKey, @Body GenerateReportInput generateReportInput) throws UnauthorizedException;

    /**
     * Uses the same /reports base as generateReport with the id appended.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/reports/{reportId}")
    ResponseJsonModel deleteReport(@Header("Authorization") String authKey, @Path("reportId") Long reportId)  throws UnauthorizedException;


}
