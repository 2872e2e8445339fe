/*
 * Declares the login check, which takes a concrete AuthRequestImpl and no auth header and returns
 * an AuthResponseModel.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface AuthenticateInterface {
    AuthResponseModel getValidateLogin(AuthRequestImpl request)
            throws UnauthorizedException;
}
