/*
 * Declares a login that yields a LoginAccessModel, and a call named resendOTPIgnition that posts a
 * map body.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.SecureReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;

public interface SecureInterface {

    LoginAccessModel actionExecuteLogin(String accessTok, SecureReqPojo secureReqPojo)
            throws UnauthorizedException;

    /**
     * The body is a raw HashMap, so its keys and value types are not checked at compile time.
     */
    ResponseJsonModel resendOTPIgnition(String accessToken,
                                         HashMap body) throws UnauthorizedException;
}
