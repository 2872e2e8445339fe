/*
 * Declares Retrofit endpoints, each sending the caller's Authorization header, for the vehicle
 * catalogue and fleets: listing makes for an asset name, models for an asset and make, and asset
 * definitions page by page, plus loading cars into a fleet and adding a car device to one.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarMakeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarModelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RegisterFleetCarRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.VehicleAssetDefModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface VehicleServices {

    @Headers("Content-Type: application/json")
    @GET("/asset/listAllMakes/{assetName}")
    public List<CarMakeResponseModel> getListVehicleMake(@Header("Authorization") String authorization, @Path("assetName") String assetName) throws UnauthorizedException;

    /**
     * Both names go into the path, so assetName "a" and makeName "m" request
     * /asset/listModels/a/m.
     */
    @Headers("Content-Type: application/json")
    @GET("/asset/listModels/{assetName}/{makeName}")
    public List<CarModelResponseModel> getListVehicleModel(@Header("Authorization") String authorization, @Path("assetName") String assetName, @Path("makeName") String makeName) throws UnauthorizedException;

    /**
     * Page number comes before page size, so pageNo 0 and pageSize 25 request
     * /asset/assetDefList/0/25.
     */
    @Headers("Content-Type: application/json")
    @GET("/asset/assetDefList/{pageNo}/{pageSize}")
    public List<VehicleAssetDefModel> getAssetDefList(@Header("Authorization") String authorization, @Path("pageNo") Integer pageNo,@Path("pageSize") Integer pageSize) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @POST("/fleets/loadCarsIntoFleet/{fleetId}")
    public ResponseWithIdModel getCarIntoFleet(@Header("Authorization") String authorization, @Path("fleetId") Long fleetId) throws UnauthorizedException;
    /**
     * Unlike getCarIntoFleet, this call carries a RegisterFleetCarRequestModel as its JSON body
     * and declares no checked exception.
     */
    @Headers("Content-Type: application/json")
    @POST("/fleets/addCarDevice/{fleetId}")
    public ResponseWithIdModel addCarDevice(@Header("Authorization") String authorization, @Path("fleetId") Long fleetId,@Body RegisterFleetCarRequestModel object) ;
}
