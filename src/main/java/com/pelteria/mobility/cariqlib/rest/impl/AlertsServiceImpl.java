/*
 * Implements AlertsInterface, plus a few other public calls, by delegating each to one
 * AlertsService Retrofit proxy held per instance. Every method passes its auth value first and
 * returns the proxy's model as is. Paging, filtering by alert type and the shape of each response
 * are therefore decided by the service, not here.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.AlertMarkSeenRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GetPidResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.AlertsService;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class AlertsServiceImpl implements AlertsInterface {
    private AlertsService alertsService = RestConnection.getRestAdapter().create(AlertsService.class);

    /**
     * page and pageSize are boxed Integers, so null can be passed through, unlike the int paging
     * of getAlertsListForCar.
     */
    public PaginationResponseModel<AlertsDetailResponseModel> getAlertList(String authToken, String alertType, Integer page, Integer pageSize
    )
            throws UnauthorizedException {
        return alertsService.getAlertsList(authToken, alertType, page, pageSize);
    }

    @Override
    public PaginationResponseModel<AlertsDetailResponseModel> getAlertsListForCar(String authToken, String alertType, long carId,
                                                                                  int pageNumber, int pageSize
    ) throws UnauthorizedException {
        // Same listing narrowed to one car, with the paging values forwarded in the order
        // received.
        return alertsService.getAlertsListForCar(authToken, alertType, carId, pageNumber, pageSize);
    }

    @Override
    public GetPidResponseModel getPidDetail(String authToken, long pidId, long carId) throws UnauthorizedException {
        return alertsService.getPidDetailById(authToken, pidId, carId);
    }

    @Override
    public ErrorCodeResponseModel getErrorCodeDetail(String authToken, long carId, String dtcCode) throws UnauthorizedException {
        // The DTC code string is forwarded unchanged after the car id.
        return alertsService.getErrorCodeDetail(authToken, carId, dtcCode);
    }

    @Override
    public ResponseJsonModel markSeenAlert(String authToken, AlertMarkSeenRequestIf alertMarkSeenRequestIf)
            throws UnauthorizedException {
        return alertsService.markSeenAlert(authToken, alertMarkSeenRequestIf);
    }

    public List<String> getAlertTypes(String authKey) throws UnauthorizedException {
        return alertsService.getAlertTypes(authKey);
    }

    public ResponseJsonModel clearAll(String authKey) throws UnauthorizedException {
        // Takes only the auth key, so what gets cleared is determined by the service for that key.
        return alertsService.clearAll(authKey);
    }
}
