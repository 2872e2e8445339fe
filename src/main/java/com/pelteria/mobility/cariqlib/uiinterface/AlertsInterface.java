package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.AlertMarkSeenRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GetPidResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Alert calls. The car id is a String for the alert list but a primitive long for the pid and
 * error code lookups, so a caller holding one form must convert before calling the other. The list
 * is paged with int values and also takes a long lastKnownAlertId alongside the page arguments.
 */
public interface AlertsInterface {
    /**
     * Get alerts list for specific car id
     */
    PaginationResponseModel<AlertsDetailResponseModel> getAlertsListForCar(String authHeader,
                                                                                            String carId,
                                                                                            long lastKnownAlertId,
                                                                                            int pageNumber,
                                                                                            int pageSize) throws UnauthorizedException;

    /**
     * Api to mark the alert as seen
     */
    ResponseJsonModel markSeenAlert(String authHeader,
                                    AlertMarkSeenRequestIf alertMarkSeenRequest) throws UnauthorizedException;


    /** Api to get detail of pid */
    GetPidResponseModel getPidDetail(String authHeader,
                                         long carId,
                                         long pidId) throws UnauthorizedException;

    /** Api to get detail of error code */
    ErrorCodeResponseModel getErrorCodeDetail(String authHeader,
                                              long carId,
                                              String code) throws UnauthorizedException;
}
