/*
 * Declares the forgot and reset password calls for ordinary users, each returning a
 * ResponseJsonModel; requestForForgotPassWord takes no auth header, unlike resetPassword, yet both
 * still declare UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface ForgotPasswordInterface {
    /** Api to request for forgot password */
    ResponseJsonModel requestForForgotPassWord(ForgotPasswordRequestIf request) throws UnauthorizedException;

    /** Api to request for reset password */
    ResponseJsonModel resetPassword(String authHeader,
                                    ResetPasswordRequestIf request) throws UnauthorizedException;
}
