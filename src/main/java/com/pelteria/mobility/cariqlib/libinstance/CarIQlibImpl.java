/*
 * Sets up the library from a key-value context and logs the user in during construction. The
 * constructor validates the context, initializes preferences and the application, and stores the
 * server address. authenticate() then sends the username, a derived password and, on the normal
 * path, a stored GCM id through CarIQAPI. On success its callback writes the entered credentials,
 * the user profile and the car details into preferences. Any exception raised along the way is
 * rethrown as PelteRiaLibException. The launchDashboard overloads start the configured home
 * activity and log a login event, and cleanup() empties the context.
 */
package com.pelteria.mobility.cariqlib.libinstance;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.AuthRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AuthResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AbstractAuthenticationService;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.zendadex.chiplib.crc.database.Preferences;

import java.util.concurrent.ExecutionException;

public class CarIQlibImpl extends PelteRiaLib {
    private final String TAG = CarIQlibImpl.class.getSimpleName();

    private PelteRiaLibContext mContext;
    private Context appContext;

    public CarIQlibImpl(PelteRiaLibContext context) throws PelteRiaLibException {
        // Validate what all context need to pass for library execution
        this.mContext = context;
        // validate() must run first, because the casts below assume the three required keys hold
        // non-null values; a null app context would otherwise fail at getApplicationContext().
        mContext.validate();

        //Initialize application
        PelteRiaApp cqapp = PelteRiaApp.getInstance();
        appContext = (Context)mContext.get("com.pelteria.mobility.cariqlib.APPCONTEXT");
        Preferences.init(appContext);
        cqapp.init((Application)(appContext.getApplicationContext()));

        try {
            String testServer = (String) mContext.get("com.pelteria.mobility.cariqlib.SERVER");
            LogUtils.LOGD(TAG, "Test Server path from user "+testServer);
            // A null or empty SERVER entry falls back to the built-in default address, and the
            // result is stored under the SERVER key before authenticate() runs.
            if(testServer == null || testServer.isEmpty())
                testServer = "https://api.example:443/service";
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(AppConstants.SERVER.name(), testServer);
            authenticate();
        } catch (Exception e) {
            e.printStackTrace();
            throw new PelteRiaLibException(ExceptionUtil.getException(e));
        }
    }

