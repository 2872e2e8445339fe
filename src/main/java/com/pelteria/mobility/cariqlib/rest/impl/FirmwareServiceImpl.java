/*
 * Asks for a car's firmware update status by forwarding the token and car id to a Retrofit proxy
 * of FirmwareService built from the default REST adapter.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CheckFirmwareUpdateResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.FirmwareService;
import com.pelteria.mobility.cariqlib.uiinterface.FirmwareInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class FirmwareServiceImpl implements FirmwareInterface {

    private FirmwareService firmwareService = RestConnection.getRestAdapter().create(FirmwareService.class);

    /**
     * Exposed as checkUpdate but calls getFirmwareUpdateStatus.
     */
    @Override
    public CheckFirmwareUpdateResponseModel checkUpdate(String authToken, long carId) throws UnauthorizedException {
        return firmwareService.getFirmwareUpdateStatus(authToken, carId);
    }

}
