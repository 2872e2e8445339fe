/*
 * Reads and changes a vehicle's service history through a REST proxy and fetches its odometer
 * reading. Each method calls a proxy method with a different name (getServices, addService,
 * removeService and getOdoReading), so a rename must be made on both sides.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ServiceHistoryRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ServiceHistoryResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ServiceHistoryService;
import com.pelteria.mobility.cariqlib.uiinterface.ServiceHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class ServiceHistoryImpl implements ServiceHistoryInterface {
    /**
     * Built per instance from the default adapter and shared by all four methods.
     */
    private ServiceHistoryService serviceHistoryService = RestConnection.getRestAdapter().create(ServiceHistoryService.class);
    @Override
    public List<ServiceHistoryResponseModel> getServiceHistory(String token, long vehicleId) throws UnauthorizedException {
        return serviceHistoryService.getServices(token,vehicleId);
    }

    @Override
    public ResponseJsonModel addServiceHistory(String token, long vehicleId, ServiceHistoryRequestIf serviceHistoryRequestIf) throws UnauthorizedException {
        // Passes vehicleId and the request to addService in that order, keyed the same way as
        // getServiceHistory.
        return serviceHistoryService.addService(token,vehicleId,serviceHistoryRequestIf);
    }

    @Override
    public ResponseJsonModel deleteServiceHistory(String token, long vehicleId) throws UnauthorizedException {
        return serviceHistoryService.removeService(token,vehicleId);
    }

    @Override
    public int getOdometerReading(String token,long vehicleId) throws UnauthorizedException {
        // Returns the proxy's int reading, with no conversion or rounding done in this class.
        return serviceHistoryService.getOdoReading(token,vehicleId);
    }

}
