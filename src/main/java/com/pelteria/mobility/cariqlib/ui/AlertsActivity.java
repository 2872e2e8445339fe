/*
 * Shows the car's alert settings as a list and saves changes to the server. Creation loads the
 * list through a CarIQAPIGroup and, in parallel, fetches stored geofence bounds in a background
 * task, while the location permission and GPS checks supply a last known fix. Toggling Geofencing
 * or Speed saves at once and, if switched on, opens that alert's setup screen once the save
 * returns; other toggles wait in updateAlertRequest for the menu save or the back dialog. The
 * flags isSettingChanged, saveAndExit and isConfigure, shared by the dialog, menu and save
 * callback, decide what a successful save does next.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.AlertListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.Type;
import com.pelteria.mobility.cariqlib.requestmodel.UpdateUserCarRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GeoFenceResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingInfoModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserCarSettingResponse;
import com.pelteria.mobility.cariqlib.rest.impl.UserCarSettingServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.UserCarSettingInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

import tr.xip.errorview.ErrorView;

/**
 * Serves as the location listener that receives the last fix and as the adapter's listener for
 * configure taps and on/off changes.
 */
public class AlertsActivity extends BaseActivity implements LocationListenerIf, AlertListAdapter.ConfigurationClickListener {

    @BindView(R.id.rvAlerts)
    RecyclerView rvAlerts;

    private AlertListAdapter mAdapter;
    /**
     * Filled by the getAlerts callback; null until the list response arrives.
     */
    private List<UserCarSettingInfoModel> alertList;

    private UserCarSettingInterface mService;

    @BindView(R.id.evError)
    ErrorView evError;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Read from preferences in onCreate; every API call parses it with Long.parseLong, so it must
     * hold a numeric id.
     */
    private String carId;
    private String authHeader;
    /**
     * Set by onLocationFetched; stays null until a fix arrives, and is read when geofence bounds
     * are seeded or the setup screen is opened.
     */
    private Location mLastLocation;
    private UserCarSettingInterface geoFenceAlertService;
    /**
     * Written by executeBackgroundTask off the UI thread and read afterwards in
     * postExecuteBackgroundTask.
     */
    private GeoFenceResponseModel responseModel;
    private LocationMgr locationMgr;
    /**
     * maxLat/maxLong hold the max corner and minLat/minLong the min corner sent to CreateGeoFenceActivity.
     * All start at 0, and a maxLat of 0 means the server bounds have not been taken yet.
     */
    double maxLat, minLat, maxLong, minLong = 0;
    /**
     * Read once from preferences in initializeViews; decides whether redirectToConfigure sends the
     * last fix or the stored bounds.
     */
    private Boolean isGeofenceSet = false;
    /**
     * Collects one Type per toggle; with an empty type list, updateAlertSettings refuses to send
     * anything.
     */
    private UpdateUserCarRequest updateAlertRequest = new UpdateUserCarRequest();
    /**
     * True from the first toggle until a save succeeds; while saveAndExit is false it makes back
     * ask before leaving.
     */
    private boolean isSettingChanged = false;
    /**
     * Set by the menu save or the dialog's save button so a successful save returns to
     * SettingActivity; cleared again when the save fails.
     */
    private boolean saveAndExit = false;
    /**
     * Set when Geofencing or Speed is switched on so the save callback opens its setup screen;
     * cleared by redirectToConfigure.
     */
    private boolean isConfigure = false;
    /**
     * The alert type whose setup screen the save callback opens.
     */
    private String configureAlertType = "";
    private AsyncGeoFenceSetting asyncGeoFenceSetting;
    /**
     * Set just before the system location settings open, so onResumeActivity rechecks GPS only
     * after that trip.
     */
    private boolean isGpsSettingOpened = false;

    /**
     * carId and authHeader are set before initializeViews because it starts the API calls that use
     * them, and the layout is set first because initializeViews and preExecute touch its views.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_alerts);

        FirebaseEventManager.logFirebaseEvent(AlertsActivity.this, FirebaseEvents.CONFIGURE_ALERT_PAGE_VIEWED.name(), new Bundle());

        mService = new UserCarSettingServiceImpl();
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        initializeViews();

        //Ask for location permissions
        askPermissions("Alert", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Creates the LocationMgr that onResumeActivity reuses later; a fix is requested only when GPS
     * is on and arrives in onLocationFetched, otherwise the GPS dialog is shown.
     */
    @Override
    protected void onPermissionGranted(String requestCode, List<String> permission) {
        super.onPermissionGranted(requestCode, permission);
        locationMgr = new LocationMgr(getApplicationContext());
        if (locationMgr.isGpsEnabled()) {
            locationMgr.getLocation(this);
        } else {
            showGPSDisabledAlertToUser();
        }
    }

