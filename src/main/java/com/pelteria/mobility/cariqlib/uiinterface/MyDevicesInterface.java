/*
 * Declares a single call that exchanges an access token for the list of device details.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DeviceDetailResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface MyDevicesInterface {

    /**
     * The list is returned directly, and callers must handle the checked UnauthorizedException.
     */
    List<DeviceDetailResponseModel> getListOfDevices(String
                                   accessToken) throws
            UnauthorizedException;
}
