/*
 * Declares Retrofit endpoints for listing the top-up plans of an active insurance policy and for
 * requesting one, each sending an Authorization header; TopUpServiceImpl wraps a proxy of this
 * interface.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TopUpListResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TopUpService {
    @GET("/insurancePolicy/active/topUp/plans/{itsDef}")
    @Headers("Content-Type: application/json")
    List<TopUpListResponseModel> getTopUpPlans(@Header("Authorization") String authorization, @Path("itsDef") Integer itsDef)throws UnauthorizedException;


    /**
     * The body is a free-form map serialized as a JSON object, so its keys become the field names
     * the server receives.
     */
    @POST("/insurancePolicy/topUp/request")
    @Headers("Content-Type: application/json")
    ResponseJsonModel setTopUpPlans(@Header("Authorization") String authorization,@Body HashMap<String,Object> topUpPlanRequest)throws UnauthorizedException;
}
