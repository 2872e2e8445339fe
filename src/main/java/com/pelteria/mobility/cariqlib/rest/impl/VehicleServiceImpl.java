/*
 * Adapts VehicleInterface to the vehicle endpoints: paged asset definitions, makes per asset name,
 * models per asset and make, and two fleet calls keyed by a Long fleetId. The proxy comes from
 * RestConnection.connectToFleetIQ() rather than getRestAdapter(), so these calls use that
 * adapter's configuration. Each method forwards its arguments unchanged and returns the parsed
 * result.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RegisterFleetCarRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.VehicleAssetDefModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.VehicleServices;
import com.pelteria.mobility.cariqlib.uiinterface.VehicleInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class VehicleServiceImpl implements VehicleInterface{

	private VehicleServices vehicleServices;
	private static final String TAG = "VehicleServiceImpl";

	public VehicleServiceImpl(){
		vehicleServices = RestConnection.connectToFleetIQ().create(VehicleServices.class);
	}

	/**
	 * pageNo and pageSize are boxed Integers and reach the proxy unchecked, nulls included.
	 */
	@Override
	public List<VehicleAssetDefModel> getAssetDefList(String token, Integer pageNo, Integer pageSize) throws UnauthorizedException {

		List<VehicleAssetDefModel> vehicleAssetDefModelList;
		vehicleAssetDefModelList = vehicleServices.getAssetDefList(token, pageNo, pageSize);
		return vehicleAssetDefModelList;
	}

	@Override
	public List<CarMakeResponseModel> getListVehicleMake(String authToken, String assetName) throws UnauthorizedException {

		List<CarMakeResponseModel> carMakeResponseModels;
		carMakeResponseModels = vehicleServices.getListVehicleMake(authToken, assetName);
		return carMakeResponseModels;
	}

	/**
	 * Both makes and models are scoped by assetName, and models also by makeName, so a model
	 * lookup needs both names.
	 */
	@Override
	public List<CarModelResponseModel> getListVehicleModel(String authToken, String assetName, String makeName) throws UnauthorizedException {

		List<CarModelResponseModel> carModelResponseModels;
		carModelResponseModels = vehicleServices.getListVehicleModel(authToken, assetName, makeName);
		return carModelResponseModels;
	}

    public ResponseWithIdModel getCarIntoFleet(String authorizationToken, Long fleetId) throws UnauthorizedException {
        ResponseWithIdModel responseWithIdModel = vehicleServices.getCarIntoFleet(authorizationToken, fleetId);
        return responseWithIdModel;
    }

    /**
     * Unlike the other methods here, this one declares no checked exception. It sends the
     * registration model together with the fleetId.
     */
    @Override
    public ResponseWithIdModel addCarDevice(String pelteriaApiToken, Long fleetId, RegisterFleetCarRequestModel registerFleetCarRequestModel) {
        ResponseWithIdModel responseWithIdModel = vehicleServices.addCarDevice(pelteriaApiToken, fleetId, registerFleetCarRequestModel);
        return responseWithIdModel;
    }
}