    /**
     * Non-cancellable dialog: OK opens the system location settings and flags the trip so GPS is
     * checked again on return; Cancel leaves for SettingActivity.
     */
    private void showGPSDisabledAlertToUser() {

        final PelteRiaDialogFragV4 alert = PelteRiaDialogFragV4.newInstance("Enable GPS?", "Please check High Accuracy Mode for Location services", "OK", "Cancel");
        alert.setCancelable(false);
        alert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                Intent callGPSSettingIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The flag is set before startActivity so it is already true when this activity
                // resumes.
                isGpsSettingOpened = true;
                alert.dismiss();
                startActivity(callGPSSettingIntent);
            }
        });

        alert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                redirect();
                alert.dismiss();
            }
        });

        alert.show(getSupportFragmentManager(), "AlertsActivity");
    }

    @Override
    public void onBackPressed() {
        onBackPressedActivity();
    }

    /**
     * Asks only when there are unsaved toggles and no save-and-exit is under way. Saving from the
     * dialog leaves only after the server answers, inside the save callback, while discarding
     * leaves at once.
     */
    @Override
    protected void onBackPressedActivity() {
        if (isSettingChanged && !saveAndExit) {
            final PelteRiaDialogFragV4 alert = PelteRiaDialogFragV4.newInstance(getString(R.string.save_changes),
                    getString(R.string.alerts_not_saved), getString(R.string.save_alerts),
                    getString(R.string.discard_changes));
            alert.setCancelable(false);
            alert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                @Override
                public void onClick() {
                    saveAndExit = true;
                    updateAlertSettings();
                    alert.dismiss();
                }
            });

            alert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
                @Override
                public void onClick() {
                    redirect();
                    alert.dismiss();
                }
            });

            alert.show(getSupportFragmentManager(), "AlertsActivity");
        } else {
            redirect();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // saveAndExit is set before saving so the success callback shows the confirmation and
        // returns to SettingActivity.
        if (id == R.id.action_save) {
            saveAndExit = true;
            updateAlertSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every exit path goes through here: it starts SettingActivity and finishes this activity.
     */
    private void redirect() {
        Intent intent = new Intent();
        intent.setClass(AlertsActivity.this, SettingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Setup screens open only for alerts that are on; a configure tap on an off alert does
     * nothing.
     */
    @Override
    public void onConfigurationClick(String configurationText, boolean isOn, int position) {
        if (isOn) {
            redirectToConfigure(configurationText);
        }
    }

    /**
     * isConfigure is cleared first so a later save does not reopen a setup screen. Geofencing
     * needs location tracking on in preferences, else a message shows and nothing opens. With no
     * stored fence the last fix is sent as both corners, e.g. a fix at 12.97, 77.59 gives maxLat =
     * minLat = 12.97 and maxLong = minLong = 77.59; with no fix yet no extras are sent. With a
     * stored fence the four fields are sent, still 0 if AsyncGeoFenceSetting has not finished.
     */
    private void redirectToConfigure(String configurationText) {
        isConfigure = false;
        if (configurationText.equalsIgnoreCase("Geofencing")) {
            boolean isLocationTrackingEnabled = Preferences.getBoolean(UserSessionEnum.TRACK_LOCATION.name());
            if (!isLocationTrackingEnabled) {
                CustomMessage.showMessage(mContext, getString(R.string.enable_tracking_to_use_geofence));
                return;
            }
            Intent mIntent = new Intent();
            mIntent.setClass(mContext, CreateGeoFenceActivity.class);
            if (!isGeofenceSet) {
                if (mLastLocation != null) {
                    mIntent.putExtra("maxLat", mLastLocation.getLatitude());
                    mIntent.putExtra("maxLong", mLastLocation.getLongitude());
                    mIntent.putExtra("minLat", mLastLocation.getLatitude());
                    mIntent.putExtra("minLong", mLastLocation.getLongitude());
                }
            } else {
                mIntent.putExtra("maxLat", maxLat);
                mIntent.putExtra("maxLong", maxLong);
                mIntent.putExtra("minLat", minLat);
                mIntent.putExtra("minLong", minLong);
            }
            startActivity(mIntent);
        } else if (configurationText.equalsIgnoreCase("Speed")) {
            startActivity(new Intent(mContext, OverSpeedAlertActivity.class));
        }
    }

    /**
     * Every toggle is queued in updateAlertRequest. Geofencing and Speed are saved at once with
     * their type recorded, and switching one on sets isConfigure so the save callback opens its
     * setup screen.
     */
    @Override
    public void onCheckChangedListener(String configurationText, boolean isChecked, int position) {
        isSettingChanged = true;
        updateAlertRequest.addType(new Type(configurationText, isChecked));
        if (configurationText.equals("Geofencing") || configurationText.equals("Speed")) {
            if (isChecked) {
                isConfigure = true;
            }
            configureAlertType = configurationText;
            updateAlertSettings();
        }
    }

    /**
     * Reads the stored geofence flag, sets up the list, then starts the two loads, which run
     * independently and may finish in either order.
     */
    private void initializeViews() {
        isGeofenceSet = Preferences.getBoolean(AlertEnums.isGeofenceSet.name());
        String.valueOf(isGeofenceSet);


        rvAlerts.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvAlerts.setLayoutManager(mLayoutManager);

        getAsyncAlerts();

        asyncGeoFenceSetting = new AsyncGeoFenceSetting();
        asyncGeoFenceSetting.execute();
    }

    /**
     * Shows the spinner, then runs the alert list call; success reaches success() through the
     * getAlerts callback, and the first non-null error's root-cause message, or the exception's
     * own when it has no cause, goes to the error view.
     */
    private void getAsyncAlerts() {
        preExecute();
        final CarIQAPIGroup apiGroup = new CarIQAPIGroup();
        apiGroup.add(getAlerts());
        apiGroup.start(10000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                if (errors != null)
                    for (Object error : errors) {
                        if (error == null) {
                            continue;
                        }
                        Exception exception = (Exception) error;
                        Throwable rootCause = ExceptionUtils.getRootCause(exception);
                        String errorMessage = (rootCause != null ? rootCause : exception).getMessage();
                        error(errorMessage);

                        LogUtils.LOGE("AlertsActivity",errorMessage);
                        // Only the first error is reported
                        break;
                    }
                // The group is closed whether or not any error came back.
                apiGroup.close();
            }
        });
    }

    /**
     * With no queued types a message is shown and nothing is sent; otherwise the queued request
     * goes to updateUserCarSettings for the Alert group.
     */
    private void updateAlertSettings() {
        if (updateAlertRequest.getTypes().size() <= 0) {
            CustomMessage.showMessage(mContext, "No changes to be saved.");
            return;
        }

        final APIDefinition updateUserCarSettings = new APIDefinition(mService, "updateUserCarSettings", authHeader, "Alert",
                Long.parseLong(carId), updateAlertRequest);

        final CarIQAPI api = new CarIQAPI(updateUserCarSettings, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                ResponseJsonModel responseJsonModel = (ResponseJsonModel) response;

                // Opening a setup screen wins over leaving: a save started by switching Geofencing
                // or Speed on configures, while any other save with saveAndExit set confirms and
                // returns to SettingActivity.
                if (isSettingChanged && isConfigure) {
                    redirectToConfigure(configureAlertType);
                } else if (saveAndExit) {
                    CustomMessage.showMessage(mContext, "Alert settings updated.");
                    redirect();
                }
                // Cleared after either branch so back no longer prompts for what was just saved.
                isSettingChanged = false;
            }
        }, true, CacheStorage.getInstance());

        final CarIQAPIGroup apiGroup = new CarIQAPIGroup();
        apiGroup.add(api);
        // A failed save is logged and reported; the screen stays and back asks again.
        apiGroup.start(10000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errors) {
                if (errors != null)
                    for (Object error : errors) {
                        if (error != null) {
                            Exception exception = (Exception) error;
                            Throwable rootCause = ExceptionUtils.getRootCause(exception);
                            LogUtils.LOGE("AlertsActivity",(rootCause != null ? rootCause : exception).getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveAndExit = false;
                                    CustomMessage.showMessage(mContext, "Alert settings could not be updated.");
                                }
                            });
                            // Only the first error is logged
                            break;
                        }
                    }
                apiGroup.close();
            }
        });
    }

    /**
     * Builds, without starting, the call that fetches this car's Alert settings; its callback
     * stores the types and hands over to success.
     */
    private CarIQAPI getAlerts() {

        final APIDefinition getUserCarSettingList = new APIDefinition(mService, "getUserCarSettingList", authHeader, "Alert",
                Long.parseLong(carId));
        return new CarIQAPI(getUserCarSettingList, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                UserCarSettingResponse userCarSettingResponse = (UserCarSettingResponse) response;
                alertList = userCarSettingResponse.getTypes();
                success();
            }
        }, true, CacheStorage.getInstance());
    }

    /**
     * Shows only the spinner while the list loads.
     */
    private void preExecute() {
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        rvAlerts.setVisibility(View.GONE);
    }

    /**
     * With at least one alert, builds a new adapter over the list and stores in preferences
     * whether Geofencing is on; the isGeofenceSet field is not updated here, so the new value is
     * read the next time the screen is created. A null or empty list shows "No alerts found"
     * without a retry button.
     */
    private void success() {
        LogUtils.LOGD("AlertsActivity","Success");
        pbLoading.setVisibility(View.GONE);
        if (alertList != null && alertList.size() > 0) {
            evError.setVisibility(View.GONE);
            rvAlerts.setVisibility(View.VISIBLE);
            LogUtils.LOGD("AlertsActivity","Setting adapter");
            mAdapter = new AlertListAdapter(alertList, this);
            rvAlerts.setAdapter(mAdapter);


            for (UserCarSettingInfoModel data : alertList) {
                if (data.getType().equals("Geofencing")) {
                    if (data.isOn()) {
                        Preferences.saveBoolean(AlertEnums.isGeofenceSet.name(), true);
                    } else
                        Preferences.saveBoolean(AlertEnums.isGeofenceSet.name(), false);
                }
            }
        } else {
            LogUtils.LOGD("AlertsActivity","No alerts found.");
            evError.setVisibility(View.VISIBLE);
            rvAlerts.setVisibility(View.GONE);
            evError.setTitle("No alerts found");
            evError.showRetryButton(false);
        }
    }

    /**
     * Posted to the UI thread so it can be called from the API group's error callback; hides
     * spinner and list and puts the message in the error view.
     */
    private void error(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);

                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                rvAlerts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Acts only after a return from the location settings opened by the GPS dialog; the flag is
     * cleared first so later resumes skip this, and the dialog reappears if GPS is still off.
     * locationMgr is set here because that dialog is shown only after onPermissionGranted created
     * it.
     */
    @Override
    protected void onResumeActivity() {
        if (isGpsSettingOpened) {
            isGpsSettingOpened = false;
            if (locationMgr.isGpsEnabled()) {
                locationMgr.getLocation(this);
            } else {
                showGPSDisabledAlertToUser();
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Configure Alerts";
    }

    /**
     * Only stores the fix; it is read later when bounds are seeded or the setup screen opens.
     */
    @Override
    public void onLocationFetched(Location location) {
        mLastLocation = location;
    }

    /**
     * Fetches the stored geofence bounds off the UI thread behind a modal, non-cancellable
     * progress dialog, then fills the four bound fields.
     */
    private class AsyncGeoFenceSetting extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request),
                    true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // Reads the car id again and calls getGeoFenceSetting directly; returns true once the
            // call returns, leaving the result in responseModel.
            geoFenceAlertService = new UserCarSettingServiceImpl();
            String carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
            responseModel = geoFenceAlertService.getGeoFenceSetting(authHeader, Long.parseLong(carId));
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object isSuccess) {
            Boolean success = (Boolean) isSuccess;
            mProgress.dismiss();
            // With no server fence, the last fix (if one has arrived) seeds both corners.
            // Otherwise server bounds are used, but only while maxLat is still 0.
            if (success) {
                //Got the response
                if (responseModel.getMaxLat() == null || responseModel.getMaxLat().isEmpty()) {
                    if (mLastLocation != null) {
                        maxLat = mLastLocation.getLatitude();
                        maxLong = mLastLocation.getLongitude();
                        minLat = mLastLocation.getLatitude();
                        minLong = mLastLocation.getLongitude();
                    }
                } else if (maxLat == 0) {
                    // Example: a server maxLat of "12.98" becomes 12.98; each of the four strings
                    // must be numeric, or Double.parseDouble throws NumberFormatException.
                    maxLat = Double.parseDouble(responseModel.getMaxLat());
                    maxLong = Double.parseDouble(responseModel.getMaxLong());
                    minLat = Double.parseDouble(responseModel.getMinLat());
                    minLong = Double.parseDouble(responseModel.getMinLong());
                }
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGeoFenceSetting.class.getName();
        }

    }
}
