/*
 * Shows and edits a car's geofence alert settings: a rectangular fence drawn on a fixed Google
 * map, an alert delay split into days, hours and minutes, and email, SMS and push switches. On
 * create it reads optional fence bounds from the intent and the car id from preferences. If a
 * fence is already stored, a background task loads the saved settings and fills the controls;
 * otherwise the first location fix builds a default fence around the device. The corner fields
 * lat1, long1, lat2 and long2 are shared by drawing, validation, the editor screen opened by a map
 * tap, and the GeofenceData event that returns edited bounds. Saving turns the controls into a
 * request, posts it as a sticky EventBus event, starts GeoFenceService and closes the screen.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.GeofenceData;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.requestmodel.GeoFenceSettingRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GeoFenceResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.UserCarSettingServiceImpl;
import com.pelteria.mobility.cariqlib.services.GeoFenceService;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.UserCarSettingInterface;
import com.pelteria.mobility.cariqlib.utils.MapUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Implements LocationListenerIf to get fixes from LocationMgr and OnMapReadyCallback to learn when
 * the fragment's GoogleMap is ready. Whichever of the two arrives second draws the default fence,
 * so both paths check the other's state.
 */
public class GeofenceAlertActivity extends BaseActivity implements LocationListenerIf, OnMapReadyCallback {

    /**
     * Null until onMapReady; drawMap returns early and onLocationFetched skips drawing while it is
     * null.
     */
    private GoogleMap googleMap;
    /**
     * These four mirror the switches. They are read only when building the save request, and
     * setValToComponent overwrites them with server values.
     */
    private boolean isGeoAlert = false;
    private boolean isEmail = false;
    private boolean isSMS = false;
    private boolean isPushNoti = false;
    private long carId;
    private String authHeader;
    /**
     * Kept so redirect and back navigation can cancel a load in progress; stays null when no fence
     * was stored.
     */
    private AsyncGeoFenceSetting asyncGeoFenceSetting;
    private UserCarSettingInterface geoFenceAlertService;
    /**
     * Written by the background task and read on the UI thread in setValToComponent after the task
     * finishes.
     */
    private GeoFenceResponseModel responseModel;
    /**
     * Set only in updateGeoFenceSetting, right before isValid reads it.
     */
    private int totalMinutes;
    /**
     * Replaced on every resume and stopped in onStop.
     */
    private LocationMgr locationMgr;
    /**
     * Latest fix. It builds the default fence when the map becomes ready later, gives fallback
     * bounds when the server has none, and supplies the editor's bounds before any fence exists.
     */
    private Location mLastLocation;

    @BindView(R.id.sb_days)
    public SeekBar mSbDays;
    @BindView(R.id.sb_hours)
    public SeekBar mSbHours;
    @BindView(R.id.sb_minutes)
    public SeekBar mSbMinutes;
    @BindView(R.id.tv_minutes_val)
    public TextView mTvMinutesVal;
    @BindView(R.id.tv_hours_val)
    public TextView mTvHoursVal;
    @BindView(R.id.tv_days_val)
    public TextView mTvDaysVal;
    @BindView(R.id.sw_email_alert)
    public Switch mSwEmailAlert;
    @BindView(R.id.sw_sms_alert)
    public Switch mSwSMSAlert;
    @BindView(R.id.sw_push_notification)
    public Switch mSwPushNotification;
    @BindView(R.id.ll_setting_options)
    public LinearLayout mLLSettingOptions;
    @BindView(R.id.tv_setting_disabled)
    public TextView mTvSettingDisabled;
    @BindView(R.id.sw_geo_alert)
    public Switch mSwGeoAlert;

