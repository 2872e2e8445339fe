/*
 * Declares garage lookups and billing calls. getCityList returns city names as plain Strings,
 * which match the String cityName that getGarages filters by; getGarageInfo then takes a long
 * garage id. Bills for a car are paged separately, and getPaymentLink takes a long bill id. Every
 * call takes the auth header first and may throw UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.GarageAssociationBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaymentRequestResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface GarageConnectInterface {

    List<String> getCityList(String authHeader) throws UnauthorizedException;

    /**
     * Paged with int values, whereas getBills pages with long values and puts carId after the
     * paging arguments.
     */
    PaginationResponseModel<GarageBean> getGarages(String authHeader,
                                                       String cityName,
                                                       int pageNumber,
                                                       int pageSize) throws UnauthorizedException;

    GarageInfo getGarageInfo(String authHeader,
                             long garageId) throws UnauthorizedException;

 
    /**
     * Bills are listed for a single car, identified by a primitive long id.
     */
    PaginationResponseModel<BillInfo> getBills(String authHeader,
                                               long pageNumber,
                                               long pageSize,
                                               long carId) throws UnauthorizedException;

    /**
     * Sends a GarageAssociationBean and returns only a generic ResponseJsonModel.
     */
    ResponseJsonModel associateGarage(String authHeader,
                                      GarageAssociationBean garageAssociationBean) throws UnauthorizedException;

    /**
     * Takes a primitive long bill id and returns a PaymentRequestResponse.
     */
    PaymentRequestResponse getPaymentLink(String authHeader,
                                          long billId) throws UnauthorizedException;

}
