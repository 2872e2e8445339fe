/*
 * Declares fleet dashboard reads: getFleet returns the fleet for the auth header alone, and
 * getFleetCarsList returns a plain List of FleetCarDetailsResponseModel for a fleet id, paged with
 * boxed Long page number and size instead of a PaginationResponseModel.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface FleetIQDashboardInterface {
    /***
     * To get the fleet details
     */
    FleetResponseModel getFleet(String authHeader) throws UnauthorizedException;

    /**
     * To get the list of cars associated with fleet
     */
    List<FleetCarDetailsResponseModel> getFleetCarsList(String authHeader,
                                                        Long fleetId,
                                                        Long pageNumber,
                                                        Long pageSize) throws UnauthorizedException;

}
