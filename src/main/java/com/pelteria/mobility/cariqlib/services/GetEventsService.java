/*
 * Loads navigation events inside a map bounding box for one category and page, and publishes the
 * rows as a sticky EventsList on the default EventBus. The query comes from the latest sticky
 * GetEventsRequest, so the caller posts that before starting the service. The service stays
 * registered on the bus until onDestroy unregisters it. Errors are only logged: no event or
 * message is posted, so subscribers see nothing new on failure.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.eventbus.model.EventsList;
import com.pelteria.mobility.cariqlib.eventbus.model.GetEventsRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEvent;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.rest.impl.NavigationEventServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.NavigationEventInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.RetrofitError;

public class GetEventsService extends PelteRiaIntentService {
    private SharedPreferences mSharedPrefs;
    private String authHeader;
    private NavigationEventInterface navigationEventInterface;

    public GetEventsService() {
        super("GetEventsService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // The request is read from the sticky event posted by the caller
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GetEventsRequest request = EventBus.getDefault().getStickyEvent(
                GetEventsRequest.class);

        mSharedPrefs = getSharedPreferences(
                AppConstants.APP_SHARED_PREFERENCES.name(), Context.MODE_PRIVATE);
        authHeader = Utils.getAuthHeader(mSharedPrefs);

        navigationEventInterface = new NavigationEventServiceImpl();

        NavigationEventResponse response = getNavigationEvents(request);

        // A null response means the call failed. Posting the list sticky lets a screen that
        // subscribes later still receive it.
        if (response != null) {
            List<NavigationEvent> events = response.getRows();
            EventBus.getDefault().postSticky(new EventsList(events));
        }
    }

    // Empty handler; the request is read as a sticky event
    public void onEvent(GetEventsRequest event) {
        // Do Nothing;
    }

    private NavigationEventResponse getNavigationEvents(GetEventsRequest request) {
        try {
            // The request's getters are passed in this order: category, the north-east corner, the
            // SouthEast corner, page size, then page number.
            return navigationEventInterface.getEvents(authHeader, request.getCategory(), request.getNorthEastLat(), request.getNorthEastLong(),
                    request.getSouthEastLat(), request.getSouthEastLong(), request.getPageSize(), request.getPageNo());
        } catch (UnauthorizedException e) {
            ExceptionUtil.getException(e);
            LogUtility.NoteLog(e);
        } catch (RetrofitError er) {
            er.printStackTrace();
            LogUtility.NoteLog(er);
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
            LogUtility.NoteLog(ex);
        }
        // Reached only after a caught failure; it tells the caller to post nothing.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
