/*
 * Fetches the device detail list for a bearer token by forwarding it to a MyDeviceService proxy on
 * the general RestConnection adapter.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DeviceDetailResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.MyDeviceService;
import com.pelteria.mobility.cariqlib.uiinterface.MyDevicesInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Implementation of the {@link MyDevicesInterface} using a RESTful MyDeviceService.
 */
public class MyDeviceServiceImpl implements MyDevicesInterface {
    private MyDeviceService myDeviceService;
    {
        myDeviceService = RestConnection.getRestAdapter().create(MyDeviceService.class);
    }

    @Override
    public List<DeviceDetailResponseModel> getListOfDevices(String token) throws UnauthorizedException {
        // getListOfDevices maps to the service's getDeviceDetailList. The list is returned as
        // received, with no filtering or sorting here.
        return myDeviceService.getDeviceDetailList(token);
    }
}
