/*
 * Reads and changes a vehicle's over-speed alert setting. Both calls put the long vehicle id in
 * the path and send authKey as Authorization.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.OverSpeedSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.OverSpeedSettingResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface OverSpeedAlertService {

	/**
	 * The Java parameter is named carId, but it fills {vehicleId}.
	 */
	@Headers("Content-Type: application/json")
	@GET("/cars/overSpeedAlertSetting/{vehicleId}")
	OverSpeedSettingResponseModel getOverSpeedSetting(@Header("Authorization") String authKey, @Path("vehicleId") long carId) throws UnauthorizedException;

	/**
	 * The new setting is serialized from the request object as the JSON body and sent with PUT,
	 * and Retrofit rejects a null body.
	 */
	@Headers("Content-Type: application/json")
	@PUT("/cars/changeOverSpeedAlertSetting/{vehicleId}")
	ResponseJsonModel updateOverSpeedSetting(@Header("Authorization") String authKey, @Path("vehicleId") long id, @Body OverSpeedSettingRequestIf overSpeedSettingRequest) throws UnauthorizedException;

}
