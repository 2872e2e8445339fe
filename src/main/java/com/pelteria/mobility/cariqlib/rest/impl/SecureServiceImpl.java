/*
 * Runs secured actions for ignition and for login through a REST proxy, each paired with an OTP
 * resend call. The execute calls post a SecureReqPojo and the resend calls post a raw HashMap of
 * parameters. actionExecuteLogin is the only method that returns a LoginAccessModel rather than a
 * ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.SecureReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.SecureService;
import com.pelteria.mobility.cariqlib.uiinterface.SecureInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;

public class SecureServiceImpl implements SecureInterface {

    private SecureService secureService = RestConnection.getRestAdapter().create(SecureService.class);

    public ResponseJsonModel actionExecuteIgnition(String token, SecureReqPojo secureReqPojo) throws UnauthorizedException {
        // actionExecuteIgnition maps onto the proxy's plain actionExecute.
        return secureService.actionExecute(token, secureReqPojo);
    }

    @Override
    public ResponseJsonModel resendOTPIgnition(String token, HashMap params) throws UnauthorizedException {
        // params is a raw HashMap, so the compiler checks neither key nor value types, and it is
        // passed to the proxy as it is.
        return secureService.resendOTP(token, params);
    }

    @Override
    public LoginAccessModel actionExecuteLogin(String token, SecureReqPojo secureReqPojo) throws UnauthorizedException {
        return secureService.actionExecuteLogin(token, secureReqPojo);
    }

    public ResponseJsonModel resendOTPLogin(String token, HashMap params) throws UnauthorizedException {
        // Same pattern as resendOTPIgnition, but it calls the proxy's login-specific
        // resendOTPLogin.
        return secureService.resendOTPLogin(token, params);
    }
}
