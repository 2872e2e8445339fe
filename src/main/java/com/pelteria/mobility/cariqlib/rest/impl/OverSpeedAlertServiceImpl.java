/*
 * Passes over-speed alert reads and updates for one vehicle, keyed by vehicleId, to a REST proxy
 * and returns its models unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.OverSpeedSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.OverSpeedSettingResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.OverSpeedAlertService;
import com.pelteria.mobility.cariqlib.uiinterface.OverSpeedAlertInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class OverSpeedAlertServiceImpl implements OverSpeedAlertInterface{
    private OverSpeedAlertService overSpeedAlertService = RestConnection.getRestAdapter().create(OverSpeedAlertService.class);

    @Override
    public OverSpeedSettingResponseModel getOverSpeedAlertSetting(String token, long vehicleId) throws UnauthorizedException {
        // The interface method getOverSpeedAlertSetting maps onto the proxy's getOverSpeedSetting,
        // so renaming either side must keep this link.
        return overSpeedAlertService.getOverSpeedSetting(token, vehicleId);
    }

    @Override
    public ResponseJsonModel updateOverSpeedSetting(String token, long vehicleId, OverSpeedSettingRequestIf overSpeedSettingRequestIf) throws UnauthorizedException {
        // No field of the request is checked or copied here before it goes to the proxy.
        return overSpeedAlertService.updateOverSpeedSetting(token,vehicleId,overSpeedSettingRequestIf);
    }
}
