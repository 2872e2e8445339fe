/*
 * Saves the user's app settings. Each intent carries the unit, the time zone id and the
 * location-tracking flag as extras, which are wrapped in a UserSettingRequestImpl and sent with
 * the stored auth header through SettingServiceImpl. Every outcome ends in a short toast through
 * showMessage: a fixed success or failure text for a returned or null result, a fixed connection
 * text for Retrofit errors, and the exception's message for auth or other errors. The fields are
 * filled anew on each call and used only within it.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.requestmodel.UserSettingRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.UserSettingRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.SettingServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.SettingsInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.RetrofitError;

/**
 * API call for saving user's app settings
 */
public class SaveSettingsService extends PelteRiaIntentService {

    private SettingsInterface settingsInterface;
    private UserSettingRequestIf userSettingRequestIf;
    private String authHeader;
    private SharedPreferences mSharedPrefs;

    public SaveSettingsService() {
        super("SaveSettingsService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // Preferences, auth header and service are set up before the null check, so they are
        // refreshed even when the intent is null.
        mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                Context.MODE_PRIVATE);
        authHeader = Utils.getAuthHeader(mSharedPrefs);
        settingsInterface = new SettingServiceImpl();

        if (intent != null) {
            // Missing extras fall back to 0 for the time zone, false for tracking and null for the
            // unit, so a request is still sent when the caller leaves a value out.
            long timezone = intent.getLongExtra(UserSessionEnum.TIME_ZONE_ID.name(), 0);
            String unit = intent.getStringExtra(UserSessionEnum.UNIT.name());
            boolean track_location = intent.getBooleanExtra(UserSessionEnum.TRACK_LOCATION.name(), false);

            userSettingRequestIf = new UserSettingRequestImpl(unit, timezone, track_location);

            try {
                // Any non-null result counts as success; its contents are not read.
                if (settingsInterface.updateUserSetting(authHeader, userSettingRequestIf) != null) {
                    showMessage("Settings saved");
                } else {
                    showMessage("Error saving settings. Please try again");
                }
            } catch (UnauthorizedException e) {
                String message = ExceptionUtil.getException(e);
                showMessage(message);
                LogUtility.NoteLog(e);
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                showMessage("Unable to connect to server. Please try again later.");
                LogUtility.NoteLog(retrofitError);
            } catch (Exception e) {
                String message = e.getMessage();
                showMessage(message);
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
        }
    }

    /**
     * Show message on the UI thread
     *
     * @param msg Message for UI
     */
    public void showMessage(final String msg) {
        // Posting to a Handler on the main looper lets this method be called from any thread,
        // since the toast is then created and shown on the main thread.
        Handler mainThread = new Handler(getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
