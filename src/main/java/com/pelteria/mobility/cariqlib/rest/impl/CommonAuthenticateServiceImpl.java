/*
 * Login path that AbstractAuthenticationService.getInstance returns for non-INSURE flavours; it
 * sends the request straight to the inherited proxy's authenticateUser call.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class CommonAuthenticateServiceImpl extends AbstractAuthenticationService {


    @Override
    public AuthResponseModel getValidateLogin(AuthRequestImpl login) throws UnauthorizedException {
        return authenticateService.authenticateUser(login);
    }

}
