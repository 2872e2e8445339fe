package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * getAlertNotSeenCount returns a primitive int, so an implementation cannot return null for a
 * missing count; it must return a number or throw. changeLastLoginCarId wraps the new id in a
 * SingleValueRequestIf.
 */
public interface CommonAPIInterface {
    /**
     * Get list of cars for this authenticated user
     */
    List<CarDetailsResponseModel> getCarList(String authHeader) throws UnauthorizedException;

    /**
     * Get fuel info for a car
     */
    FuelInfo getFuelInfo(String authHeader,
                   long carId) throws UnauthorizedException;

    /**
     * Change last login car id
     */
    ResponseJsonModel changeLastLoginCarId(String authHeader,
                                          SingleValueRequestIf request) throws UnauthorizedException;

    /** Return number of non-seen alerts **/
    int getAlertNotSeenCount(String authHeader) throws UnauthorizedException;
}
