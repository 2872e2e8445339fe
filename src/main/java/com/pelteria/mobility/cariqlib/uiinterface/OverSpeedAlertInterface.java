/*
 * Declares a read and an update of a car's over-speed alert setting, both keyed by access token
 * and primitive car id.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.OverSpeedSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.OverSpeedSettingResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface OverSpeedAlertInterface {
    OverSpeedSettingResponseModel getOverSpeedAlertSetting(String accessToken,
                                                           long carId)
            throws UnauthorizedException;

    /**
     * The update takes a request interface rather than the response model that the getter returns.
     */
    ResponseJsonModel updateOverSpeedSetting(
            String accessToken,
            long carId,
            OverSpeedSettingRequestIf overSpeedSettingIf) throws UnauthorizedException;
}
