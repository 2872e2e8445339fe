/*
 * Registers devices and updates which car a device is mapped to, by forwarding each auth token and
 * request body to a Retrofit proxy of DeviceService built from the default REST adapter. Both
 * calls block and return the server's ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.CarDeviceMapRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DeviceService;
import com.pelteria.mobility.cariqlib.uiinterface.DeviceInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class DeviceServiceImpl implements DeviceInterface {
    private DeviceService deviceService = RestConnection.getRestAdapter().create(DeviceService.class);

    /**
     * Exposed as addNewDevice but maps to the service's registerNewDevice call.
     */
    public ResponseJsonModel addNewDevice(String authToken, SingleValueRequestIf singleValueRequestIf) throws UnauthorizedException {
        return deviceService.registerNewDevice(authToken, singleValueRequestIf);
    }

    public ResponseJsonModel updateCarDeviceMapping(String authToken, CarDeviceMapRequestIf carDeviceMapRequestIf) throws UnauthorizedException {
        return deviceService.updateDeviceCar(authToken, carDeviceMapRequestIf);
    }
}
