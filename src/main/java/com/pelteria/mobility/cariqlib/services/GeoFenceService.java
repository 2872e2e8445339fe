/*
 * Sends a geofence alert setting for the current car to the server and reports the outcome as a
 * MessageEvent on the default EventBus. The request body does not come from the intent. It is the
 * latest sticky GeoFenceSettingRequestImpl, so a caller must post that sticky event before
 * starting the service. Each handled intent first reads the auth header and car id from the app's
 * private shared preferences. It stops quietly when no car id is stored, and otherwise calls
 * updateSetting.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.requestmodel.GeoFenceSettingRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.GeoFenceSettingRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.UserCarSettingServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.UserCarSettingInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class GeoFenceService extends PelteRiaIntentService {
    private SharedPreferences mSharedPrefs;
    private String authHeader;
    private long carId;
    private UserCarSettingInterface geoFenceAlertService;
    private GeoFenceSettingRequestIf geoFenceSettingRequestIf;

    public GeoFenceService() {
        super("GeoFenceService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
        authHeader = Utils.getAuthHeader(mSharedPrefs);
        String carId_ = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");
        // With no stored car there is nothing to update, so no message is posted either.
        if (carId_.isEmpty()) {
            return;
        }

        carId = Long.parseLong(carId_);

        geoFenceAlertService = new UserCarSettingServiceImpl();
        EventBus eventBus = EventBus.getDefault();
        // Registering needs the public onEvent method below; the object is unregistered right
        // after the sticky read, before the network call starts.
        eventBus.register(this);
        // Null when no request of this type has been posted sticky.
        geoFenceSettingRequestIf = eventBus.getStickyEvent(GeoFenceSettingRequestImpl.class);
        eventBus.unregister(this);

        updateSetting();
    }

    public void onEvent(GeoFenceSettingRequestImpl request) {
        // Do Nothing
    }


    private void updateSetting() {
        try {
            // Any non-null reply counts as saved; a null reply posts the string-resource error
            // text instead.
            if(geoFenceAlertService.updateGeoFenceSetting(authHeader, carId, geoFenceSettingRequestIf)!=null) {
                EventBus.getDefault().post(new MessageEvent("Geofence alert saved"));
            }
            else{
                EventBus.getDefault().post(new MessageEvent(getString(R.string.err_saving_alerts)));
            }
        }
        catch (UnauthorizedException e) {
            // Each failure kind maps to its own message: authorisation errors use the text from
            // ExceptionUtil, network errors use a fixed retry text, and anything else uses the
            // exception's own message, which may be null.
            String messageToShow = ExceptionUtil.getException(e);
            EventBus.getDefault().post(new MessageEvent(messageToShow));
            LogUtility.NoteLog(e);
        }
        catch (RetrofitError er) {
            er.printStackTrace();
            EventBus.getDefault().post(new MessageEvent("Unable to connect to server. Please try again later."));
            LogUtility.NoteLog(er);
        }
        catch (Exception ex) {
            String exceptionMessage = ex.getMessage();
            EventBus.getDefault().post(new MessageEvent(exceptionMessage));
            ex.printStackTrace();
            LogUtility.NoteLog(ex);
        }
    }
}
