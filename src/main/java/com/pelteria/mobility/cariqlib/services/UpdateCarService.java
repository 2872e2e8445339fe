/*
 * Updates an existing car's details. The request body comes from a sticky UpdateCarRequestImpl on
 * the default EventBus and the car id comes from the intent's carId extra; both go with the stored
 * auth header to CarServiceImpl. The outcome is posted back on the same bus as a MessageEvent: a
 * success text plus a CAR_INFO_UPDATED Firebase event, a fixed failure text for a null result, the
 * exception message for auth and other errors, or a connection text for Retrofit errors. Callers
 * post the sticky request before starting the service.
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
import com.pelteria.mobility.cariqlib.requestmodel.UpdateCarRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdateCarRequestIf;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * This class is responsible for updating car details
 */
public class UpdateCarService extends PelteRiaIntentService {

    private CarInterface carInterface;
    private UpdateCarRequestIf updateCarRequestIf;
    private String authHeader;
    private SharedPreferences mSharedPrefs;
    /**
     * Starts at 0 and is replaced from the intent on each run.
     */
    private long carId = 0;

    public UpdateCarService() {
        super("UpdateCarService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        if (intent != null) {
            // The bus accepts this registration only because of the onEvent method below.
            // Unregistering sits in the finally block, so the service leaves the bus even if the
            // update throws past its own catches.
            EventBus.getDefault().register(this);
            updateCarRequestIf = EventBus.getDefault().getStickyEvent(UpdateCarRequestImpl.class);
            mSharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);
            // An intent without a carId extra yields 0, and 0 is still sent as the car id.
            carId = intent.getLongExtra("carId", 0);
            authHeader = Utils.getAuthHeader(mSharedPrefs);
            carInterface = new CarServiceImpl();
            try {
                updateCarDetail();
            } finally {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * API Method call to make the server call for update car details request
     * */
    private void updateCarDetail() {
        try {
            // Only null versus non-null is checked; the returned object is not inspected.
            if (carInterface.updateCarDetail(authHeader, carId, updateCarRequestIf) != null) {
                EventBus.getDefault().post(new MessageEvent("Car details updated successfully"));
                FirebaseEventManager.logFirebaseEvent(this,
                        FirebaseEvents.CAR_INFO_UPDATED.name(), new Bundle());
            } else {
                EventBus.getDefault().post(new MessageEvent("Error updating car details. Please try again"));
            }
        } catch (UnauthorizedException e) {
            String message = e.getMessage();
            EventBus.getDefault().post(new MessageEvent(message));
            LogUtility.NoteLog(e);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            EventBus.getDefault().post(new MessageEvent("Unable to connect to server. Please try again later."));
            LogUtility.NoteLog(retrofitError);
        } catch (Exception e) {
            String message = e.getMessage();
            EventBus.getDefault().post(new MessageEvent(message));
            e.printStackTrace();
            LogUtility.NoteLog(e);
        }
    }

    public void onEvent(UpdateCarRequestImpl reg) {

    }

}
