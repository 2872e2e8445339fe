/*
 * Covers the two calls of password recovery: requestForForgotPassWord asks the service to send a
 * verification code, and resetPassword submits a ResetPasswordRequestIf under a token. Both go
 * through a ForgotPasswordService proxy on the general RestConnection adapter. Nothing here links
 * the two calls or keeps state between them.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ForgotPasswordService;
import com.pelteria.mobility.cariqlib.uiinterface.ForgotPasswordInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Implementation of the {@link ForgotPasswordInterface} using a RESTful ForgotPasswordService.
 */

public class ForgotPasswordServiceImpl implements ForgotPasswordInterface {

    private ForgotPasswordService forgotPasswordService;

    {
        // Each instance creates its own proxy in this initializer, ahead of the empty constructor.
        forgotPasswordService = RestConnection.getRestAdapter().create(ForgotPasswordService.class);
    }

    public ForgotPasswordServiceImpl() {
    }

    @Override
    public ResponseJsonModel requestForForgotPassWord(ForgotPasswordRequestIf
                                                              forgotPasswordRequestIf) throws UnauthorizedException {
        // The interface name differs from the service's sendVerificationCode, and this request is
        // sent without any token.
        return forgotPasswordService.sendVerificationCode(forgotPasswordRequestIf);
    }

    @Override
    public ResponseJsonModel resetPassword(String token, ResetPasswordRequestIf resetPasswordRequestIf1)
            throws UnauthorizedException {
        return forgotPasswordService.resetPassword(token, resetPasswordRequestIf1);
    }
}