    /**
     * Fence corners: lat1/long1 come from the maxLat/maxLon extras and lat2/long2 from
     * minLat/minLon, and drawMap treats them as opposite corners of a rectangle. A value of 0
     * means no bound yet, and onMapReady, setValToComponent and isValid all test for it.
     */
    private double lat1;
    private double long1;
    private double lat2;
    private double long2 = 0;
    /**
     * Seek bar maxima applied in onCreate, so days run 0 to 30, hours 0 to 24 and minutes 0 to 60.
     */
    private int maxDaysLimit = 30;
    private int daysVal = 0;
    private int maxMinuteLimit = 60;
    /**
     * Starts at 5 to match the minutes bar preset in onCreate when no fence is stored; 5 is also
     * the smallest total isValid accepts.
     */
    private int minuteVal = 5;
    private int maxHourLimit = 24;
    private int hourVal = 0;

    /**
     * Loaded from preferences in onCreate and set to true once a default fence is built from a
     * fix. When true, the stored settings are fetched and a map tap sends the corner fields
     * instead of the last location.
     */
    private Boolean isGeofenceSet = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_geofence_alert);

        setEventType(EventBusEventType.STICKY);

        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.CONFIGURE_GEOFENCE_ALERT_PAGE_VIEWED.name(), new Bundle());

        final Intent intent = getIntent();



        // Missing extras read as 0, which later code treats as no bounds from the caller.
        if (intent != null) {
            lat1 = intent.getDoubleExtra("maxLat", 0);
            long1 = intent.getDoubleExtra("maxLon", 0);
            lat2 = intent.getDoubleExtra("minLat", 0);
            long2 = intent.getDoubleExtra("minLon", 0);
        }

        //  **************************************  start Google Map Initialisation ************************************** //

        // Initialising Google Map object and setting default configuration for fragment object
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.geofenceMap);
        // The callback is asynchronous, so onMapReady may run before or after the location fix and
        // the settings load; each of those paths checks whether the map exists.
        mapFragment.getMapAsync(this);

        // Getting Value to be sent as Auth Header of Json Requests
        authHeader = Utils.getAuthHeader();

        String strCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        // Without a car id neither the load nor a save can name the car, so the screen closes
        // before any control is set up; no task exists yet, so redirect just finishes.
        if (strCarId.isEmpty()) {
            redirect();
            CustomMessage.showMessage(mContext, "Car not found. Please re-login and try again!");
            return;
        }
        carId = Long.parseLong(strCarId);

        isGeofenceSet = Preferences.getBoolean(AlertEnums.isGeofenceSet.name());

        mSbDays.setMax(maxDaysLimit);
        mSbHours.setMax(maxHourLimit);
        mSbMinutes.setMax(maxMinuteLimit);

        // With no stored fence there is no server value to show, so the minutes bar and label
        // start at 5 minutes; otherwise setValToComponent sets them after the load.
        if (!isGeofenceSet) {
            mSbMinutes.setProgress(5);
            mSbMinutes.refreshDrawableState();
            mTvMinutesVal.setText(StringUtils.concatenateMinutesUnit(5));
        }

        // Listeners are attached after the preset above, so its label is written directly. Later
        // setProgress calls in setValToComponent fire onProgressChanged, which only refreshes
        // labels because the value fields change only on touch.
        handleEvents();

        if (isGeofenceSet) {
            asyncGeoFenceSetting = new AsyncGeoFenceSetting();
            // The load runs only when preferences say a fence was stored; with none, the controls
            // keep their defaults until a fix builds a fence.
            asyncGeoFenceSetting.execute();
        }


    }

    /**
     * Cancels any running settings load, then closes the screen.
     */
    private void redirect() {
        if (asyncGeoFenceSetting != null) {
            asyncGeoFenceSetting.cancel(true);
        }
        finish();
    }

    @Override
    protected void onResumeActivity() {
        // A new LocationMgr is made on every resume, and the one it replaces is stopped first.
        if (locationMgr != null) {
            locationMgr.stopLocationRequests();
        }
        locationMgr = new LocationMgr(getApplicationContext());
        if (locationMgr.isGpsEnabled()) {
            // Fetching the current location
            locationMgr.getLocation(this);
        } else {
            showGPSDisabledAlertToUser();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back handling never runs; onBackPressedActivity
        // decides whether to finish.
        onBackPressedActivity();
    }

    @Override
    protected void onBackPressedActivity() {
        if (asyncGeoFenceSetting != null) {
            asyncGeoFenceSetting.cancel(true);
        }
        // isSelectionChanged becomes true only when a seek bar is released after a touch. Switch
        // toggles and fence edits don't set it, so on their own they close the screen without the
        // prompt.
        if (isSelectionChanged)
            showAlertOnBackPressed();
        else
            finish();


    }

    private void showAlertOnBackPressed() {
        final PelteRiaDialogFragV4 mAlert = PelteRiaDialogFragV4.newInstance(getString(R.string.save),
                getString(R.string.geofence_not_saved),
                getString(R.string.save_alerts),
                getString(R.string.discard_changes));
        // Not cancelable, so the user must choose save or discard.
        mAlert.setCancelable(false);
        mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                // The screen finishes only if validation passes; otherwise an alert is shown and
                // the user stays on this screen with the dialog dismissed.
                updateGeoFenceSetting();
                mAlert.dismiss();
            }
        });
        mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mAlert.show(getSupportFragmentManager(), "GeofenceAlertActivity");
    }

    /**
     * Loads the stored geofence settings for carId off the UI thread behind an indeterminate,
     * non-cancelable progress dialog, then copies them into the controls.
     */
    private class AsyncGeoFenceSetting extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // Stores the service in the outer field and the result in responseModel. The task
            // result is always true here, so postExecute takes the setValToComponent branch.
            geoFenceAlertService = new UserCarSettingServiceImpl();
            responseModel = geoFenceAlertService.getGeoFenceSetting(authHeader, carId);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object response) {
            Boolean isValidData = (Boolean) response;
            // The dialog is dismissed before either branch runs.
            mProgress.dismiss();
            if (isValidData) {
                setValToComponent();
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGeoFenceSetting.class.getName();
        }
    }


    /**
     * Shown on resume when GPS is off. OK opens the system location settings and Cancel closes
     * this screen; the next resume builds a new LocationMgr and checks GPS again.
     */
    private void showGPSDisabledAlertToUser() {

        // Asking the user to enable location services
        final PelteRiaDialogFragV4 mAlert = PelteRiaDialogFragV4.newInstance("Enable GPS?",
                "Please check High Accuracy Mode for Location services",
                "OK",
                "Cancel");
        mAlert.setCancelable(false);
        mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                Intent callGPSSettingIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(callGPSSettingIntent);
            }
        });

        mAlert.setNegativeClickListener(new PelteRiaDialogFragV4.OnClickListener() {
            @Override
            public void onClick() {
                redirect();
                mAlert.dismiss();
            }
        });
        mAlert.show(getSupportFragmentManager(), "GeofenceAlertActivity");
    }

    @Override
    public void onLocationFetched(Location location) {
        mLastLocation = location;

        // Flipping the flag first means later location fixes don't rebuild the default fence.
        // Without a map yet, the fix is kept and onMapReady builds the fence from it.
        if (!isGeofenceSet && googleMap != null) {
            isGeofenceSet = true;
            // createGeofence ends in drawMap, which clears the map, so the marker must be added
            // after it or it would be wiped.
            createGeofence(new LatLng(location.getLatitude(), location.getLongitude()));

            googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon))
                    .position(new LatLng(location.getLatitude(), location.getLongitude())));

            // Bearing 90 points the camera east, so east is at the top of the map.
            CameraPosition.Builder builder = CameraPosition.builder();
            builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
            builder.zoom(12);
            builder.bearing(90);
            CameraPosition cameraPosition = builder.build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_geofence_alert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            updateGeoFenceSetting();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;
        // A fix that arrived before the map is replayed here to build the default fence. With a
        // stored fence, bounds already in the corner fields from the intent or an earlier load are
        // drawn, and if the settings load finishes later, setValToComponent draws again.
        if (mLastLocation != null && !isGeofenceSet) {
            onLocationFetched(mLastLocation);
        } else if (isGeofenceSet && lat1 != 0) {
            drawMap();
        }
        // Keeping the map fixed; the geofence is edited on a separate screen
        UiSettings settings = googleMap.getUiSettings();
        settings.setScrollGesturesEnabled(false);
        settings.setZoomGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(true);
        // Without either location permission the method returns here. The my-location layer is
        // left as is and no click listener is installed, so map taps do nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        googleMap.setMyLocationEnabled(false);


        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // Launching new activity
                final Intent intent = new Intent();
                intent.setClass(mContext, CreateGeoFenceActivity.class);

                // Before any fence exists, the editor gets the last fix as all four bounds, so
                // this relies on a fix having arrived; afterwards it gets the current corners.
                if (!isGeofenceSet) {
                    intent.putExtra("maxLat", mLastLocation.getLatitude());
                    intent.putExtra("maxLong", mLastLocation.getLongitude());
                    intent.putExtra("minLat", mLastLocation.getLatitude());
                    intent.putExtra("minLong", mLastLocation.getLongitude());
                } else {
                    intent.putExtra("maxLat", lat1);
                    intent.putExtra("maxLong", long1);
                    intent.putExtra("minLat", lat2);
                    intent.putExtra("minLong", long2);
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Stops location updates whenever the screen leaves view; onResumeActivity starts a fresh
     * LocationMgr when it returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationMgr != null) {
            locationMgr.stopLocationRequests();
        }
    }


    /**
     * Copies the loaded settings into fields and controls. The listeners from handleEvents are
     * already attached, so each setChecked here also runs its switch's listener.
     */
    private void setValToComponent() {
        isGeoAlert = responseModel.isGeoAlert();
        mSwGeoAlert.setChecked(isGeoAlert);
        if (isGeoAlert) {
            mTvSettingDisabled.setVisibility(View.GONE);
            mLLSettingOptions.setVisibility(View.VISIBLE);
        } else {
            mTvSettingDisabled.setVisibility(View.VISIBLE);
            mLLSettingOptions.setVisibility(View.GONE);
        }

        // Restoring geofence bounds
        if (responseModel.getMaxLat() != null && !responseModel.getMaxLat().isEmpty()) {
            // Bounds from the intent win, and server bounds are used only while lat1 is still 0.
            // When maxLat is present, all four strings are parsed as numbers.
            if (lat1 == 0) {
                lat1 = Double.parseDouble(responseModel.getMaxLat());
                long1 = Double.parseDouble(responseModel.getMaxLong());
                lat2 = Double.parseDouble(responseModel.getMinLat());
                long2 = Double.parseDouble(responseModel.getMinLong());

                findCenterPoint();
            }
        } else {
            // With no stored bounds the fence collapses to the last fix. isValid rejects equal
            // corners, so the user must draw a fence before saving.
            if (mLastLocation != null) {
                lat1 = mLastLocation.getLatitude();
                long1 = mLastLocation.getLongitude();
                lat2 = mLastLocation.getLatitude();
                long2 = mLastLocation.getLongitude();
            }
        }

        drawMap();

        // For a stored duration of 1590 minutes, 1590 % 1440 = 150 minutes remain after whole days
        // for the hour count, and 1590 % 60 = 30 goes to the minutes bar. The day and hour counts
        // come from StringUtils.
        daysVal = StringUtils.getDayCount(responseModel.getGeoAlertDurationInMinutes());
        mSbDays.setProgress(daysVal);
        mTvDaysVal.setText(StringUtils.concatenateDaysUnit(daysVal));

        minuteVal = responseModel.getGeoAlertDurationInMinutes() % (24 * 60);
        hourVal = StringUtils.getHourCount(minuteVal);
        mSbHours.setProgress(hourVal);
        mTvHoursVal.setText(StringUtils.concatenateHoursUnit(hourVal));

        minuteVal = responseModel.getGeoAlertDurationInMinutes() % 60;
        mSbMinutes.setProgress(minuteVal);
        mTvMinutesVal.setText(StringUtils.concatenateMinutesUnit(minuteVal));

        isEmail = responseModel.isEmailAlertForGeoFencing();
        mSwEmailAlert.setChecked(isEmail);

        isSMS = responseModel.isSmsAlertForGeoFencing();
        mSwSMSAlert.setChecked(isSMS);

        isPushNoti = responseModel.isPushNoficationsForGeoAlert();
        mSwPushNotification.setChecked(isPushNoti);

    }

    private void updateGeoFenceSetting() {
        // Recombines the three bars into minutes: 1 day, 2 hours and 30 minutes give 30 + 120 +
        // 1440 = 1590. The values are those last set by touch or by setValToComponent.
        totalMinutes = minuteVal + (hourVal * 60) + (daysVal * 1440);

        if (isValid()) {
            // Coordinates travel as strings, in the order lat1, lat2, long1, long2.
            final GeoFenceSettingRequestImpl request = new GeoFenceSettingRequestImpl("" + lat1, "" + lat2, "" + long1, "" + long2, isEmail, isSMS, totalMinutes, isGeoAlert, isPushNoti);

            // Posting sticky keeps the request available to subscribers that register after this
            // call; the service is started only afterwards.
            EventBus.getDefault().postSticky(request);

            final Intent intent = new Intent();
            intent.setClass(mContext, GeoFenceService.class);

            startService(intent);

            // Closes right after starting the service, without waiting for any result.
            finish();
        }
    }

    /**
     * The interval is checked first, so a too-short interval is reported even when the fence is
     * also missing. Any corner equal to 0, or both corners on the same point, counts as no fence.
     */
    public boolean isValid() {
        if (totalMinutes < 5) {
            showAlert("Alert Interval can not be less than 5 minutes");
            return false;
        } else if (lat1 == 0 || lat2 == 0 || long1 == 0 || long2 == 0 || ((lat1 == lat2) && (long1 == long2))) {
            showAlert("Please select geofence first by click over map");
            return false;
        }


        return true;
    }

    /**
     * Set only when a seek bar is released after a touch; it decides whether back shows the save
     * prompt.
     */
    private Boolean isSelectionChanged = false;

    public void handleEvents() {

        // Each bar's label follows every progress change, but the matching value field is read
        // only when a touch starts or ends.
        mSbDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvDaysVal.setText(StringUtils.concatenateDaysUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                daysVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                daysVal = seekBar.getProgress();
                isSelectionChanged = true;
            }
        });

        mSbHours.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvHoursVal.setText(StringUtils.concatenateHoursUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hourVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hourVal = seekBar.getProgress();
                isSelectionChanged = true;
            }
        });

        mSbMinutes.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvMinutesVal.setText(StringUtils.concatenateMinutesUnit(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                minuteVal = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                minuteVal = seekBar.getProgress();
                isSelectionChanged = true;
            }
        });


        mSwEmailAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvSettingDisabled.setVisibility(View.GONE);
                    mLLSettingOptions.setVisibility(View.VISIBLE);
                    isGeoAlert = true;
                } else {
                    mTvSettingDisabled.setVisibility(View.VISIBLE);
                    mLLSettingOptions.setVisibility(View.GONE);
                    isGeoAlert = false;
                }
            }
        });

        mSwEmailAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEmail = isChecked;
            }
        });

        mSwSMSAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSMS = isChecked;
            }
        });

        mSwPushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPushNoti = isChecked;
            }
        });

        // When alerts are on, shows the options panel and hides the disabled note, and the reverse
        // when off; isGeoAlert goes into the save request.
        mSwGeoAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvSettingDisabled.setVisibility(View.GONE);
                    mLLSettingOptions.setVisibility(View.VISIBLE);
                    isGeoAlert = true;
                } else {
                    mTvSettingDisabled.setVisibility(View.VISIBLE);
                    mLLSettingOptions.setVisibility(View.GONE);
                    isGeoAlert = false;
                }
            }
        });

    }

    /**
     * Draws the rectangle spanned by the two corners. s1 to s4 go round it from (lat2, long1)
     * through (lat1, long1) and (lat1, long2) to (lat2, long2).
     */
    private void drawMap() {
        if (googleMap == null) {
            return;
        }
        // Creating a bounding box around the geofence corners
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        final LatLng s1 = new LatLng(lat2, long1);
        final LatLng s2 = new LatLng(lat1, long1);
        final LatLng s3 = new LatLng(lat1, long2);
        final LatLng s4 = new LatLng(lat2, long2);

        addLocationToBuilder(builder, s3);
        addLocationToBuilder(builder, s1);
        addLocationToBuilder(builder, s4);
        addLocationToBuilder(builder, s2);

        // LatLngBounds.Builder.build needs at least one included point, and all four corners are
        // included above.
        final LatLngBounds bounds = builder.build();

        // Animating the camera to the geofence bounds once the map has loaded
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                CameraUpdate cameraview = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                googleMap.animateCamera(cameraview, 2000, null);
            }
        });

        // Clearing removes earlier polygons and markers, so each redraw leaves one fence on the
        // map.
        googleMap.clear();

        Polygon polygon = googleMap
                .addPolygon(new PolygonOptions().add(s1, s2, s3, s4).fillColor(Color.parseColor("#BBDEFB")));
        polygon.setStrokeColor(Color.parseColor("#2196F3"));

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_geofence_alert);
    }

    /**
     * Passes the point through MarkerOptions and includes its position in the bounds; no marker is
     * added to the map.
     */
    private void addLocationToBuilder(final LatLngBounds.Builder builder, final LatLng point) {
        final MarkerOptions options = new MarkerOptions();
        options.position(point);
        builder.include(options.getPosition());
    }

    /**
     * Builds the default fence from a center point. atan(1) is 45 degrees, so one corner lies at
     * the 45 degree angle and the other at 225 degrees, both at the distance
     * MapUtil.calculateDiagonal(5, 5) returns. The first lands in lat1/long1 and the second in
     * lat2/long2, then the fence is drawn.
     */
    private void createGeofence(final LatLng centerPoint) {

        double centerLat = centerPoint.latitude;
        double centerLong = centerPoint.longitude;
        double diagonal = MapUtil.calculateDiagonal(5, 5);
        double northEastAngle = Math.toDegrees(Math.atan(1));
        double southWestAngle = 180 + northEastAngle;
        lat1 = MapUtil.calculateLat(centerLat, northEastAngle, diagonal);
        long1 = MapUtil.calculateLong(centerLat, centerLong, lat1, northEastAngle, diagonal);

        lat2 = MapUtil.calculateLat(centerLat, southWestAngle, diagonal);
        long2 = MapUtil.calculateLong(centerLat, centerLong, lat2, southWestAngle, diagonal);

        drawMap();

    }

    /**
     * Measures the lat1-to-lat2 side and the long1-to-long2 side, halves both, and walks from the
     * (lat2, long2) corner along the angle of their ratio for the half-diagonal to get a center
     * latitude and longitude.
     */
    public void findCenterPoint() {
        double width = MapUtil.findDistance(lat1, long2, lat2, long2);
        double height = MapUtil.findDistance(lat1, long1, lat1, long2);

        width /= 2;
        height /= 2;

        double hypotenuse = MapUtil.calculateDiagonal(height, width);
        double angleSW = Math.toDegrees(Math.atan(height / width));

        double centerLat = MapUtil.calculateLat(lat2, angleSW, hypotenuse);
        double centerLong = MapUtil.calculateLong(lat2, long2, centerLat, angleSW, hypotenuse);
    }

    /*GeofenceData event will receive data and in this method we will update view */
    public void onEvent(GeofenceData event) {
        LogUtils.LOGD("GeofenceAlertActivity", "obtained changed geofence data.");
        // A null event leaves the fence unchanged; otherwise all four corners are replaced
        // together before the redraw.
        if (event != null) {
            lat1 = event.getLat1();
            lat2 = event.getLat2();
            long1 = event.getLng1();
            long2 = event.getLng2();

            drawMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration before unregistering and prints any exception instead of letting it
        // escape from onDestroy.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
