/*
 * Declares account calls that answer with a ResponseJsonModel: registerELUA needs only the auth
 * header, while updateUserPassword also takes an UpdatePasswordRequestIf, and both may throw
 * UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface AccountInterface {
    /**
     * To register/update driver for existing fleet
     */
    ResponseJsonModel registerELUA(String authHeader)
            throws UnauthorizedException;

    /**
     * To update user password
     */
    ResponseJsonModel updateUserPassword(String authHeader,
                                         UpdatePasswordRequestIf request)
            throws UnauthorizedException;
}
