/*
 * Posts navigation events and queries them page by page, by category, inside a rectangle given by
 * its upper-right and lower-left corners.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface NavigationEventService {

    /**
     * The request object is serialized as the JSON body, and Retrofit rejects a null one before
     * sending.
     */
    @Headers("Content-Type: application/json")
    @POST("/navigationEvent/create")
    ResponseJsonModel createEvent(@Header("Authorization") String authKey, @Body NavigationEventRequest navigationEventRequest) throws UnauthorizedException;

    /**
     * Unlike the other paged calls, the path puts {pageSize} before {pageNo}, so pagesize 20 and
     * pageno 1 end the path with /20/1. Doubles are written with String.valueOf, so 18.5 stays
     * 18.5. No checked exception is declared.
     */
    @Headers("Content-Type: application/json")
    @GET("/navigationEvent/get/{category}/{upperRightLat}/{upperRightLong}/{lowerLeftLat}/{lowerLeftLong}/{pageSize}/{pageNo}")
    NavigationEventResponse getEvents(@Header("Authorization") String authKey, @Path("category") String category,
                                      @Path("upperRightLat") double upperRightLat, @Path("upperRightLong") double upperRightLong, @Path("lowerLeftLat") double lowerLeftLat,
                                      @Path("lowerLeftLong") double lowerLeftLong,@Path("pageSize") int pagesize,@Path("pageNo") int pageno) ;
}
