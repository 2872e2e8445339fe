/*
 * Sends user registration requests through a REST proxy in two forms, registerUser and
 * registerUserV2, and fetches the time zone list. Both registration methods take the same token
 * and RegisterUserRequestIf and differ only in which proxy method they call.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.RegisterUserRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.RegisterUserService;
import com.pelteria.mobility.cariqlib.uiinterface.RegisterUserInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class RegisterUserServiceImpl implements RegisterUserInterface {
    private RegisterUserService registerUserService = RestConnection.getRestAdapter().create(RegisterUserService.class);

    @Override
    public ResponseJsonModel registerUser(String token, RegisterUserRequestIf registerUserRequestIf) throws UnauthorizedException {
        return  registerUserService.registerUser(token,registerUserRequestIf);
    }

    @Override
    public ResponseJsonModel registerUserV2(String token, RegisterUserRequestIf registerUserRequestIf) throws UnauthorizedException {
        // Keeps the V2 path separate from registerUser. Merging the two would send every
        // registration to one proxy method.
        return  registerUserService.registerUserV2(token, registerUserRequestIf);
    }

    @Override
    public List<TimeZoneResponseModel> getTimezoneList(String token) throws UnauthorizedException {
        // Has the same call shape as SettingServiceImpl.getTimezoneList but goes through
        // RegisterUserService's getTimeZoneList.
        return registerUserService.getTimeZoneList(token);
    }

}
