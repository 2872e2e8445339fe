/*
 * Updates the user's profile. The request body is read from a sticky ProfileRequestImpl on the
 * default EventBus and sent with the stored auth header through ProfileServiceImpl. The outcome is
 * posted back on the same bus as a MessageEvent. A non-null response relays the first message the
 * server returned and logs a PROFILE_UPDATED Firebase event, while a null response, an auth
 * failure, a Retrofit error or any other exception each post their own text. The intent is not
 * read, so callers must post the sticky request before starting the service.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.ProfileRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.ProfileRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.ProfileServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.ProfileInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * API class for updating user profile
 */
public class UpdateProfileService extends PelteRiaIntentService {

    private ProfileInterface profileInterface;
    private ProfileRequestIf profileRequestIf;
    private String authHeader;
    private SharedPreferences mSharedPrefs;

    public UpdateProfileService() {
        super("UpdateProfileService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // Registration happens before the try, so the finally block unregisters only after a
        // successful registration. The bus accepts it because of the onEvent method below.
        EventBus.getDefault().register(this);
        try {
            // Returns null if no ProfileRequestImpl was posted as sticky, and that null is passed
            // to the update call as it is.
            profileRequestIf = EventBus.getDefault().getStickyEvent(ProfileRequestImpl.class);
            mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);
            authHeader = Utils.getAuthHeader(mSharedPrefs);
            profileInterface = new ProfileServiceImpl();
            updateProfile();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Method for making server call to update user profile
     */
    private void updateProfile() {
        try {
            ResponseJsonModel responseJsonModel = profileInterface.updateUserProfile(authHeader, profileRequestIf);
            if (responseJsonModel != null) {
                // Only the first entry of the response's message list is shown. If the list has no
                // first element, the exception thrown here is caught by the last handler, which
                // posts that exception's message instead.
                EventBus.getDefault().post(new MessageEvent(responseJsonModel.getMessages().get(0)));
                FirebaseEventManager.logFirebaseEvent(this,
                        FirebaseEvents.PROFILE_UPDATED.name(), new Bundle());
            } else {
                EventBus.getDefault().post(new MessageEvent("Error updating profile. Please try again"));
            }
        } catch (UnauthorizedException e) {
            ExceptionUtil.getException(e);
            // Subscribers receive the exception's own message here rather than a fixed text.
            EventBus.getDefault().post(new MessageEvent(e.getMessage()));
            LogUtility.NoteLog(e);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            EventBus.getDefault().post(new MessageEvent("Unable to connect to server. Please try again later."));
            LogUtility.NoteLog(retrofitError);
        } catch (Exception e) {
            // The exception's message is posted as the event text, and it may be null when the
            // exception carries none.
            String message = e.getMessage();
            EventBus.getDefault().post(new MessageEvent(message));
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    /**
     * EventBus handler; the profile request itself is read as a sticky event
     *
     * @param reg Holds User Profile Details
     */
    public void onEvent(ProfileRequestImpl reg) {
    }

}
