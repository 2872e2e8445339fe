/*
 * Two Retrofit 1 calls that change device links: updateDeviceCar moves a device to another car
 * with PUT, and registerNewDevice maps the user to a device with POST. Both carry everything in a
 * JSON body, with no path id, and return the generic ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.CarDeviceMapRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;

public interface DeviceService {

    @PUT("/devices/reassignDeviceToAnotherCar")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel updateDeviceCar(
            @Header("Authorization") String token, @Body CarDeviceMapRequestIf carRequest) throws UnauthorizedException;

    @POST("/devicevalidators/mapUserToDevice")
    @Headers("Content-Type: application/json")
    public ResponseJsonModel registerNewDevice(
            @Header("Authorization") String token, @Body SingleValueRequestIf deviceRequest) throws UnauthorizedException;
}
