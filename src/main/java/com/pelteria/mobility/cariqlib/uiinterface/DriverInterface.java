package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Fleet driver calls. User, driver and car ids are boxed Integer, while fleet ids and paging
 * values are primitive long. addDriver and updateDriver send a DriverResponseModel as input.
 * driverCarAssociation is a single call controlled by its boolean isToAssociate flag, and it takes
 * a fleetId, a driverId and a carId.
 */
public interface DriverInterface {
    /**
     * Fetch of all the drivers
     * @return List<DriverResponseModel>
     */
    List<DriverResponseModel> getDriverList(String authHeader,
                                            long fleetId,
                                            long pageNumber,
                                            long pageSize) throws UnauthorizedException;

    /**
     * To perform association for any of the driver of the fleet
     */
    ResponseWithIdModel driverCarAssociation(String authHeader,
                                             boolean isToAssociate,
                                             Integer fleetId,
                                             Integer driverId,
                                             Integer carId) throws UnauthorizedException;

    /**
     * To add a driver for the fleet
     */
    ResponseWithIdModel addDriver(String authHeader,
                                  long fleetId ,
                                  DriverResponseModel driverResponseModel) throws UnauthorizedException;

    /**
     * To update a driver for the fleet
     */
    ResponseWithIdModel updateDriver(String authHeader,
                                     Integer userId,
                                     DriverResponseModel driverResponseModel) throws UnauthorizedException;

    /**
     * API to fetch car details associated with the driver
     * @return FleetCarDetailsResponseModel
     */
    FleetCarDetailsResponseModel getCarDetailsToAssociatedDriver(String authHeader,
                                                                 Integer driverId) throws UnauthorizedException;


    /**
     * Removal identifies the driver only by userId and returns a ResponseWithIdModel, the same
     * type that add and update return.
     */
    ResponseWithIdModel removeDriver(String authHeader,
                                     Integer userId) throws UnauthorizedException;



}
