package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DeviceDetailResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface MyDeviceService {

    /**
     * Takes no client id. Only the Authorization header goes with the request, so the list depends
     * on that key.
     */
    @Headers("Content-Type: application/json")
    @GET("/devices/deviceListOfAClient")
    public List<DeviceDetailResponseModel> getDeviceDetailList(@Header("Authorization") String authKey) throws UnauthorizedException;




}
