/*
 * Declares synchronous Retrofit 1 calls that create a share for a car from a DynamicShareInput
 * body, list a car's shares one page at a time, and delete a share by its string id. Each call is
 * authorized by the caller's token.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DynamicShareService {
    @Headers("Content-Type: application/json")
    @POST("/dynamicshare")
    ResponseJsonModel createDynamicShareLink(@Header("Authorization") String authToken, @Body DynamicShareInput shareInput) throws UnauthorizedException;

    /**
     * The result is one page wrapped in PaginationResponseModel, and getDynamicShares(t, 12, 0,
     * 10) requests /dynamicshare/12/0/10.
     */
    @Headers("Content-Type: application/json")
    @GET("/dynamicshare/{carId}/{pageNo}/{pageSize}")
    PaginationResponseModel<DynamicShareInfo> getDynamicShares(@Header("Authorization") String authToken, @Path("carId") long carID, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize) throws UnauthorizedException;

    /**
     * The share id is a String, so it is URL-encoded into the path as text rather than formatted
     * as a number.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/dynamicshare/{shareId}")
    ResponseJsonModel deleteDynamicShare(@Header("Authorization") String authToken, @Path("shareId") String shareId) throws UnauthorizedException;
}
