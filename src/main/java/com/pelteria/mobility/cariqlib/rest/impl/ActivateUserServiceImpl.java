/*
 * Implements ActivateUserInterface by forwarding to a Retrofit ActivateUserService proxy created
 * per instance, with no local checks or transformation.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ActivateUserRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ActivateUserService;
import com.pelteria.mobility.cariqlib.uiinterface.ActivateUserInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class ActivateUserServiceImpl implements ActivateUserInterface {
    private ActivateUserService activateUserService = RestConnection.getRestAdapter().create(ActivateUserService.class);

    @Override
    public ResponseJsonModel resendActivationCode(String authToken, SingleValueRequestIf request)
            throws UnauthorizedException {
        // resendActivationCode maps to the service's resendVerificationCode, and the request
        // object is passed as given.
        return activateUserService.resendVerificationCode(authToken, request);
    }

    @Override
    public ResponseJsonModel activateAccount(String authToken, ActivateUserRequestIf activateUserRequestIf)
            throws UnauthorizedException {
        // activateAccount maps to activateUser in the same way, returning the proxy's
        // ResponseJsonModel directly.
        return activateUserService.activateUser(authToken, activateUserRequestIf);
    }
}
