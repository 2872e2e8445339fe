/*
 * Declares a read and an update of user settings plus a timezone list lookup, all from an access
 * token.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.UserSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public interface SettingsInterface {

    /**
     * isRandomImage is a primitive boolean, so callers must always choose a value.
     */
    UserSettingResponseModel getUserSetting(String accessToken,
                                            boolean isRandomImage)
            throws UnauthorizedException;

    ResponseJsonModel updateUserSetting(String accessToken,
                                        UserSettingRequestIf req) throws UnauthorizedException;

    /**
     * Same signature as RegisterUserInterface.getTimezoneList, so one class can satisfy both.
     */
    List<TimeZoneResponseModel> getTimezoneList(String accessToken)
            throws UnauthorizedException;

}
