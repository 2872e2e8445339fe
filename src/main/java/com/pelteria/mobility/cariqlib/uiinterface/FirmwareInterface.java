/*
 * Declares one firmware update check keyed by a primitive long id, returning a
 * CheckFirmwareUpdateResponseModel or throwing UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CheckFirmwareUpdateResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface FirmwareInterface {
    /**
     * To get the firmware update details
     */
    CheckFirmwareUpdateResponseModel checkUpdate
    (String authHeader,
     long id)
            throws UnauthorizedException;

}
