/*
 * Reports a navigation event to the server and tells the rest of the app the result through
 * EventBus. The request is not read from the start intent but from the sticky
 * NavigationEventRequest last posted on the default bus. Every outcome ends in exactly one
 * MessageEvent post with display text: success, a null response, or any caught exception. The
 * service registers on the bus while handling an intent and unregisters in onDestroy.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.rest.impl.NavigationEventServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.NavigationEventInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class CreateNavEventService extends PelteRiaIntentService {

    private NavigationEventInterface navigationEventInterface;
    private String authHeader;
    private SharedPreferences mSharedPrefs;

    public CreateNavEventService() {
        super("UpdateProfileService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Returns the most recent sticky event of this type, or null if none was posted; a null
        // request is still passed on to createEvent.
        NavigationEventRequest navigationEventRequest = EventBus.getDefault().getStickyEvent(NavigationEventRequest.class);

        mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), MODE_PRIVATE);

        authHeader = Utils.getAuthHeader(mSharedPrefs);

        navigationEventInterface = new NavigationEventServiceImpl();

        createNavigationEvent(navigationEventRequest);
    }

    /**
     * Left empty: it gives the registered subscriber an onEvent method for NavigationEventRequest,
     * while the request itself is read through getStickyEvent.
     */
    public void onEvent(NavigationEventRequest navigationEventRequest) {
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard means a service destroyed without ever handling an intent does
        // not try to unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void createNavigationEvent(NavigationEventRequest navigationEventRequest) {
        try {

            Object response = navigationEventInterface.createEvent(authHeader, navigationEventRequest);

            // Any non-null response counts as success; its contents are not inspected.
            if (response != null) {
                MessageEvent messageEvent = new MessageEvent("Event reported successfully");
                EventBus.getDefault().post(messageEvent);
            } else {
                MessageEvent messageEvent = new MessageEvent("Error reporting event. Please try again");
                EventBus.getDefault().post(messageEvent);
            }

        } catch (UnauthorizedException e) {
            // For authorization failures the message text comes from ExceptionUtil, while the
            // generic catch below posts e.getMessage(), which may be null.
            String exception = ExceptionUtil.getException(e);
            MessageEvent messageEvent = new MessageEvent(exception);
            EventBus.getDefault().post(messageEvent);
            LogUtility.NoteLog(e);

        } catch (RetrofitError e) {
            e.printStackTrace();
            MessageEvent messageEvent = new MessageEvent("Unable to connect to server. Please try again later.");
            EventBus.getDefault().post(messageEvent);
            LogUtility.NoteLog(e);

        } catch (Exception e) {
            String exception = e.getMessage();
            MessageEvent messageEvent = new MessageEvent(exception);
            EventBus.getDefault().post(messageEvent);
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

}
