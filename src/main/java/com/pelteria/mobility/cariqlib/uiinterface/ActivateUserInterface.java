/*
 * Declares the two account activation calls, each taking the auth header first and returning a
 * ResponseJsonModel; activateAccount sends an ActivateUserRequestIf, while resendActivationCode
 * sends a SingleValueRequestIf.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.ActivateUserRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface ActivateUserInterface {
    /** APi to activate user account */
    ResponseJsonModel activateAccount(String authHeader, ActivateUserRequestIf request) throws UnauthorizedException;

    /** APi to resend activation code for user account */
    ResponseJsonModel resendActivationCode(String authHeader, SingleValueRequestIf request) throws UnauthorizedException;
}
