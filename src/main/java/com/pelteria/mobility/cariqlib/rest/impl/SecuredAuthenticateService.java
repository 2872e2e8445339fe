/*
 * Validates a login by passing the request, together with a fixed class constant, to
 * authenticateService, which is inherited from AbstractAuthenticationService.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class SecuredAuthenticateService extends AbstractAuthenticationService {

    /**
     * Sent as the second argument of every authenticateSecureUser call from this class.
     */
    private static final String securedToken = "SECURED_TOKEN_PLACEHOLDER";

    @Override
    public AuthResponseModel getValidateLogin(AuthRequestImpl authRequestImpl) throws UnauthorizedException {
        return authenticateService.authenticateSecureUser(authRequestImpl, securedToken);
    }
}
