/*
 * Declares vehicle catalogue lookups that narrow step by step: asset definitions, then makes for
 * an asset name, then models for an asset name and a make name. It also registers a car device
 * under a fleet.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RegisterFleetCarRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.VehicleAssetDefModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface VehicleInterface {

    /**
     * Page and size are boxed Integers and may be null, unlike the primitive paging ints elsewhere
     * in this package.
     */
    List<VehicleAssetDefModel> getAssetDefList(String accessToken,
                                               Integer page,
                                               Integer size) throws UnauthorizedException;


    /**
     * Filters by an assetName String, and getListVehicleModel takes the same assetName plus a
     * makeName.
     */
    List<CarMakeResponseModel> getListVehicleMake(String accessToken, String assetName)
            throws UnauthorizedException;


    /**
     * makeName is a String, not a numeric id.
     */
    List<CarModelResponseModel> getListVehicleModel(String accessToken,
                                                    String assetName, String makeName)
            throws UnauthorizedException;


    /**
     * Declares no throws clause, unlike the other methods here. fleetId is a boxed Long and may
     * be null.
     */
    ResponseWithIdModel addCarDevice(String accessToken,
                                     Long fleetId,
                                     RegisterFleetCarRequestModel registerFleetCarRequestModel);
}
