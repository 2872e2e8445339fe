/*
 * Registers a new car with the server in the background. The request object comes from a sticky
 * RegisterCarRequestImpl that a caller left on the default EventBus, and it is sent with the
 * stored auth header through CarServiceImpl. On a non-null response the returned id is saved in
 * the app's shared preferences and CarProfilePicUploadService is started. Nothing else supplies
 * the request, so the sticky event must be posted before this service starts. Failures are only
 * logged and no message reaches the user.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.ImageConstants;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterCarRequestImpl;
import com.pelteria.mobility.cariqlib.requestmodelif.RegisterCarRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

/**
 * API class for registering new user's car
 */
public class RegisterCarService extends PelteRiaIntentService {

    /**
     * Request taken from the sticky event; each handled intent overwrites it.
     */
    RegisterCarRequestIf mRegisterCar;

    public RegisterCarService() {
        super("RegisterCarService");
    }

    @Override
    protected void onHandleIntentService(Intent workIntent) {
        if (workIntent != null) {
            // Registering with the default bus needs a public onEvent method, which is why the
            // empty handler below exists. The sticky lookup returns the last
            // RegisterCarRequestImpl posted as sticky, or null if none was posted.
            EventBus.getDefault().register(this);
            mRegisterCar = EventBus.getDefault().getStickyEvent(RegisterCarRequestImpl.class);
            EventBus.getDefault().unregister(this);

            SharedPreferences sharedPrefs = getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                    Context.MODE_PRIVATE);
            String authHeader = Utils.getAuthHeader(sharedPrefs);
            ResponseWithIdModel responseWithIdModel = null;
            try {
                CarServiceImpl carService = new CarServiceImpl();
                responseWithIdModel = carService.registerCar(authHeader, mRegisterCar);
                if (responseWithIdModel != null) {
                    // The id is saved under LOCAL_CAR_ID before CarProfilePicUploadService is
                    // started, so the value is already in the shared preferences when that service
                    // runs.
                    sharedPrefs.edit().putString(ImageConstants.LOCAL_CAR_ID.name(), responseWithIdModel.getId()).apply();
                    Intent intent = new Intent();
                    intent.setClass(this, CarProfilePicUploadService.class);
                    startService(intent);
                }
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
    }

    /**
     * Empty handler that gives the class the onEvent method its bus registration needs.
     */
    public void onEvent(RegisterCarRequestIf registerCarEvent) {

    }

}
