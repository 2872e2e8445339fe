package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Both calls take the car id as a boxed Long named id, so null can be passed through to the
 * implementation.
 */
public interface DashBoardInterface {

    /**
     * Get Last Location data for dashboard
     */
    LastLocationResponseModel getLastLocationDetail(String authHeader,
                                                    Long id) throws UnauthorizedException;

    /**
     * API to get next service due details
     * @return NextServiceDueResponseModel
     */
    NextServiceDueResponseModel getNextServiceDue(String authHeader,
                                                  Long id) throws UnauthorizedException;
}
