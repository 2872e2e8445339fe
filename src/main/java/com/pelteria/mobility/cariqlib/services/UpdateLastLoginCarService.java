/*
 * Tells the server which car is the user's last logged-in, default car. The request comes from the
 * sticky SingleValueRequestImpl on the default EventBus and is sent with an auth header through
 * CommonServiceImpl. Nothing is reported back to the caller, and both success and each failure are
 * only logged.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.CommonServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.CommonAPIInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * This class is used to update the user's last login (default) car on the server.
 */
public class UpdateLastLoginCarService extends PelteRiaIntentService {

    private CommonAPIInterface commonAPIService;
    private SingleValueRequestIf singleValueRequestIf;
    private String authHeader;

    public UpdateLastLoginCarService() {
        super("UpdateLastLoginCarService");
    }

    @Override
    protected void onHandleIntentService(Intent workIntent) {
        getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                Context.MODE_PRIVATE);
        // Unlike the other services, this one never reads the intent, so the call is made for a
        // null intent too. The header comes from the no-argument Utils.getAuthHeader.
        authHeader = Utils.getAuthHeader();
        commonAPIService = new CommonServiceImpl();
        // This service never registers with the bus. getStickyEvent works without registration and
        // returns null if no such sticky event was posted.
        singleValueRequestIf = EventBus.getDefault().getStickyEvent(SingleValueRequestImpl.class);
        updateLastLoginCar();
    }

    /**
     * API method call to change last logged in car
     * */
    private void updateLastLoginCar() {
        LogUtils.LOGD("UpdateLastLoginCarService", "Changing default car");
        try {
            // The call's return value is ignored; reaching the next log line only means that no
            // exception was thrown.
            commonAPIService.changeLastLoginCarId(authHeader, singleValueRequestIf);
            LogUtils.LOGD("UpdateLastLoginCarService", "Default car changed!!");
        } catch (UnauthorizedException e) {
            ExceptionUtil.getException(e);
            LogUtility.NoteLog(e);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            LogUtility.NoteLog(retrofitError);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    public void onEvent(SingleValueRequestImpl carId) {

    }
}
