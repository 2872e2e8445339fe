package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.AlertMarkSeenRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GetPidResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Alert calls. The car id is a primitive long for the alert list as well as for the pid and
 * error code lookups. The list is paged with int values and also takes a String alertType ahead
 * of the car id.
 */
public interface AlertsInterface {
    /**
     * Get alerts list for specific car id
     */
    PaginationResponseModel<AlertsDetailResponseModel> getAlertsListForCar(String authHeader,
                                                                                            String alertType,
                                                                                            long carId,
                                                                                            int pageNumber,
                                                                                            int pageSize) throws UnauthorizedException;

    /**
     * Api to mark the alert as seen
     */
    ResponseJsonModel markSeenAlert(String authHeader,
                                    AlertMarkSeenRequestIf alertMarkSeenRequest) throws UnauthorizedException;


    /** Api to get detail of pid */
    GetPidResponseModel getPidDetail(String authHeader,
                                         long pidId,
                                         long carId) throws UnauthorizedException;

    /** Api to get detail of error code */
    ErrorCodeResponseModel getErrorCodeDetail(String authHeader,
                                              long carId,
                                              String dtcCode) throws UnauthorizedException;
}
