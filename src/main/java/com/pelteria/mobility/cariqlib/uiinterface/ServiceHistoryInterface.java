/*
 * Declares per-car service history calls to list, add and delete entries, plus an odometer read,
 * each keyed by token and car id.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.ServiceHistoryRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface ServiceHistoryInterface {

    List<ServiceHistoryResponseModel> getServiceHistory(
            String accessToken,
            long carId) throws UnauthorizedException;

    /**
     * Returns a primitive int, so there is no null to mark a missing reading.
     */
    int getOdometerReading(
            String accessToken,
            long carId) throws UnauthorizedException;

    ResponseJsonModel addServiceHistory(
            String accessToken,
            long carId,
            ServiceHistoryRequestIf serviceHistoryIf) throws UnauthorizedException;

    /**
     * Takes only the car id; no entry id can be passed.
     */
    ResponseJsonModel deleteServiceHistory(
            String accessToken,
            long carId) throws UnauthorizedException;

}
