/*
 * Manages fleet drivers (counts, paged lists, adding, updating, removal, and linking drivers to
 * cars) through a Retrofit proxy of DriverServices. Unlike the classes built on getRestAdapter,
 * the proxy comes from RestConnection.connectToFleetIQ, so these requests use the fleet adapter.
 * Ids arrive as long, Integer or Long depending on the method and are forwarded exactly as given.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DriverServices;
import com.pelteria.mobility.cariqlib.uiinterface.DriverInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class DriverServiceImpl implements DriverInterface {

    private static final String TAG = "FleetIQDashboardService";
    /**
     * Created once per instance from the fleet adapter, at construction time.
     */
    private DriverServices driverServices = RestConnection.connectToFleetIQ().create(DriverServices.class);


    public FleetCarCountResponseModel getDriverCount(String token, long fleetId) throws UnauthorizedException {
        return driverServices.getDriverCount(token, fleetId);
    }

    /**
     * pageNumber and pageSize are passed on unchecked, so whether pages count from zero or one is
     * not decided in this class.
     */
    @Override
    public List<DriverResponseModel> getDriverList(String token, long fleetId, long pageNumber, long pageSize) throws UnauthorizedException {
        return driverServices.getDriverList(token, fleetId, pageNumber, pageSize);
    }

    /**
     * Two updateDriver overloads exist: this one sends only a long driver id, the other an Integer
     * id plus a DriverResponseModel body; calls are told apart by argument count.
     */
    public ResponseWithIdModel updateDriver(String token, long driverId) throws UnauthorizedException {
        return driverServices.updateDriver(token, driverId);
    }

    @Override
    public ResponseWithIdModel addDriver(String token, long fleetId, DriverResponseModel driverModel) throws UnauthorizedException {
        return driverServices.addDriver(token, fleetId, driverModel);
    }

    @Override
    public ResponseWithIdModel updateDriver(String token, Integer driverId, DriverResponseModel drivers) throws UnauthorizedException {
        return driverServices.updateDriver(token, driverId, drivers);
    }

    /**
     * Takes the car id as an Integer, while getDriverProfile takes it as a Long.
     */
    public DriverResponseModel getAssociatedDriver(String token, Integer carId) throws UnauthorizedException {
        return driverServices.getAssociatedDriver(token, carId);
    }

    @Override
    public FleetCarDetailsResponseModel getCarDetailsToAssociatedDriver(String token, Integer driverId) throws UnauthorizedException {
        return driverServices.getCarDetailsToAssociatedDriver(token,driverId);
    }

    /**
     * isToAssociate is forwarded with the fleet, driver and car ids; this class adds no logic of
     * its own to tell linking from unlinking.
     */
    @Override
    public ResponseWithIdModel driverCarAssociation(String token,boolean isToAssociate,Integer fleetId,Integer driverId, Integer carId) throws UnauthorizedException {
        return driverServices.driverCarAssociation(token,isToAssociate,fleetId,driverId,carId);
    }

    public DriverResponseModel getDriverProfile(String token,Long carId) throws UnauthorizedException{
        return driverServices.getDriverProfile(token, carId);
    }

    @Override
    public ResponseWithIdModel removeDriver(String token, Integer driverId) throws UnauthorizedException {
        return driverServices.removeDriver(token, driverId);
    }


}
