/*
 * Handles one-time-password login through a LoginAccessService proxy on the general adapter.
 * requestOTP or requestOTPV2 asks for a code, and processOTP submits a LoginAccessModel and gets
 * one back. None of these methods declare UnauthorizedException, unlike most classes in this
 * package.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LoginAccessModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.LoginAccessService;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

public class LoginAccessServiceImpl {

    private LoginAccessService loginAccessService;

    {
        loginAccessService = RestConnection.getRestAdapter().create(LoginAccessService.class);
    }

   public LoginAccessServiceImpl(){

    }

    public ResponseJsonModel requestOTP(String bearerToken,LoginAccessModel loginAccessModel){
        return loginAccessService.requestOTP(bearerToken,loginAccessModel);
    }

    public ResponseWithIdModel requestOTPV2(String bearerToken,LoginAccessModel loginAccessModel){
        // Takes the same input as requestOTP, but the result is a ResponseWithIdModel rather than
        // a ResponseJsonModel.
        return loginAccessService.requestOTPV2(bearerToken,loginAccessModel);
    }

    public LoginAccessModel processOTP(String bearerToken, LoginAccessModel loginAccessModel){
        return loginAccessService.processOTP(bearerToken,loginAccessModel);
    }


}
