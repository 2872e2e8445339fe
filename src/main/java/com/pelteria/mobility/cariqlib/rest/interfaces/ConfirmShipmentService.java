/*
 * Two Retrofit 1 calls for shipment confirmation: getShipmentService reads the user's shipment
 * details and postShipmentService posts a confirmation body. Neither passes an id in its path, so
 * the Authorization token is the only per-user input on the URL side.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ConfirmShipmentRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ConfirmShipmentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface ConfirmShipmentService {

    @GET("/logistics/shipment/userDetail")
    @Headers("Content-Type: application/json")
    ConfirmShipmentResponseModel getShipmentService(
            @Header("Authorization") String authorization) throws UnauthorizedException;

    @POST("/logistics/shipment/confirm")
    @Headers("Content-Type: application/json")
    ResponseJsonModel postShipmentService(@Header("Authorization") String authorization,
                                          @Body ConfirmShipmentRequestIf confirmRequest) throws UnauthorizedException;
}
