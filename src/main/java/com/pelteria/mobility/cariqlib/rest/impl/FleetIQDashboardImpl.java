/*
 * Forwards fleet dashboard queries (the fleet record, the car count, car locations and a paged car
 * list) to a Retrofit proxy of FleetIQDashboardServices. The proxy is built on the connection that
 * RestConnection.connectToFleetIQ returns, not on the general adapter most classes in this package
 * use. Each method passes its token and ids through unchanged and returns the service's result as
 * is, with no caching or checks here.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarsLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.FleetIQDashboardServices;
import com.pelteria.mobility.cariqlib.uiinterface.FleetIQDashboardInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Implementation of the {@link FleetIQDashboardInterface} using a RESTful FleetIQ services.
 */
public class FleetIQDashboardImpl implements FleetIQDashboardInterface {

    private static final String TAG = "FleetIQDashboardService";
    private FleetIQDashboardServices fleetIQDashboardServices;

    {
        // This runs in an instance initializer, so each new instance builds its own proxy before
        // any constructor body runs. The proxy is the only state the methods share.
        fleetIQDashboardServices = RestConnection.connectToFleetIQ().create(FleetIQDashboardServices.class);
    }

    public FleetCarCountResponseModel getTotalCarsInFleet(String token, Long fleetId) throws UnauthorizedException {
        return fleetIQDashboardServices.getTotalCarsInFleet(token, fleetId);
    }

    public List<FleetCarsLocationResponseModel> getFleetCarsLocation(String token,Long fleetId) throws UnauthorizedException{
        return fleetIQDashboardServices.getFleetCarsLocation(token,fleetId);
    }

    @Override
    public FleetResponseModel getFleet(String bearerToken) throws UnauthorizedException {
        return fleetIQDashboardServices.getFleet(bearerToken);
    }

    @Override
    public List<FleetCarDetailsResponseModel> getFleetCarsList(String bearerToken, Long fleetId, Long pageNumber, Long pageSize) throws UnauthorizedException{
        // Page number and page size are boxed Longs, so null values reach the service untouched.
        return fleetIQDashboardServices.getFleetCarsList(bearerToken,fleetId,pageNumber,pageSize);
    }

}
