/*
 * Fetches fleet dashboard data using the session auth header and posts the FleetResponseModel on
 * the default EventBus as a plain, non-sticky event, so only subscribers registered at that moment
 * receive it. Failures are logged and nothing is posted, so listeners receive no event for an
 * error.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.FleetIQDashboardImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.FleetIQDashboardInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class FleetService extends PelteRiaIntentService {

    private FleetIQDashboardInterface mService;
    private SharedPreferences mSharedPrefs;
    private String authHeader;

    public FleetService() {
        super("FleetService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // A null intent is ignored entirely: no header is read and no request is made.
        if (null != intent) {

            mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);

            authHeader = Utils.getAuthHeader(mSharedPrefs);

            mService = new FleetIQDashboardImpl();

            getFleet();


        }

    }

    private void getFleet() {
        try {
            FleetResponseModel response = mService.getFleet(authHeader);

            // The response object is posted directly, so subscribers receive it by matching on the
            // FleetResponseModel type.
            EventBus.getDefault().post(response);
        } catch (UnauthorizedException e) {
            String exception = ExceptionUtil.getException(e);
            LogUtility.NoteLog(e);
        } catch (RetrofitError e) {
            e.printStackTrace();
            LogUtility.NoteLog(e);
        } catch (Exception e) {
            String exception = e.getMessage();
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }
}
