/*
 * Looks up service stations for a category around a point and returns one page of
 * ProducerServiceResponseModel entries.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ProducerServiceResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface ProducerService {

    @GET("/serviceStations/byCategory/{Category}/byRegion/{latitude}/{longitude}/{regionSizeKm}/{pageNo}/{pageSize}")
    List<ProducerServiceResponseModel> fetchProducerServiceData(@Header("Authorization") String authKey,
                                                                @Path("Category") String category,
                                                                @Path("latitude") Double latitude,
                                                                @Path("longitude") Double longitude,
                                                                @Path("regionSizeKm") String regionSizeKm,
                                                                @Path("pageNo") Long pageNo,
                                                                @Path("pageSize") Long pageSize) throws UnauthorizedException;
}
