/*
 * Declares user registration in two variants plus a timezone list lookup, all sending an access
 * token.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.RegisterUserRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface RegisterUserInterface {
    ResponseJsonModel registerUser(String accessToken,
                                   RegisterUserRequestIf user) throws UnauthorizedException;

    /**
     * Has the same parameters and return type as registerUser, so only the name tells callers
     * which variant they reach.
     */
    ResponseJsonModel registerUserV2(String accessToken,
                                   RegisterUserRequestIf user) throws
            UnauthorizedException;

    /**
     * Same signature as SettingsInterface.getTimezoneList.
     */
    List<TimeZoneResponseModel> getTimezoneList(String accessToken)
            throws UnauthorizedException;
}
