/*
 * Shows a fleet's cars on a Google Map, each coloured by how recently it reported, with a slide-up
 * panel for the car that was tapped. The fleet ID comes from Preferences, or, when none is stored,
 * FleetService is started and onEventMainThread(FleetResponseModel) later stores an ID and starts
 * the same loading path. startTask runs two API calls as one group: the car count sets
 * totalCarCount, and the location list fills hMap, the three status lists and the camera bounds.
 * Markers point back to their car through hMap, keyed by marker ID, and currentMarkerId ties the
 * open panel to one entry for the call and details buttons.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.let.AskPermission;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.FleetSessionEnum;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetCarsLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.FleetIQDashboardImpl;
import com.pelteria.mobility.cariqlib.services.FleetService;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.ui.fragments.FleetIQNavigationDrawerFragment;
import com.pelteria.mobility.cariqlib.ui.helper.ActivityRedirector;
import com.pelteria.mobility.cariqlib.uiinterface.FleetIQDashboardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaPermissionsActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import tr.xip.errorview.ErrorView;

/**
 * Receives the map asynchronously through OnMapReadyCallback; the LocationListenerIf callback is
 * left empty.
 */
public class FleetIQDashboardActivity extends PelteRiaPermissionsActivity implements OnMapReadyCallback, LocationListenerIf {

    private static final String TAG = "FleetIQDashboardActivit";

