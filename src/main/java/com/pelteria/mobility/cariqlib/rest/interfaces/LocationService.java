package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface LocationService {

	/**
	 * Every path value must be non-null. The boxed Double and Long values are written in their
	 * toString form, so 18.52 goes out as "18.52" but 0.0001 goes out as "1.0E-4".
	 */
	@Headers("Content-Type: application/json")
	@GET("/locationservice/fetch/{serviceName}/{latitude}/{longitude}/{region}/{pageNo}/{pageSize}")
	List<LocationServiceResponseModel> fetchLocationServiceData(@Header("Authorization") String authKey,
																@Path("serviceName") String serviceName,
																@Path("latitude") Double latitude,
																@Path("longitude") Double longitude,
																@Path("region") String region,
																@Path("pageNo") Long pageNo,
																@Path("pageSize") Long pageSize) throws UnauthorizedException;

}
