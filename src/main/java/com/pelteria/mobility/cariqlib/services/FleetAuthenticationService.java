/*
 * Validates a fleet login with the server and publishes the outcome as a sticky ResponseEvent, so
 * a screen that registers later still receives it. The user id and password come from stored
 * preferences, not from the start intent. A successful call posts ResponseEvent(true, response). A
 * thrown error posts ResponseEvent(false, message), with the message set by the catch branch that
 * handled it.
 */
package com.pelteria.mobility.cariqlib.services;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.requestmodel.FleetIQAuthRequestModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.rest.errorhandler.FlaggingException;
import com.pelteria.mobility.cariqlib.rest.impl.FleetCommonServicesImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class FleetAuthenticationService extends PelteRiaIntentService {
    private String errorMessage;
    FleetCommonServiceInterface authService;

    private FleetAuthResponseModel authResponse;

    public FleetAuthenticationService() {
        super("FleetAuthenticationService");
    }


    @Override
    protected void onHandleIntentService(Intent intent) {
        authService = new FleetCommonServicesImpl();
        callService();
    }

    private void callService() {
        // The header is a fixed app string resource, not the per-user session header used by the
        // other services.
        String auth = getString(R.string.fleet_auth_header);
        String user_id = Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name());

        String pwd = getEncryptedPassword();

        FleetIQAuthRequestModel fleetIQAuthRequestModel = new FleetIQAuthRequestModel(user_id, pwd);
        // Reset for each call so that the failure check below sees only this attempt's result.
        authResponse = null;
        try {

            authResponse = authService.getValidateFleetLogin(auth, fleetIQAuthRequestModel);

            ResponseEvent responseEvent = new ResponseEvent(true, authResponse);
            EventBus.getDefault().postSticky(responseEvent);

        } catch (UnauthorizedException e) {
            errorMessage = e.getException();
            LogUtility.NoteLog(e);
        } catch (RetrofitError e) {
            e.printStackTrace();
            errorMessage = "Unable to connect to server. Please try again later.";
            LogUtility.NoteLog(e);
            // The RetrofitError and generic branches also log a FlaggingException tagged LOGIN1 or
            // LOGIN2, so the two kinds of login failure can be told apart in the logs.
            LogUtility.NoteLog(new FlaggingException("LOGIN1", e.getMessage()));
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            LogUtility.NoteLog(e);
            LogUtility.NoteLog(new FlaggingException("LOGIN2", e.getMessage()));
        }

        // Reached after a caught exception. The event carries the message set in that catch block,
        // and for the generic branch that message can be null.
        if (authResponse == null) {
            String message = "fleetAuthenticateService: SENDING EVENT FLEET========>>>>>>>>  AUTH FAILURE: ERROR MESSAGE ::" + errorMessage;
            EventBus.getDefault().postSticky(new ResponseEvent(false, errorMessage));
        }

    }

    /**
     * Returns the stored PASSWORD value unchanged when it is non-empty. Only when it is empty is
     * ENTERED_PASSWORD read and passed through Utils.getMd5String before being sent.
     */
    private String getEncryptedPassword() {

        String pass = Preferences.getString(UserSessionEnum.PASSWORD.name());

        if (!pass.isEmpty()) {
            return pass;
        }

        pass = Preferences.getString(UserSessionEnum.ENTERED_PASSWORD.name());
        LogUtils.LOGD("FleetAuthenticationServ", "Deriving password from entered pass");
        return Utils.getMd5String(pass);
    }

}