    /**
     * Dimming overlay shown behind the car panel; tapping it closes the panel.
     */
    @BindView(R2.id.vShadow)
    FrameLayout vShadow;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.checkBox)
    CheckBox checkBox;
    @BindView(R2.id.llFleetDriverInfo)
    LinearLayout llFleetDriverInfo;
    @BindView(R2.id.tvRegNo)
    TextView tvRegNo;
    @BindView(R2.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R2.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R2.id.llDriverInfo)
    LinearLayout llDriverInfo;
    @BindView(R2.id.ivCall)
    ImageView ivCall;
    @BindView(R2.id.btnMore)
    Button btnMore;

    /**
     * Stays null until onMapReady runs; the map-type toggle, the location callback and the status
     * filters all return early while it is null.
     */
    private GoogleMap mMap;
    private FleetIQDashboardInterface fleetService;
    private FleetIQNavigationDrawerFragment mNavigationDrawerFragment;
    private List<FleetCarsLocationResponseModel> carsLocationList;
    /**
     * Created in startTask and closed and set back to null in that group's finish callback.
     */
    private CarIQAPIGroup apiGroup;
    /**
     * Passed to both API definitions; it is set from Preferences in onCreate or from the fleet
     * event.
     */
    private Long fleetId;
    private String authHeader;
    /**
     * Maps marker IDs to the car each marker shows. It is rebuilt on every location load and every
     * status filter, so IDs of markers that were cleared no longer resolve.
     */
    private Map<String, FleetCarsLocationResponseModel> hMap;
    /**
     * Collects the position of each placed car during one location load so the camera can fit all
     * of them.
     */
    private LatLngBounds.Builder builder;
    /**
     * Marker ID of the car shown in the panel. It starts empty, which matches no hMap key, so the
     * panel buttons do nothing until a marker is tapped.
     */
    private String currentMarkerId = "";
    /**
     * Set by the car-count call and compared with unplacedCarCount in the location callback.
     */
    private int totalCarCount;
    /**
     * Filled by getCarMarker as a side effect of plotting and cleared at the start of each
     * location load. They hold only cars with non-zero coordinates, because getCarMarker is
     * reached only for those.
     */
    private List<FleetCarsLocationResponseModel> drivenCarList, parkedCarList, attentionCarList;
    private SupportMapFragment supportMapFragment;
    /**
     * Drawable used for every marker in plotCarsByStatus; each filter click handler sets it before
     * that call.
     */
    private int carStatusMarker;
    /**
     * Last count received from the Integer event; it drives the badge on the notification icon.
     */
    private int mNotificationsCount;
    /**
     * Set when the notification screen is opened, so onResumeActivity refreshes the count only on
     * return from that screen.
     */
    private boolean isNotifMenuSelected = false;
    /**
     * Reset to zero at the start of each location load, then incremented by plot for every car
     * that has no usable coordinates.
     */
    private int unplacedCarCount = 0;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate() {
        setContentView(R.layout.activity_fleetiq_dashboard);
        setEventType(EventBusEventType.DEFAULT);
        fleetService = new FleetIQDashboardImpl();
        authHeader = Utils.getAuthHeader();
        setSupportActionBar(toolbar);
        tvToolbarTitle.setText(toolbar.getTitle());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mNavigationDrawerFragment = (FleetIQNavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        // An empty stored ID means no fleet is known yet. The service path ends in
        // onEventMainThread(FleetResponseModel), which calls startTask itself.
        String mFleetId = Preferences.getString(UserSessionEnum.FLEET_ID.name());

        if (mFleetId.equals("")) {
            callFleetService();
        } else {
            fleetId = Long.parseLong(mFleetId);
            startTask();
        }

        // Creates the status lists and requests the map asynchronously; markers can only be drawn
        // once onMapReady has set mMap.
        initDashboard();

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before onMapReady this toggle is ignored, and the checkbox state is not applied
                // to the map later.
                if (mMap == null) {
                    return;
                }

                if (isChecked) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });
    }

    /**
     * Starts FleetService when no fleet ID is stored. onEventMainThread(FleetResponseModel) is the
     * method here that stores an ID and restarts loading.
     */
    private void callFleetService() {
        Intent i = new Intent();
        i.setClass(mContext, FleetService.class);
        mContext.startService(i);
    }

    private void initDashboard() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.FLEETIQ_DASHBOARD_LOADED.name(), new Bundle());
        drivenCarList = new ArrayList<>();
        parkedCarList = new ArrayList<>();
        attentionCarList = new ArrayList<>();
        initializeMap();
    }

    private void initializeMap() {
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Every load also restarts NotificationCountService, so the badge count is refreshed together
     * with the car data.
     */
    private void preExecute() {
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        getNotificationList();
    }

    /**
     * Runs as soon as the location payload arrives, before that payload is checked for null, so
     * the spinner is hidden even when no cars are drawn.
     */
    private void success() {
        if (pbLoading != null || pbLoading.isShown()) {
            pbLoading.setVisibility(View.GONE);
        }
        evError.setVisibility(View.GONE);
    }

    /**
     * Needs fleetId and authHeader to be set, because both API definitions capture them when the
     * calls are built here.
     */
    private void startTask() {
        preExecute();
        apiGroup = new CarIQAPIGroup();
        apiGroup.add(getTotalCars());
        apiGroup.add(getCarsLocation());

        // The callback receives the errors collected by the group. When there are none, it only
        // closes the group.
        apiGroup.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> objects) {
                if (objects != null && objects.size() > 0) {
                    for (Object exceptionObj : objects) {
                        Exception e = (Exception) exceptionObj;
                        // The message shown comes from the third nested cause of the exception.
                        // Only the first exception is reported, because the loop breaks after it.
                        String message = e.getCause().getCause().getCause().getMessage();
                        if (null != message) {
                            error(message);
                            LogUtils.LOGE(TAG, message);
                        } else {
                            LogUtils.LOGW(TAG, "exception is null! " + e);
                        }
                        break;
                    }
                }

                // The null check keeps the group from being closed again once this callback has
                // already cleared it.
                if (apiGroup == null) {
                    return;
                }
                apiGroup.close();
                apiGroup = null;
                LogUtils.LOGD(TAG, "No errors");
            }
        });
    }

    /**
     * Posts to the UI thread so the views are changed on the main thread, whichever thread
     * delivers the API error.
     */
    private void error(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        });
    }

    @Override
    protected void onResumeActivity() {
        // Refreshes the badge only after a return from the notification screen, where the user may
        // have read notifications.
        if (isNotifMenuSelected) {
            isNotifMenuSelected = false;
            getNotificationList();
        }
        ActivityRedirector.getInstance(this).redirect();
    }

    @Override
    protected void onBackPressedActivity() {
        destroyActivityRedirector();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // After this, the Integer and FleetResponseModel events no longer reach this activity. The
        // isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (supportMapFragment != null) {
            supportMapFragment.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyActivityRedirector();
    }

    @Override
    protected String getScreenName() {
        return getResources().getString(R.string.title_fleet_dashboard);
    }

    @Override
    public void onLocationFetched(Location location) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only after this assignment can the location callback and the status filters draw
        // markers. A location response that arrives earlier returns before plotting.
        this.mMap = googleMap;
        mMap.setBuildingsEnabled(true);
        mMap.setIndoorEnabled(true);
        mMap.setTrafficEnabled(true);
        UiSettings mUiSetting = mMap.getUiSettings();
        mUiSetting.setZoomControlsEnabled(true);
        mUiSetting.setCompassEnabled(true);
        mUiSetting.setMyLocationButtonEnabled(true);
        mUiSetting.setScrollGesturesEnabled(true);
        mUiSetting.setZoomGesturesEnabled(true);
        // Tilt and rotate are turned off so the map stays flat and north-up while the camera fits
        // the car bounds.
        mUiSetting.setTiltGesturesEnabled(false);
        mUiSetting.setRotateGesturesEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer handle showing actions.
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // The shared dashboard menu includes a settings item that this screen hides.
            menu.findItem(R.id.ic_action_setting).setVisible(false);

            LayerDrawable drawableNotifications = (LayerDrawable) menu.findItem(R.id.ic_action_notification).getIcon();
            LogUtils.LOGD(TAG, "Notification Count: " + mNotificationsCount);
            // Draws the badge from mNotificationsCount. The Integer event calls
            // supportInvalidateOptionsMenu so that this method runs again with the new count.
            Utils.setBadgeCount(this, drawableNotifications, mNotificationsCount);

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Closes the car panel whatever item was chosen, so it never stays open over a new screen
        // or the navigation drawer.
        closeDrawer();

        if (id == android.R.id.home) {

            mNavigationDrawerFragment.toggleDrawer();

        } else if (id == R.id.ic_action_notification) {

            // The flag tells onResumeActivity to fetch the count again when this screen comes
            // back.
            isNotifMenuSelected = true;

            Intent intent = new Intent();
            intent.setClass(mContext, NotificationsActivity.class);
            startActivity(intent);

        } else if (id == R.id.ic_action_logout) {
            logout();
        }

        return true;
    }

    public void logout() {
        //before clearing the pref we can get the backup the token from pref.
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LOGOUT_USER.name(), new Bundle());
        String tokenBackup = Preferences.getString(UserSessionEnum.GCMID.name());
        Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), false);
        Preferences.clearSharedPrefs();
        //now after clearing the pref shared preference we can put back the gcmId to pref.
        Preferences.saveString(UserSessionEnum.GCMID.name(), tokenBackup);
        Log.e(TAG, "onEventMainThread: TOKEN restored");

        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity_new.class);
        // finish removes the dashboard, so Back from the login screen cannot return to fleet data
        // after the preferences were cleared.
        startActivity(intent);
        finish();

    }

    /**
     * Builds the count call with the fleet ID and auth header captured now. The callback stores
     * the total used by the location callback's unplaced-car check.
     */
    private CarIQAPI getTotalCars() {
        APIDefinition apiDefinition = new APIDefinition(fleetService, "getTotalCarsInFleet", authHeader, fleetId);
        CarIQAPI mCarIQAPI = new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(@NonNull Object payload) {
                try {
                    FleetCarCountResponseModel fleetCarCount = (FleetCarCountResponseModel) payload;
                    totalCarCount = fleetCarCount.getTotal();

                    // A fleet with no cars hides the spinner and offers vehicle registration
                    // instead of an empty map.
                    if (totalCarCount == 0) {
                        if (pbLoading != null) {
                            pbLoading.setVisibility(View.GONE);
                        }
                        showAlertDialog();
                    }

                } catch (Exception e) {
                    // Any failure while reading the payload, such as a payload of an unexpected
                    // type, is shown to the user as an alert.
                    showAlert(e.getMessage());
                }

            }
        }, true, CacheStorage.getInstance());
        return mCarIQAPI;
    }

    private void showAlertDialog() {
        // mAlert is shared by both alert methods. A new dialog is built only when none exists or
        // the previous one is neither added nor visible, so repeated loads do not stack dialogs.
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            // Not cancelable, so the user must choose between adding a vehicle and cancelling.
            mAlert = PelteRiaDialogFrag.newInstance("No Vehicle", "Currently there is no vehicle in your fleet!", "Add Vehicle?", "Cancel");
            mAlert.setCancelable(false);
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FleetCarRegistrationActivity.class);
                    startActivity(intent);
                }
            });

            mAlert.show(getFragmentManager(), "");
        }
    }

    private void showDriveVehicleAlert() {
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("Alert!", "Take your first ride to view vehicle on Dashboard!", true);
            mAlert.setCancelable(true);
            mAlert.show(getFragmentManager(), "");
        }
    }

    /**
     * Builds the location call. Its callback turns the car list into markers, sorts the cars into
     * the status lists and fits the camera to the placed cars.
     */
    private CarIQAPI getCarsLocation() {
        APIDefinition apiDefinition = new APIDefinition(fleetService, "getFleetCarsLocation", authHeader, fleetId);
        CarIQAPI mCarIQAPI = new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(@NonNull Object payload) {
                carsLocationList = (List<FleetCarsLocationResponseModel>) payload;

                success();
                if (carsLocationList == null) {
                    return;
                }

                if (mMap == null) {
                    return;
                }

                // All per-load state is reset before plotting, because plot and getCarMarker only
                // add to it. Without the clears, a reload would count and list cars twice.
                hMap = new HashMap<>();
                unplacedCarCount = 0;
                drivenCarList.clear();
                parkedCarList.clear();
                attentionCarList.clear();

                builder = new LatLngBounds.Builder();

                for (FleetCarsLocationResponseModel responseModel : carsLocationList) {
                    plot(responseModel);
                }

                // unplacedCarCount holds the cars without a position. When it equals totalCarCount,
                // no car could be placed. For example, a total of 3 with all three at a zero
                // coordinate gives unplacedCarCount 3 and shows the "first ride" alert.
                if (unplacedCarCount == totalCarCount) {
                    showDriveVehicleAlert();
                }

                // An empty hMap means no marker was placed. Returning here keeps build from
                // running on a bounds builder that holds no points, which throws.
                if (hMap.isEmpty()) {
                    return;
                }

                LatLngBounds bounds = builder.build();
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // The padding is 30% of the screen width. On a 1080-pixel-wide screen, for
                // example, this gives 324 pixels on each side, which keeps edge markers away from
                // the border.
                int padding = (int) (width * 0.30);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                mMap.animateCamera(cu);
            }
        }, true, CacheStorage.getInstance());
        return mCarIQAPI;
    }

    /**
     * Requires builder and hMap to be freshly created by the location callback, since this method
     * only adds to them.
     */
    private void plot(FleetCarsLocationResponseModel responseModel) {

        if (responseModel == null) {
            return;
        }

        // A car is placed only when both latitude and longitude are non-zero. A zero in either one
        // counts the car as unplaced.
        if (responseModel.getLattitude().floatValue() != 0 && responseModel.getLongitude().floatValue() != 0) {

            LatLng latlng = new LatLng(responseModel.getLattitude().floatValue(), responseModel.getLongitude().floatValue());
            builder.include(latlng);

            if (mMap != null) {
                Marker marker;
                // Besides choosing the icon, getCarMarker adds the car to one of the three status
                // lists.
                int carMarker = getCarMarker(responseModel);

                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(carMarker)).position(latlng).title(responseModel.getFirstName());
                marker = mMap.addMarker(markerOptions);
                // Recording the marker ID lets a later tap look up this car's details.
                hMap.put(marker.getId(), responseModel);
            }

            // The listener is set again for every placed car. Each one sends the tap to
            // setOnMarkerClick, so the last one set behaves like the others.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return setOnMarkerClick(marker);
                }
            });


        } else {
            // cars without a known position are counted instead of plotted
            unplacedCarCount++;
        }

    }

    /**
     * Fills the panel for one car. The driver name is "-" unless both first and last name are
     * present, and in that case the driver row and the call icon are hidden.
     */
    @SuppressLint("SetTextI18n")
    private void setupDrawerData(FleetCarsLocationResponseModel responseModel) {
        tvRegNo.setText(responseModel.getRegistrationNumber());
        tvCarModel.setText(responseModel.getModel());
        String driverContactNo = "-";
        String fName = responseModel.getFirstName();
        String lName = responseModel.getLastName();
        String driverName;
        if (responseModel.getContactNumber() != null) {
            driverContactNo = responseModel.getContactNumber();
        }
        if (fName != null && lName != null) {
            driverName = fName + " " + lName;
        } else {
            driverName = "-";
        }

        tvDriverName.setText(driverName);

        if (driverName.equals("-")) {
            llDriverInfo.setVisibility(View.GONE);
            ivCall.setVisibility(View.GONE);
        } else {
            llDriverInfo.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the marker colour from the age of the car's timestamp and files the car in the
     * matching status list. Callers rely on that side effect.
     */
    private int getCarMarker(FleetCarsLocationResponseModel responseModel) {

        int mCarMarker;
        long timestamp = responseModel.getTimeStamp();
        Date date = new Date(timestamp);
        // The timestamp is formatted in UTC into the same pattern that is passed to
        // DateUtil.dateDiffMins, which returns the difference in minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatedDate = format.format(date);
        // Stays 0 if parsing fails. With a non-zero timestamp, that sorts the car as driven.
        int diffMinutes = 0;

        try {
            diffMinutes = DateUtil.dateDiffMins(formatedDate, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DeviceSyncStatus deviceSyncStatus;

        // A zero timestamp means the car never reported, so it goes straight to needs-attention
        // without a time comparison.
        if (timestamp != 0) {

            // The minutes are converted to seconds for the thresholds: 600 seconds is 10 minutes
            // and 864000 seconds is 10 days.
            long diffSec = diffMinutes * 60;

            // For example, 8 minutes gives 480 seconds, which is green and driven; 20 minutes
            // gives 1200 seconds, which is blue and parked; and 14400 minutes gives 864000
            // seconds, which is red and needs attention.
            if (diffSec <= 600) {
                mCarMarker = R.drawable.ico_car_green;
                deviceSyncStatus = DeviceSyncStatus.OK;
                drivenCarList.add(responseModel);
            } else if (diffSec >= 864000) {
                mCarMarker = R.drawable.ico_car_red;
                deviceSyncStatus = DeviceSyncStatus.NEEDS_ATTENTION;
                attentionCarList.add(responseModel);
            } else {
                mCarMarker = R.drawable.ico_car_blue;
                deviceSyncStatus = DeviceSyncStatus.OUT_OF_SYNC;
                parkedCarList.add(responseModel);
            }

        } else {
            mCarMarker = R.drawable.ico_car_red;
            deviceSyncStatus = DeviceSyncStatus.NEEDS_ATTENTION;
            attentionCarList.add(responseModel);
        }

        return mCarMarker;
    }

    /**
     * Saves the tapped car's ID and registration to Preferences for the single-car dashboard, then
     * finishes this screen. It does nothing if no marker is selected.
     */
    @OnClick(R2.id.btnMore)
    public void getDriverDetails() {

        closeDrawer();

        if (hMap == null || hMap.get(currentMarkerId) == null) {
            return;
        }

        Long carId = hMap.get(currentMarkerId).getCarId();
        Preferences.saveString(UserSessionEnum.CAR_ID.name(), String.valueOf(carId));
        Preferences.saveString(UserSessionEnum.CAR_REG.name(), hMap.get(currentMarkerId).getRegistrationNumber());
        Intent intent = new Intent(this, DashboardActivityUpdated.class);
        startActivity(intent);
        finish();
    }

    /**
     * Calls the selected car's driver when a number is present, and otherwise asks for one to be
     * added.
     */
    @OnClick(R2.id.ivCall)
    public void callDriver() {
        if (hMap == null || hMap.get(currentMarkerId) == null) {
            return;
        }
        if (hMap.get(currentMarkerId).getContactNumber() != null) {
            String phoneNo = hMap.get(currentMarkerId).getContactNumber();
            makeCall(phoneNo);
        } else {
            showAlert("Please add driver contact number");
        }
    }

    @OnClick(R2.id.vShadow)
    public void onShadowClick() {
        closeDrawer();
    }

    /**
     * The panel becomes VISIBLE only when the slide-in animation ends, so isDrawerOpen reports
     * false while the animation runs.
     */
    private void showDrawer() {
        Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.up_from_bottom);
        animSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llFleetDriverInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llFleetDriverInfo.startAnimation(animSlideIn);

        vShadow.setVisibility(View.VISIBLE);
        vShadow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_navigation_fade_in));
    }

    /**
     * Hides the views at once and then plays the exit animations. Calling it while the panel is
     * already closed only replays those animations.
     */
    private void closeDrawer() {
        llFleetDriverInfo.setVisibility(View.GONE);
        llFleetDriverInfo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down_from_top));
        vShadow.setVisibility(View.GONE);
        vShadow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.side_navigation_fade_out));
    }

    /**
     * Open means visible panel. setOnMarkerClick uses this to decide whether a tap closes the
     * panel or opens it.
     */
    private boolean isDrawerOpen() {
        return llFleetDriverInfo.getVisibility() == View.VISIBLE;
    }

    /**
     * ACTION_CALL dials without a confirmation screen and requires the CALL_PHONE permission named
     * in the annotation.
     */
    @AskPermission(Manifest.permission.CALL_PHONE)
    private void makeCall(String phoneNo) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNo));
        startActivity(callIntent);
    }

    /**
     * Starts NotificationCountService. The Integer event handler is the method here that takes a
     * count and redraws the badge.
     */
    private void getNotificationList() {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, NotificationCountService.class);
        startService(mIntent);
    }

    /**
     * The no-argument getInstance may return null, so destroy is called only when an instance
     * exists.
     */
    private void destroyActivityRedirector() {
        ActivityRedirector mActivityRedirector = ActivityRedirector.getInstance();
        if (mActivityRedirector != null) {
            mActivityRedirector.destroy();
        }
    }

    /**
     * Delivered through EventBus on the main thread. The menu is invalidated so that
     * onCreateOptionsMenu redraws the badge.
     */
    public void onEventMainThread(Integer notificationCount) {
        if (notificationCount != null) {
            mNotificationsCount = notificationCount;
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Stores the fleet's ID, name, city and logo, refreshes the drawer header and then starts
     * loading with the new fleetId. A null event is ignored.
     */
    public void onEventMainThread(FleetResponseModel responseModel) {
        if (responseModel != null) {
            fleetId = responseModel.getId();
            Preferences.saveString(UserSessionEnum.FLEET_ID.name(), String.valueOf(responseModel.getId()));
            Preferences.saveString(FleetSessionEnum.FLEET_NAME.name(), responseModel.getName());
            Preferences.saveString(FleetSessionEnum.FLEET_CITY.name(), responseModel.getCity());
            Preferences.saveString(FleetSessionEnum.FLEET_PROFILE_PIC.name(), responseModel.getFleetLogo());
            mNavigationDrawerFragment.setupHeader(responseModel.getName(), responseModel.getCity(), responseModel.getFleetLogo());
            mNavigationDrawerFragment.updateNavigationDrawer();

            startTask();
        }
    }

    /**
     * Each of the three filter handlers sets the icon first and then redraws only one status list
     * from the last location load.
     */
    @OnClick(R2.id.llRunningCar)
    public void getDrivenCars() {
        carStatusMarker = R.drawable.ico_car_green;
        plotCarsByStatus(drivenCarList);
    }

    @OnClick(R2.id.llStandbyCar)
    public void getParkedCars() {
        carStatusMarker = R.drawable.ico_car_blue;
        plotCarsByStatus(parkedCarList);
    }

    @OnClick(R2.id.llFaultyCar)
    public void getCarsNeedingAttention() {
        carStatusMarker = R.drawable.ico_car_red;
        plotCarsByStatus(attentionCarList);
    }

    /**
     * Clears every marker and rebuilds hMap from the given list only. The lists already hold only
     * cars with non-zero coordinates, so no position check is needed here.
     */
    private void plotCarsByStatus(List<FleetCarsLocationResponseModel> plotCarList) {
        if (mMap == null) {
            return;
        }
        // Clearing the map removes the previous markers, so their IDs in the old hMap would no
        // longer match anything; that is why hMap is replaced.
        mMap.clear();
        hMap = new HashMap<>();
        for (FleetCarsLocationResponseModel responseModel : plotCarList) {
            LatLng latlong = new LatLng(responseModel.getLattitude().floatValue(), responseModel.getLongitude().floatValue());

            if (mMap != null) {
                Marker marker;
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(carStatusMarker)).position(latlong).title(responseModel.getFirstName());
                marker = mMap.addMarker(markerOptions);
                hMap.put(marker.getId(), responseModel);
            }
        }

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return setOnMarkerClick(marker);
            }
        });
    }

    /**
     * Always returns true, which consumes the tap so Google Maps neither opens its info window nor
     * moves the camera. Markers missing from hMap are ignored.
     */
    private boolean setOnMarkerClick(Marker marker) {

        if (hMap == null || !hMap.containsKey(marker.getId())) {
            return true;
        }

        // A tap while the panel is open only closes it; a second tap is needed to open the panel
        // for the new marker.
        if (isDrawerOpen()) {
            closeDrawer();
            return true;
        }

        // Stored before the panel is filled so the call and details buttons act on this car.
        currentMarkerId = marker.getId();
        showDrawer();
        setupDrawerData(hMap.get(currentMarkerId));
        return true;
    }
}