    private void authenticate() throws ExecutionException, InterruptedException {
        String username = (String) mContext.get("com.pelteria.mobility.cariqlib.USERNAME");
        String password = (String) mContext.get("com.pelteria.mobility.cariqlib.PASSWORD");
        // A non-null result means the password carried the marker prefix, and the remainder is
        // sent as the password without hashing.
        String encryptedPassword = applyEasterEgg(password);

        String gcmId = null;
        //If easter egg did not happen
        if(encryptedPassword == null) {
            gcmId = com.pelteria.mobility.cariqlib.utils.Preferences.getString(UserSessionEnum.GCMID.name());
            encryptedPassword = Utils.getMd5String(password);
            com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.IS_EASTER_EGG_ENABLED.name(), false);
        }
        else {
            com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.IS_EASTER_EGG_ENABLED.name(), true);
        }

        String authenticateMsg = "Test authenticate: "+gcmId;

        AbstractAuthenticationService authService = AbstractAuthenticationService.getInstance();
        AuthRequestImpl authRequest = new AuthRequestImpl(username, encryptedPassword, gcmId);
        APIDefinition definition = new APIDefinition(authService, "getValidateLogin", authRequest);
        final String finalEcnryptedPassword = encryptedPassword;

        // onCall saves the raw entered username and password first, then the server's user and car
        // details. onFailure logs the error and rethrows it unchecked.
        AuthResponseModel model = (AuthResponseModel) CarIQAPI.execute(new CarIQAPI(definition, new APICallback() {
            @Override
            public void onCall(Object response) {
                AuthResponseModel responseModel = (AuthResponseModel) response;

                Utils.getUsername(username);
                com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.ENTERED_USER_ID.name(), username);
                com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.ENTERED_PASSWORD.name(), password);

                //If everything is perfect, save the details
                saveUserDetails(responseModel, username, finalEcnryptedPassword);
                saveCarDetails(responseModel);
            }
            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE(TAG, e.getMessage());
                throw new RuntimeException(e);
            }
        }, true, CacheStorage.getInstance()));
    }

    // Returns the part after the "$Roger$" prefix, or null when the prefix is absent
    private String applyEasterEgg(String password) {
        // Passwords of nine characters or fewer are never treated as marked, so a marked password
        // needs at least three characters after the seven-character prefix. For a ten-character
        // marked password, the last three characters are returned.
        if(password.length() <= 9)
            return null;

        String easterEggPrefix = password.substring(0, 7);
        if(!easterEggPrefix.equals("$Roger$"))
            return null;

        //Get the original password part
        return password.substring(7, password.length());
    }

    @Override
    public void launchDashboard(Context context, Class activityToLaunch, boolean defaultHomePreference) {
        LogUtils.LOGD(TAG, "Test Launching drive smart..");
        // The class that is actually started comes from CQConfigurator; the activityToLaunch
        // argument is overwritten before use.
        activityToLaunch = CQConfigurator.getInstance().getLaunchingActivityClass();
        String launchMsg = "Test launchDriveSmart: "+activityToLaunch;

        Intent homeIntent = new Intent(context, activityToLaunch);
        // With CLEAR_TOP, an existing instance of the target activity in the task comes forward
        // and the activities above it are finished.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // defaultHomePreference travels as the isNotification extra for the launched activity to
        // read.
        homeIntent.putExtra("isNotification", defaultHomePreference);
        context.startActivity(homeIntent);
        FirebaseEventManager.logFirebaseEvent(context, FirebaseEvents.USER_LOGGED_IN.name(), new Bundle());
    }

    @Override
    public void launchDashboard(Context context, Class activityToLaunch, boolean defaultHomePreference, String additionalInfo) {
        LogUtils.LOGD(TAG, "Test Launching drive smart..");
        activityToLaunch = CQConfigurator.getInstance().getLaunchingActivityClass();
        String launchMsg = "Test launchDriveSmart: "+activityToLaunch;

        Intent homeIntent = new Intent(context, activityToLaunch);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Behaves like the other overload, except that additionalInfo is also added as an extra.
        homeIntent.putExtra("additionalInfo", additionalInfo);
        homeIntent.putExtra("isNotification", defaultHomePreference);
        context.startActivity(homeIntent);
        FirebaseEventManager.logFirebaseEvent(context, FirebaseEvents.USER_LOGGED_IN.name(), new Bundle());
    }

    /**
     * password here is the value sent to the server, whether hashed or marker-stripped, unlike the
     * raw ENTERED_PASSWORD saved in the callback. responseModel, its user details and its timezone
     * must be non-null.
     */
    private void saveUserDetails(final AuthResponseModel responseModel, String username, String password) {
        LogUtils.LOGD(TAG, "Test Saving user details..");
        LogUtils.LOGD(TAG, "Test has device : "+responseModel.getHasDevice());
        //User's info
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.USER_ID.name(), "" + responseModel.getUserDetails().getId());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.USER_NAME.name(), username);
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.PASSWORD.name(), password);
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.FIRST_NAME.name(),   responseModel.getUserDetails().getFirstName());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.LAST_NAME.name(),   responseModel.getUserDetails().getLastName());

        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.MOBILE_NO.name(),   responseModel.getUserDetails().getCellNumber());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.REG_ON.name(),   responseModel.getUserDetails().getRegisterOn());

        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.TIMEZONE_ID.name(),   String.valueOf(responseModel.getItsTimezone().getId()));

        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.TIMEZONE_NAME.name(),   responseModel.getItsTimezone().getTimezoneName());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CURRENCY.name(),   responseModel.getItsTimezone().getCurrencyName());

        boolean isPremiumUser = false;
        // Premium is set only when the membership type matches PREMIUM ignoring case, so "premium"
        // gives true while null or "GOLD" gives false.
        if((responseModel.getUserDetails().getMembershipType() != null)  &&
                responseModel.getUserDetails().getMembershipType().equalsIgnoreCase("PREMIUM")){
            isPremiumUser = true;
        }
        com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.PREMIUM_USER.name(),   isPremiumUser);

        com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.DEVICE_REGISTRATION.name(),  responseModel.getIsDeviceRegistered());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.PROFILE_PIC.name(),   responseModel.getUserDetails().getImageUrl());

        com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.IS_PASSWORD_CHANGED.name(),   responseModel.getIsPasswordChanged());
        com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.IS_DEVICE_REQUESTED.name(),   responseModel.getUserDetails().isDeviceRequested());

    }

    private void saveCarDetails(AuthResponseModel responseModel){
        LogUtils.LOGD(TAG, "Test Saving car details");

        // Without car details nothing is written, so car entries from an earlier login stay as
        // they were.
        if(responseModel != null && responseModel.getCarDetails() != null) {
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), responseModel.getCarDetails().getImageUrl());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CAR_NAME.name(), responseModel.getCarDetails().getNickName());
            // Make and model are joined with one space, so make A and model B are stored as "A B".
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), responseModel.getCarDetails().getMake()+" "+responseModel.getCarDetails().getModel());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CAR_REG.name(), responseModel.getCarDetails().getRegistrationNumber());

            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.CAR_ID.name(), responseModel.getCarDetails().getId().toString());
            // TIMEZONE_ID in saveUserDetails holds the timezone id, while TIME_ZONE_ID here holds
            // the timezone object's toString() text.
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.TIME_ZONE_ID.name(), responseModel.getItsTimezone().toString());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.AGENT.name(), responseModel.getCarDetails().getAgent());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), ""+responseModel.getCarDetails().getWorkshopId());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.SERVICE_ID.name(), ""+responseModel.getCarDetails().getServiceId());
            // The minimum fuel level is always saved as the fixed value 20 and is not read from
            // the response.
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.MIN_FUEL_LEVEL.name(), "20");
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.FUEL_TYPE.name(), responseModel.getCarDetails().getFuelType());
            String deviceSerial = responseModel.getCarDetails().getDeviceSerial();
            LogUtils.LOGI(TAG, "Device Serial "+deviceSerial);
            // CAR_HAS_DEVICE is derived from the serial: null or empty gives false, and anything
            // else gives true. HAS_DEVICE below stores the server's own flag, so the two can
            // differ.
            boolean hasDevice  = true;
            // Condition 1, device serial is null or empty
            if(deviceSerial == null || deviceSerial.isEmpty())
                hasDevice = false;

            com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.CAR_HAS_DEVICE.name(), hasDevice);
            com.pelteria.mobility.cariqlib.utils.Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), responseModel.getCarDetails().getDeviceNumber());
            com.pelteria.mobility.cariqlib.utils.Preferences.saveBoolean(UserSessionEnum.HAS_DEVICE.name(), responseModel.getCarDetails().getHasDevice());
        }
    }

    /** Lets go of the library context; the session itself lives on in the preferences. */
    @Override
    public void cleanup() {
        // Clearing the context map drops the username, password and app context it held.
        mContext.cleanup();
    }
}
