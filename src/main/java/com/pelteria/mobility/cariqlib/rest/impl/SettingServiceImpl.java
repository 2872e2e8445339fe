/*
 * Reads the time zone list and the user setting, and updates the setting, through a REST proxy,
 * returning its results unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.UserSettingRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.SettingService;
import com.pelteria.mobility.cariqlib.uiinterface.SettingsInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class SettingServiceImpl implements SettingsInterface {
    /**
     * Built per instance in the field initializer from the default adapter.
     */
    private SettingService settingService = RestConnection.getRestAdapter().create(SettingService.class);

    @Override
    public List<TimeZoneResponseModel> getTimezoneList(String token) throws UnauthorizedException {
        // Mirrors RegisterUserServiceImpl.getTimezoneList but goes through SettingService's own
        // getTimeZoneList.
        return settingService.getTimeZoneList(token);
    }

    @Override
    public UserSettingResponseModel getUserSetting(String token, boolean getDefaultSetting) throws UnauthorizedException {
        return settingService.getUserSetting(token);
    }

    @Override
    public ResponseJsonModel updateUserSetting(String token, UserSettingRequestIf userSettingRequestIf) throws UnauthorizedException {
        // The request object is passed to updateUserSetting without being checked or copied here.
        return settingService.updateUserSetting(token,userSettingRequestIf);
    }

}
