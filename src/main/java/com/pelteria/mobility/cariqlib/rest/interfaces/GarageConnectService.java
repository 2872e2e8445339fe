/*
 * Declares synchronous Retrofit 1 calls for finding workshops and handling their bills. They list
 * cities and a city's workshops by page, associate a workshop with the user, read a workshop's
 * details, page through a car's bills, open one bill and fetch a payment link for it. Each call
 * sends the caller's token as the Authorization header. Path values are bound by name, so
 * getGarageList(t, "Pune", 2, 20) requests /workshops/list/byCityName/Pune/20/2, with the page
 * size placed before the page number.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.GarageAssociationBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillDetails;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaymentRequestResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GarageConnectService {

    /**
     * Search for garages within a particular city
     */
    @Headers("Content-Type: application/json")
    @GET("/workshops/list/byCityName/{cityName}/{pageSize}/{pageNo}")
    PaginationResponseModel<GarageBean> getGarageList(@Header("Authorization") String authToken,
                                                      @Path("cityName") String cityName,
                                                      @Path("pageNo") int pageNo,
                                                      @Path("pageSize") int pageSize) throws UnauthorizedException;

    /**
     * The returned city names are the kind of text getGarageList takes as cityName; each name is
     * URL-encoded when it is put into that path.
     */
    @Headers("Content-Type: application/json")
    @GET("/workshops/get/cityList")
    List<String> getCityList(@Header("Authorization") String authToken) throws UnauthorizedException;

    /**
     * Posts under /cariqusers rather than /workshops, and the association is described entirely by
     * the GarageAssociationBean JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("/cariqusers/associateWorkshop")
    ResponseJsonModel associateGarage(@Header("Authorization") String authToken,@Body GarageAssociationBean associationBean) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/cariqusers/getWorkshop/{workshopId}")
    GarageInfo getGarageInfo(@Header("Authorization") String authToken,
                             @Path("workshopId") long workshopId) throws UnauthorizedException;

    /**
     * Unlike getGarageList, this path puts the page number before the page size, so getBills(t, 8,
     * 0, 15) requests /bill/listAll/carUser/car/8/0/15.
     */
    @Headers("Content-Type: application/json")
    @GET("/bill/listAll/carUser/car/{carId}/{pageNo}/{pageSize}")
    PaginationResponseModel<BillInfo> getBills(@Header("Authorization") String authToken,
                                               @Path("carId") long carId,
                                               @Path("pageNo") long pageNo,
                                               @Path("pageSize") long pageSize) throws UnauthorizedException;

    @Headers("Content-Type: application/json")
    @GET("/bill/detail/carUser/{billId}")
    BillDetails getBillDetails(@Header("Authorization") String authToken,
                               @Path("billId") long billId) throws UnauthorizedException;

    /**
     * Takes the same long bill id that getBillDetails takes and returns the link wrapped in
     * PaymentRequestResponse.
     */
    @Headers("Content-Type: application/json")
    @GET("/bill/paymentURL/{billId}")
    PaymentRequestResponse getPaymentLink(@Header("Authorization") String authToken,
                                          @Path("billId") long billId) throws UnauthorizedException;

}
