package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.UpdateUserCarRequest;
import com.pelteria.mobility.cariqlib.requestmodelif.GeoFenceSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GeoFenceResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingResponse;
import com.pelteria.mobility.cariqlib.rest.interfaces.UserCarSettingService;
import com.pelteria.mobility.cariqlib.uiinterface.UserCarSettingInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class UserCarSettingServiceImpl implements UserCarSettingInterface {

	/**
	 * Holds the UserCarSettingService proxy that every method in this class goes through.
	 */
	private UserCarSettingService alertSettingService;

	public UserCarSettingServiceImpl(){
		alertSettingService = RestConnection.getRestAdapter().create(UserCarSettingService.class);
	}

	@Override
	public GeoFenceResponseModel getGeoFenceSetting(String authToken, long carId) throws UnauthorizedException {
		GeoFenceResponseModel geoSetting = alertSettingService.getGeoFenceSetting(authToken,carId);
		return geoSetting;
	}


	@Override
	public ResponseJsonModel updateGeoFenceSetting(String authToken, long carId, GeoFenceSettingRequestIf geoFenceSetting) throws UnauthorizedException {
		ResponseJsonModel response = alertSettingService.updateGeoFenceSetting(authToken, carId, geoFenceSetting);
		return response;
	}

	/**
	 * The car id is typed two ways in this class: long and boxed Long. Callers must
	 * convert to match, and a null Long is forwarded rather than rejected.
	 */
	public ResponseJsonModel updateUserCarSettings(String authToken, String key, Long carId, UpdateUserCarRequest request) throws UnauthorizedException {
		ResponseJsonModel response = alertSettingService.updateUserCarSettings(authToken, key, carId, request);
		return response;
	}

	/**
	 * carId is a Long here but the id is an Integer in updateUserCarSpecificSetting. Ids above 2147483647
	 * fit only this call.
	 */
	public UserCarSettingResponse getUserCarSettingList(String authToken, String category, Long carId) throws UnauthorizedException {
		UserCarSettingResponse response = alertSettingService.getUserCarSettingList(authToken, category, carId);
		return response;	
	}


	/**
	 * Returns the raw converted body as Object, so callers must cast or inspect it themselves.
	 */
	public Object updateUserCarSpecificSetting(String category, String type, Integer id) throws UnauthorizedException {
		Object response = alertSettingService.updateUserCarSpecificSetting(category, type, id);
		return response;
	}
}
