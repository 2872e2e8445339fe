/*
 * Shows a car dashboard of cards, a weekly activity chart and a map of the car's last position,
 * and sends the user back into onboarding when the stored session shows setup is incomplete.
 * onCreate checks two session flags and either redirects or calls initDashboard, which reads
 * session values and calls startTask. startTask bundles fourteen CarIQAPI calls into one
 * CarIQAPIGroup, and each callback fills its own card. The fields isDashboardLoaded and
 * forceRefresh are shared across those callbacks and the refresh handlers, and they decide whether
 * the loading, error or content view is shown and whether calls skip the cache. EventBus handlers
 * react to car changes, logout, notification counts and validation replies, while lat, lng and
 * currentLocation feed the share and navigate actions.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.CustomScrollView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.ScrollYDelegate;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.ErrorsListEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgDailyCommuteResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgSpeedResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarSpeedDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceTravelledInADayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LongestTimeTraveledResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.schedulars.FuelCheckReceiver;
import com.pelteria.mobility.cariqlib.services.CarProfilePicUploadService;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.pelteria.mobility.cariqlib.services.LastSyncService;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.services.ProfilePhotoUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ResolveLocation;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.pelteria.mobility.cariqlib.utils.ui.MarkerInfoWindowAdapter;
import com.pelteria.mobility.cariqlib.utils.ui.MyYAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * Implements ScrollYDelegate so the custom scroll view can switch pull-to-refresh on and off,
 * OnMapReadyCallback to receive the map asynchronously, and LocationListenerIf to receive the
 * device position that navigate uses as a route start.
 */
public class DashboardActivity extends PelteRiaBaseActivity implements ScrollYDelegate, OnMapReadyCallback, LocationListenerIf {

    private final String TAG = DashboardActivity.class.getSimpleName();

    /**
     * Kept disabled from initDashboard until the first card reply calls success; after that,
     * isReadyToPull switches it on and off as the scroll view reports.
     */
    @BindView(R2.id.dashboard_swipe_refresh_container)
    SwipeRefreshLayout swipeRefreshContainer;
    @BindView(R2.id.tv_disclaimer)
    TextView tvDisclaimer;
    /**
     * Made visible by error() with the failure message; its retry listener runs startTask again.
     */
    @BindView(R2.id.error_view)
    ErrorView evError;
    @BindView(R2.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Hidden by preExecute while a load is running and shown again by success; it also reports
     * scroll state back through isReadyToPull.
     */
    @BindView(R2.id.dashboard_scrollview)
    CustomScrollView svContainer;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_hours)
    TextView tvHours;
    /**
     * Switched between the minutes and hours strings by getTravelTimeAndDistanceForToday, so it
     * always matches the unit of tvHours.
     */
    @BindView(R2.id.tv_hours_label)
    TextView tvHoursLabel;
    @BindView(R2.id.tv_battStatus)
    TextView tvBattStatus;
    @BindView(R2.id.tv_battValue)
    TextView tvBattValue;
    @BindView(R2.id.tv_errorStatus)
    TextView tvErrorStatus;
    @BindView(R2.id.tv_errorCount)
    TextView tvErrorCount;
    @BindView(R2.id.tv_longestDistance)
    TextView tvLongestDistance;
    @BindView(R2.id.tv_longest_time)
    TextView tvLongestTime;
    @BindView(R2.id.tv_avg_commute)
    TextView tvAvgDailyCommute;
    @BindView(R2.id.tv_avg_daily_commute_subtext)
    TextView tvAvgDailyCommuteSubText;
    @BindView(R2.id.tv_avg_speed)
    TextView tvAvgSpeed;
    @BindView(R2.id.tv_avg_speed_subtext)
    TextView tvAvgSpeedSubText;
    @BindView(R2.id.tv_servicing)
    TextView tvServicing;
    @BindView(R2.id.tv_top_speed)
    TextView tvTopSpeed;
    @BindView(R2.id.tv_last_seen_address)
    TextView tvLastSeenAddress;
    @BindView(R2.id.tv_fuel_amount)
    TextView tvFuelAmount;
    @BindView(R2.id.tv_efficiency_status)
    TextView tvEconomyStatus;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Weekly bar chart filled by setGraph from the getTravelTimePerDay reply; a tapped bar shows
     * its hours as text.
     */
    @BindView(R2.id.chart_activity_driven_per_day)
    BarChart mChart;
    @BindView(R2.id.tv_efficiency_value)
    TextView tvEconomyValue;

    /**
     * Created in initDashboard and handed to every APIDefinition together with a method name
     * string and its arguments, so it must be set before startTask builds any call.
     */
    private DashBoardInterface mService;
    /**
     * Reset to false by preExecute and set to true by the first success() of a load; while it is
     * true, error() does nothing, so a late failure never replaces cards that have already loaded.
     */
    private boolean isDashboardLoaded = false;
    /**
     * Null until onMapReady runs; setUpMap and mapCleanup do nothing while it is null, so a
     * location reply that arrives before the map is ready draws no marker.
     */
    private GoogleMap mMap;
    private ProgressDialog mProgress;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Drawn as the badge on the notification menu icon each time onCreateOptionsMenu runs.
     */
    private int mNotificationsCount;

    private boolean isDemoUser = false;
    private String authHeader = "";
    /**
     * Starts empty and is filled from preferences in initDashboard or from a car change; every API
     * builder runs Long.parseLong on it, so it must hold a numeric id before startTask runs.
     */
    private String carId = "";
    private boolean isPremiumUser = false;
    /**
     * When true, the error and battery cards show "-" instead of values.
     */
    private boolean isDeviceLess = false;
    /**
     * Set to true by a swipe refresh just before startTask, and read when each CarIQAPI is
     * constructed, so it affects only calls built after it changes; success and some callbacks set
     * it back to false.
     */
    private boolean forceRefresh = false;
    /**
     * Captured once, when the activity instance is created, as a UTC timestamp in yyyy-MM-dd
     * HH:mm:ss format; refreshes reuse the same value.
     */
    private String currDate = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
    /**
     * Paired with currDate as the date range for the per-day travel time and speed detail calls.
     */
    private String prevWeekDate = DateUtil.getPreviousWeekDate();

    /**
     * The group of the load in progress; onFinish compares its own group with this field by
     * identity to tell whether a newer load has replaced it.
     */
    private CarIQAPIGroup apiGroup = null;
    /**
     * Stored from the last-location reply as strings; shareLocation and navigate refuse to act
     * while either one is null or empty.
     */
    private String lat = null, lng = null;
    /**
     * Null until LocationMgr reports a fix; navigate builds a route from it only when it is set.
     */
    private Location currentLocation = null;
    /**
     * Holds the last parsed car score; a reply with a null or empty score leaves the previous
     * value in place.
     */
    private double score = 0;
    /**
     * Set by the getErrorCount reply; showErrors opens the details screen only when it is greater
     * than zero.
     */
    private int errorCount = 0;

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_dashboard);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_dashboard);

        setEventType(EventBusEventType.DEFAULT);
        // A missing CAR_REGISTERED flag means onboarding did not finish, so the validation service
        // is started and this screen closes; the return skips the toolbar, drawer and dashboard
        // setup for the closing activity.
        boolean carDetailsSaved = Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name());

        if (!carDetailsSaved) {
            LogUtils.LOGD(TAG, "Onboarding flow is broken");
            LogUtils.LOGD(TAG, "Starting onboarding flow again where it was left");
            callValidateService();
            finish();
            return;
        }

        // Setup Toolbar
        setSupportActionBar(toolbar);
        // Init Navigation Drawer Fragment
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Setup Navigation Drawer Fragment
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        //event to redirect to AddDeviceActivity if device not register
        Boolean isDeviceRegistered = Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name());

        if (!isDeviceRegistered) {
            // The car id is posted as a sticky event so AddDeviceActivity, which starts after the
            // post, can still receive it; the return prevents the dashboard from loading for a car
            // that has no registered device.
            CarIdentity car = new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name()));
            Intent intent = new Intent(this, AddDeviceActivity.class);
            startActivity(intent);
            EventBus.getDefault().postSticky(car);
            finish();
            return;
        }
        // initDashboard starts the card calls at once, and the device location arrives later
        // through onLocationFetched.
        initDashboard();
        new LocationMgr(mContext).getLocation(this);
    }


    /**
     * Nothing is reloaded on resume; data refreshes only through a swipe, the retry button or a
     * car change.
     */
    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
        // When the drawer is open, back closes the drawer and leaves the activity open.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            finish();
        }
    }

    // loads all dashboard cards
    private void startTask() {
        preExecute();
        // The old group is kept aside until the new one is stored in apiGroup, so if the old
        // group's onFinish still runs, its identity check fails and it cannot clear the new group.
        CarIQAPIGroup previous = apiGroup;
        apiGroup = new CarIQAPIGroup();
        final CarIQAPIGroup group = apiGroup;
        if (previous != null)
            previous.close();
        // Each builder reads carId, authHeader, forceRefresh and the date fields at this moment,
        // so any change to those must happen before startTask is called.
        group.add(getErrorCount());
        group.add(getHighestDistanceInADay());
        group.add(getLongestTimeTraveled());
        group.add(getAvgDailyCommuteAndPercentile());
        group.add(getAvgSpeedAndPercentile());
        group.add(getNextServiceDue());
        group.add(getTravelTimePerDay());
        group.add(getCarSpeedDetail());
        group.add(getTravelTimeAndDistanceForToday());
        group.add(getHealth());
        group.add(getErrors());
        group.add(getLocation());
        group.add(getDailyEconomyDetails());
        group.add(getWeeklyEconomyDetails());

        // Starts every call in the group; onFinish receives the failures as a list whose items are
        // cast to Exception, or null.
        apiGroup.start(10000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> list) {
                if (list != null) {
                    Iterator<Object> iterator = list.iterator();
                    // only the first failure is reported
                    if (iterator.hasNext()) {
                        Exception e = (Exception) iterator.next();
                        // The message shown to the user comes from the third nested cause of the
                        // first failure; when it is null the failure is only logged.
                        String message = e.getCause().getCause().getCause().getMessage();
                        if (message != null) {
                            // error() does nothing if any card has already called success, so the
                            // failure only replaces the view when nothing loaded.
                            error(message);
                            LogUtils.LOGE(TAG,message);
                        } else
                            LogUtils.LOGW(TAG,"exception is null! " + e);
                    }
                }

                // If this group is no longer the current one, return. Otherwise close it and drop it, so the
                // next startTask starts from a new group.
                if (apiGroup != group)
                    return;

                apiGroup.close();
                apiGroup = null;

                LogUtils.LOGD(TAG,"No errors");
            }
        });


        // The swipe spinner is stopped as soon as the calls start, not when they finish; pbLoading
        // shows progress from this point on.
        swipeRefreshContainer.setRefreshing(false);
        // The current fuel service is started on every load, alongside the card calls.
        startService(new Intent(mContext, GetCurrentFuelService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The dashboard menu and its badge are inflated only while the drawer is closed;
        // supportInvalidateOptionsMenu runs this method again whenever the badge count changes.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.dashboard, menu);
            Utils.setBadgeCount(this, (LayerDrawable) menu.findItem(R.id.ic_action_notification).getIcon(), mNotificationsCount);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            mNavigationDrawerFragment.toggleDrawer();
        } else if (id == R.id.ic_action_notification) {
            Intent intent = new Intent();
            intent.setClass(mContext, NotificationsActivity.class);
            startActivity(intent);
        }

        // Returns true for every item, so even items handled by neither branch are treated as
        // consumed.
        return true;
    }


    //event called on click on navigation menu item
    public void onEventMainThread(CQConfigurator.NavigationMenuItems menuItem) {
        // Menu items that carry no target class are ignored instead of starting an activity.
        if (menuItem.getmClass() != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, menuItem.getmClass());
            startActivity(intent);
        }
    }

    @Override
    public void isReadyToPull(boolean status) {
        // Called by the scroll view through the delegate set in initDashboard; the scroll view
        // decides the status value, and it overrides the enabled state set by success.
        swipeRefreshContainer.setEnabled(status);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
    }

    private void setGraph(double yAxesData[], String xAxesData[]) {

        // When either array is empty, nothing is changed, so the chart keeps whatever it showed
        // before.
        if (yAxesData.length > 0 && xAxesData.length > 0) {
            mChart.setVisibility(View.VISIBLE);
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The tapped entry's y value is read as hours and formatted, for example 1.5
                    // gives "1 hrs 30 mins".
                    CustomMessage.showMessage(mContext, getHourMinutes(e.getY()));
                }


                @Override
                public void onNothingSelected() {

                }
            });
            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(true);
            mChart.setDescription(getDescription());
            mChart.setNoDataText("No activity found");

            // The library draws values on the bars only while fewer than this many entries are
            // visible.
            mChart.setMaxVisibleValueCount(10);
            mChart.setPinchZoom(false);
            mChart.setDrawGridBackground(false);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setSpaceMax(2f);

            MyYAxisValueFormatter mYAxisValueFormatter = new MyYAxisValueFormatter();

            YAxis leftAxis = mChart.getAxisLeft();

            leftAxis.setDrawTopYLabelEntry(false);
            leftAxis.setDrawGridLines(false);
            // Asks for eight labels without forcing them, so the library may choose a different
            // count.
            leftAxis.setLabelCount(8, false);
            leftAxis.setValueFormatter(mYAxisValueFormatter);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            // The axis starts at zero, so short days stay in scale with the longest day.
            leftAxis.setAxisMinValue(0f);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setDrawTopYLabelEntry(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setEnabled(false);
            mChart.getLegend().setEnabled(false);

            ArrayList<String> xVals = new ArrayList<String>();

            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            // At most seven bars are drawn; for example, ten replies give bars for the first seven
            // only. yAxesData is indexed with the same i, so it must be at least as long as the
            // shown labels, which holds because getTravelTimePerDay builds both arrays at the same
            // size.
            for (int i = 0; i < xAxesData.length && i < 7; i++) {
                // A day whose date failed to parse has a null label and is shown as an empty label
                // instead.
                xVals.add(xAxesData[i] != null ? xAxesData[i] : "");
                // The entry is built with the index as the first argument and the day's hours as
                // the second. The tap handler reads getY() as hours, so both must change together.
                yVals1.add(new BarEntry(i, (float) yAxesData[i]));
            }
            // A granularity of 1 places labels only at whole indices, which matches the
            // index-based label formatter.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

            // The "Hours" label is never visible because the legend is turned off above.
            BarDataSet set1 = new BarDataSet(yVals1, "Hours");

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            mChart.setData(data);
            mChart.invalidate();
        }
    }

    /**
     * An empty description keeps the chart from drawing its default description text.
     */
    private Description getDescription() {
        Description description = new Description();
        description.setText("");
        return description;
    }


    /**
     * Splits fractional hours into whole hours and rounded minutes: 2.75 gives 2 and 45, so "2 hrs
     * 45 mins", and 0.5 gives 0 hours, so just "30 mins".
     */
    private String getHourMinutes(double hours) {

        int hr = (int) Math.floor(hours);
        double min = hours - Math.floor(hours);
        long minute = Math.round(60 * min);

        if (hr == 0) {
            return Long.toString(minute) + " mins";
        }

        return hr + " hrs " + minute + " mins";
    }

    //Map configuration

    private void initializeMap() {
        // The map is requested only once; onMapReady stores it for later setUpMap calls.
        if (mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    private void setUpMap(double lat, double lng, MarkerInfo markerInfo) {
        if (mMap != null) {
            UiSettings mUiSettings = mMap.getUiSettings();
            // Scrolling and zooming are turned off, so the map stays a fixed preview of the car's
            // position.
            mUiSettings.setScrollGesturesEnabled(false);
            mUiSettings.setZoomGesturesEnabled(false);

            LatLng latlng = new LatLng(lat, lng);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));

            // Each call adds a new marker; getLocation clears the map when it builds its call, so
            // old markers do not build up across loads.
            Marker marker = mMap.addMarker(markerOptions);

            if (markerInfo != null) {
                // The info window adapter is set for the whole map, and the window is opened only
                // when marker details were resolved.
                mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this, markerInfo));
                marker.showInfoWindow();
            }

            // Zooms to level 12 while keeping the map's current tilt and bearing, and animates
            // over 2000 ms.
            CameraPosition cameraPosition = new CameraPosition(latlng, 12, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
        }
    }


    //Event bus
    public void onEventMainThread(CarDetailsResponseModel carDetailsResponseModel) {
        String existingId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        String newId = carDetailsResponseModel.getId().toString();

        //check if car is changed
        if (!existingId.equals(newId)) {

            // carId and the stored CAR_ID are updated before startTask, so the new group's calls
            // are built for the new car.
            carId = newId;
            Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), carDetailsResponseModel.getDeviceNumber());
            Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), carDetailsResponseModel.getImageUrl());
            Preferences.saveString(UserSessionEnum.CAR_NAME.name(), carDetailsResponseModel.getNickName());
            Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), carDetailsResponseModel.getMake() + " " + carDetailsResponseModel.getModel());
            Preferences.saveString(UserSessionEnum.CAR_REG.name(), carDetailsResponseModel.getRegistrationNumber());
            Preferences.saveString(UserSessionEnum.CAR_ID.name(), newId);
            // Numeric ids and distances are turned into strings by appending an empty string
            // before they are stored.
            Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), carDetailsResponseModel.getWorkshopId() + "");
            Preferences.saveString(UserSessionEnum.KM_COVERED.name(), carDetailsResponseModel.getKmCovered() + "");


            mNavigationDrawerFragment.setupHeader(carDetailsResponseModel.getNickName(), carDetailsResponseModel.getMake(), carDetailsResponseModel.getRegistrationNumber(), carDetailsResponseModel.getImageUrl());

            // The dashboard reloads first, then changeCar records the new active car in the
            // background.
            startTask();
            changeCar(newId);
        }
    }

    /**
     * Unlike the onEventMainThread handlers, onEvent runs on the thread that posted the event.
     */
    public void onEvent(MessageEvent messageEvent) {
        CustomMessage.showMessage(mContext, messageEvent.message);
    }

    //upload photo if saved but unsuccessful
    private void imageUpload() {
        Intent intent = new Intent();
        intent.setClass(mContext, ProfilePhotoUploadService.class);
        startService(intent);

        intent = new Intent();
        intent.setClass(mContext, CarProfilePicUploadService.class);
        startService(intent);
    }

    //active status is changed in background
    private void changeCar(String carId) {
        Intent intent = new Intent();
        intent.setClass(mContext, UpdateLastLoginCarService.class);
        startService(intent);
        // The car id is posted as a sticky event, so a subscriber that registers after this post
        // still receives it.
        EventBus.getDefault().postSticky(new SingleValueRequestImpl(carId));
    }

    /**
     * Get notification list count, and display in toolbar menu
     */
    private void getNotificationList() {
        Intent intent = new Intent();
        intent.setClass(mContext, NotificationCountService.class);
        startService(intent);
    }

    //event called on click on navigation menu item
    public void onEventMainThread(final String logout) {
        // Any String event reaches this handler, but only "logout" (in any case) acts: the fuel
        // alarm is cancelled, the session preferences are cleared, and the login screen replaces
        // this one.
        if (logout.equalsIgnoreCase("logout")) {
            unregisterFuelCheck();
            Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), false);
            Preferences.clearSharedPrefs();
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity_new.class);
            startActivity(intent);
            finish();
        }
    }

    //update notification count in toolbar, called from service
    public void onEventMainThread(Integer notificationCount) {

        // Null and zero are ignored, so the badge keeps its last non-zero count.
        if (notificationCount != null && notificationCount != 0) {
            mNotificationsCount = notificationCount;
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Get last device sync time
     */
    private void getDeviceStatus() {
        Intent intent = new Intent();
        intent.setClass(mContext, LastSyncService.class);
        startService(intent);
    }


    private void initializeCrashlytics() {
        String userId = Preferences.getString(UserSessionEnum.USER_ID.name(), "");
        String userName = Preferences.getString(UserSessionEnum.USER_NAME.name(), "");
    }


    private CarIQAPI getErrorCount() {
        // Unlike most card calls, this one also passes currDate. More than zero errors labels the
        // card "Needs Attention", and zero labels it "Good".
        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCount", this.authHeader, Long.parseLong(this.carId), this.currDate);
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                ErrorCountResponseModel response = (ErrorCountResponseModel) obj;
                errorCount = response.getErrorCount();

                String label = errorCount > 0 ? "Needs Attention" : "Good";
                if (!isDeviceLess) {
                    tvErrorCount.setText(errorCount + " errors");
                    tvErrorStatus.setText(label);
                } else {
                    tvErrorCount.setText("-");
                    tvErrorStatus.setText("-");
                }
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    @Override
    public void onLocationFetched(Location location) {
        // Stores the device position for navigate; it does not touch the map or the cards.
        currentLocation = location;
    }


    private CarIQAPI getHighestDistanceInADay() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getHighestDistanceInDay", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                DistanceTravelledInADayResponseModel response = (DistanceTravelledInADayResponseModel) obj;
                // The distance arrives as a string, which is parsed and rounded, so "123.6" is
                // shown as 124; a non-numeric value throws inside the callback.
                String distanceStr = Long.toString(Math.round(Double.parseDouble(response.getHighestDistance())));
                String formatedDist = String.format(getString(R.string.dist_value), distanceStr);

                tvLongestDistance.setText(formatedDist);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getLongestTimeTraveled() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getLongestTimeTraveled", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                LongestTimeTraveledResponseModel response = (LongestTimeTraveledResponseModel) obj;
                // Math.round rounds halves up, so 2.5 hours is shown as 3.
                long hours = Math.round(response.getLongestTimeTravelled());
                String formatedHours = String.format(getString(R.string.time_in_car_value), Long.toString(hours));
                tvLongestTime.setText(formatedHours);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getAvgDailyCommuteAndPercentile() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getAvgDailyCommuteAndPercentile", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                AvgDailyCommuteResponseModel response = (AvgDailyCommuteResponseModel) obj;
                long hours = Math.round(response.getAvgCommute());
                // The percentile is rounded and given a " %" suffix, so 72.4 becomes "72 %" in the
                // subtext.
                long percentile = Math.round(response.getPercentile());

                String formatedHours = String.format(getString(R.string.avg_daily_commute_value), Long.toString(hours));
                String formatedPercentile = String.format(getString(R.string.avg_commute), percentile + " %");
                tvAvgDailyCommute.setText(formatedHours);
                tvAvgDailyCommuteSubText.setText(formatedPercentile);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getAvgSpeedAndPercentile() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getAvgSpeedAndPercentile", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                AvgSpeedResponseModel response = (AvgSpeedResponseModel) obj;
                long avgSpeed = Math.round(response.getAvgSpeed());
                long percentile = Math.round(response.getPercentile());

                String formatedSpeed = String.format(getString(R.string.avg_speed_value), Long.toString(avgSpeed));
                String formatedPercentile = String.format(getString(R.string.avg_speed), percentile + " %");
                tvAvgSpeed.setText(formatedSpeed);
                tvAvgSpeedSubText.setText(formatedPercentile);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getNextServiceDue() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getNextServiceDue", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                NextServiceDueResponseModel response = (NextServiceDueResponseModel) obj;

                // Both values arrive as strings and are parsed as integers, so a decimal or empty
                // value throws here.
                int distance = Integer.parseInt(response.getKmValue());
                int days = Integer.parseInt(response.getNumberOfDays());

                Spanned body = null;
                /*
                    case 1: -39 days | -800 km
                    case 2: 20 days | -800 km
                    case 3: -39 days | 100 km
                    case 4: 20 days | 100 km
                */
                if (days < 0) { //case 1 & 3
                    // An overdue day count takes priority over distance: -39 days with 100 km left
                    // still shows "overdue by 39 days". The strings go through Html.fromHtml, so
                    // the resources can contain markup.
                    body = Html.fromHtml(String.format(getString(R.string.servicing_overdue_days), ("" + (days * -1))));
                } else {
                    if (distance < 0) { // distance is overdue - case 2
                        body = Html.fromHtml(String.format(getString(R.string.servicing_overdue_distance), ("" + (distance * -1))));
                    } else { //case 4
                        body = Html.fromHtml(String.format(getString(R.string.servicing_due), "" + distance, "" + days));
                    }
                }

                tvServicing.setText(body);
            }
        };

        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getTravelTimePerDay() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimePerDay", this.authHeader, Long.parseLong(this.carId), this.prevWeekDate, this.currDate);
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                List<TravelTimePerDayResponseModel> responses = (List<TravelTimePerDayResponseModel>) obj;
                // Both arrays are sized from the same reply list, which keeps the index-by-index
                // reads in setGraph in range.
                double hours[] = new double[responses.size()];
                String days[] = new String[responses.size()];

                for (int i = 0; i < responses.size(); i++) {
                    hours[i] = responses.get(i).getHours();
                    try {
                        // Dates are turned into short weekday names; a date that fails to parse
                        // leaves that slot null, and setGraph labels it as empty.
                        days[i] = DateUtil.convertDateFormat(responses.get(i).getItsDate(), "yyyy-MM-dd HH:mm:ss", "EEE");
                    } catch (ParseException e) {
                        e.printStackTrace();
                        LogUtility.NoteLog(e);
                    }
                }
                setGraph(hours, days);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getCarSpeedDetail() {
        // This call takes the date range before the car id, an order different from
        // getTravelTimePerDay.
        APIDefinition apiDefinition = new APIDefinition(mService, "getCarSpeedDetail", this.authHeader,
                this.prevWeekDate, this.currDate, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                CarSpeedDetailResponseModel response = (CarSpeedDetailResponseModel) obj;

                long topSpeed = Math.round(response.getMaxSpeed());
                String formatedSpeed = String.format(getString(R.string.top_speed_value), Long.toString(topSpeed));
                tvTopSpeed.setText(formatedSpeed);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getTravelTimeAndDistanceForToday() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                success();
                TravelTimeResponseModel timeResponse = (TravelTimeResponseModel) obj;

                long distance = Math.round(timeResponse.getDistance());
                tvDistance.setText("" + distance);

                double hours = timeResponse.getHours();
                long roundedValue;
                // Under one hour, the value is shown as minutes: 0.4 hours becomes 24, labelled as
                // minutes, while 1.6 hours becomes 2, labelled as hours.
                if (hours < 1) {
                    roundedValue = Math.round(hours * 60);

                } else {
                    roundedValue = Math.round(hours);
                }
                tvHours.setText("" + roundedValue);

                // label the value as minutes or hours
                if (hours < 1) {
                    tvHoursLabel.setText(getString(R.string.minutes));
                } else {
                    tvHoursLabel.setText(getString(R.string.hours));
                }
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getHealth() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getCarHealthDetail", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                CarHealthDetailResponseModel response = (CarHealthDetailResponseModel) obj;
                LogUtils.LOGI(TAG, "Health callback  " + response.toString());

                // success() runs after the reply is logged, so the dashboard is revealed even if a
                // later line here throws.
                success();
                double voltage = response.getVoltage();
                String battStatus = response.getBatteryStatus();
                String carScore = response.getCarScore();

                if (carScore != null && !carScore.isEmpty()) {
                    // The score is updated only when the reply carries a non-empty value.
                    score = Double.parseDouble(carScore);
                }

                if (!isDeviceLess) {
                    // A voltage of exactly zero is shown as "Good" with an empty value instead of
                    // the reported battery status.
                    if (voltage == 0) {
                        tvBattValue.setText("");
                        tvBattStatus.setText("Good");
                    } else {
                        tvBattStatus.setText(battStatus);
                        tvBattValue.setText(voltage + " v");
                    }
                } else {
                    tvBattStatus.setText("-");
                    tvBattValue.setText("-");
                }
                // Every health reply checks the stored fuel level, so the low fuel dialog can
                // appear on any load or refresh.
                fuelCheck();
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private void mapCleanup() {
        if (mMap != null) {
            mMap.clear();
        }
    }

    /**
     * mapCleanup runs when the call is built in startTask, not when the reply arrives, so the map
     * is empty while the load runs.
     */
    private CarIQAPI getLocation() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getLastLocationDetail", this.authHeader, Long.parseLong(this.carId));
        mapCleanup();
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                LastLocationResponseModel response = (LastLocationResponseModel) obj;
                LogUtils.LOGI(TAG, "location callback  " + response.toString());

                // This callback does not call success, so a location reply alone never reveals the
                // dashboard.
                forceRefresh = false;
                String latitude = response.getLatitude();
                String longitude = response.getLongitude();
                String address = "";
                if (latitude != null && longitude != null) {
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    try {
                        // If the lookup is interrupted, the address stays empty, and the card is
                        // still cleared by the setText below.
                        address = Utils.getLocationDetails(DashboardActivity.this, latLng);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                tvLastSeenAddress.setText(address);

                String date = null;
                try {
                    // A timestamp that fails to parse leaves date null, and that null is passed on
                    // to the marker details lookup.
                    date = DateUtil.convertDateFormat(response.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Storing lat and lng here is what enables shareLocation and navigate; a reply
                // without a location clears the previous car's.
                lat = latitude;
                lng = longitude;
                if (latitude != null && longitude != null) {
                    // truncate lat/lng to four decimal places
                    double f_lat = Math.floor(Double.parseDouble(latitude) * 10000) / 10000.0;
                    double f_lng = Math.floor(Double.parseDouble(longitude) * 10000) / 10000.0;

                    LogUtils.LOGD(TAG, "Latitude " + f_lat + "\t Long " + f_lng);

                    MarkerInfo markerInfo = ResolveLocation.getLocationInfo(f_lat, f_lng, date, mContext);
                    setUpMap(Double.parseDouble(latitude), Double.parseDouble(longitude), markerInfo);
                }
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }


    private void lowFuel(String subtitle) {
        // A new dialog is built only when none exists or the current one is neither added nor
        // visible, so repeated health replies do not stack dialogs.
        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("Low Fuel", subtitle, "Nearest fuel pump", "Cancel");
            mAlert.setCancelable(false);
            // Only the positive button has a listener; it opens the fuel pump screen.
            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FuelPumpLocationActivity.class);
                    startActivity(intent);
                }
            });
            mAlert.show(getFragmentManager(), "");
        }
    }

    private void fuelCheck() {
        String currentFuel = Preferences.getString(UserSessionEnum.CAR_FUEL.name());
        // With no stored fuel reading there is nothing to compare, so no dialog is shown.
        if (currentFuel.isEmpty()) {
            return;
        }
        double currentPercent = Double.parseDouble(currentFuel);
        int minlevel = Integer.parseInt(Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name()));
        // The check includes the minimum itself: 12.5 against a minimum of 15, or exactly 15,
        // shows "Low fuel 12.5%" or "Low fuel 15.0%".
        if (currentPercent <= minlevel) {
            lowFuel("Low fuel " + currentPercent + "%");
        }
    }

    private void unregisterFuelCheck() {
        FuelCheckReceiver alarm = new FuelCheckReceiver();
        alarm.cancelAlarm(mContext);
        ComponentName receiver = new ComponentName(mContext, FuelCheckReceiver.class);
        // Disabling the receiver component with DONT_KILL_APP stops scheduled fuel checks after
        // logout without killing the running app.
        getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        LogUtils.LOGD(TAG, "Requested unregister of fuel check");
    }


    private void preExecute() {
        // Notification count and last sync are fetched through services on every load, separately
        // from the API group.
        getNotificationList ();
        getDeviceStatus();

        // Clearing the flag lets the first success of this load switch the views, and lets error()
        // act if nothing succeeds.
        isDashboardLoaded = false;

        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        svContainer.setVisibility(View.GONE);
    }

    private void success() {

        // Only the first call of each load changes the views. Ten of the fourteen callbacks call
        // this; the location, error code and both economy callbacks do not.
        if (isDashboardLoaded) {
            return;
        }

        isDashboardLoaded = true;
        forceRefresh = false;
        pbLoading.setVisibility(View.GONE);
        swipeRefreshContainer.setEnabled(true);
        evError.setVisibility(View.GONE);
        svContainer.setVisibility(View.VISIBLE);
    }

    private void error(final String errorMessage) {
        if (isDashboardLoaded) {
            return;
        }

        // The loaded check runs on the caller's thread, and the view changes are posted to the UI
        // thread because onFinish may arrive off it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                svContainer.setVisibility(View.GONE);
            }
        });
    }

    // Onboarding is incomplete for this user
    // Call validation service to redirect user to the proper screen
    private void callValidateService() {
        // LoginAuthenticationService is expected to answer with a ResponseEvent, which
        // onEventMainThread(ResponseEvent) handles.
        Intent intent = new Intent();
        intent.setClass(this, LoginAuthenticationService.class);
        startService(intent);
    }

    //callback for validate information- redirecting
    public void onEventMainThread(ResponseEvent response) {
        boolean status = response.isStatus();
        // mProgress is dismissed only when it is set, so a reply can arrive whether or not a
        // progress dialog was shown.
        if (mProgress != null) {
            mProgress.dismiss();
        }

        if (status) {
            UserRegProcess userProcess = (UserRegProcess) response.getSuccessResponse();
            String userRegProcess = userProcess.name();
            processRedirection(userRegProcess);
            return;
        }
        // A failed validation shows a dialog that cannot be cancelled, with the error message from
        // the reply.
        PelteRiaDialogFragV4 errorAlert = PelteRiaDialogFragV4.newInstance("Authentication", response.getErrorMessage(), true);
        errorAlert.setCancelable(false);
        errorAlert.show(getSupportFragmentManager(), TAG);
    }

    //event for passing response to authentication activity or car registration
    private void processRedirection(String reg_type) {

        // REGISTERED and ACTIVATE_DEVICE need no navigation, and any value not listed here also
        // does nothing.
        if (reg_type.equals(UserRegProcess.REGISTERED.name()) || reg_type.equals(UserRegProcess.ACTIVATE_DEVICE.name())) {
            // just ignore
        } else if (reg_type.equals(UserRegProcess.ACTIVATE_USER.name())) {
            LogUtils.LOGD(TAG, "Starting activate user account activity");
            Intent intent = new Intent();
            intent.setClass(mContext, ActivateAccountActivity.class);
            startActivity(intent);
        } else if (reg_type.equals(UserRegProcess.ADD_CAR.name())) {
            LogUtils.LOGD(TAG, "Starting add car activity");
            Intent intent = new Intent();
            intent.setClass(mContext, CarRegistrationActivity.class);
            // The onboarding marker is posted as a sticky event before the car registration screen
            // starts, so that screen can read it once it subscribes.
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
        }
    }

    private void initDashboard() {
        // The service has to exist before startTask at the end of this method, because every
        // APIDefinition receives it.
        mService = new DashBoardServiceImpl();
        isDemoUser = Preferences.getBoolean(UserSessionEnum.DEMO_USER.name(), false);
        isPremiumUser = Preferences.getBoolean(UserSessionEnum.PREMIUM_USER.name(), false);
        isDeviceLess = Utils.isDeviceLess();
        // Users who are not premium see the disclaimer.
        if (!isPremiumUser) {
            tvDisclaimer.setVisibility(View.VISIBLE);
        } else {
            tvDisclaimer.setVisibility(View.GONE);
        }

        initializeMap();

        // retry functionality
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });
        // Pull-to-refresh stays disabled until success enables it, so no refresh can start during
        // the first load.
        swipeRefreshContainer.setEnabled(false);
        svContainer.setmScrollDelegate(this);

        swipeRefreshContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Setting the flag before startTask makes every call in the new group be built
                // with forceRefresh set to true.
                forceRefresh = true;
                startTask();
            }
        });

        // authHeader and carId are read before startTask below, because the builders use both.
        authHeader = Utils.getAuthHeader();

        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        initializeCrashlytics();

        imageUpload();

        // On the first setup the flag is still false, so the first load always starts here.
        if (!isDashboardLoaded) {
            startTask();
        }
    }


    @OnClick(R2.id.rl_tv_last_Seen_location)
    public void shareLocation() {

        // The car position comes from the last location reply; until it arrives, or when the reply
        // had none, the user is asked to refresh.
        if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
            CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again!");
            return;
        }

        String geoUrl = "http://maps.google.com/maps?saddr=";
        geoUrl += lat + ",";
        geoUrl += lng;

        String body = "Here is my location \n " + geoUrl;

        // The share text holds a map link with the car's coordinates as the start address, sent
        // through a chooser of apps that accept plain text.
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Here is my location");
        sendIntent.putExtra("android.intent.extra.TEXT", body);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @OnClick(R2.id.btn_navigation)
    public void navigate() {
        if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
            CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again!");
            return;
        }

        String geoUrl;
        // Without a device fix, the link shows only the car's position; with one, it asks for a
        // driving route (mode=d) from the device to the car.
        if (currentLocation == null) {
            geoUrl = "http://maps.google.com/maps?saddr=";
            geoUrl += lat + ",";
            geoUrl += lng;
        } else {
            geoUrl = "http://maps.google.com/maps?saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "&daddr=" + lat + "," + lng + "&mode=d";
        }

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUrl));
        // The view intent targets the Google Maps app's activity by class name.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    @OnClick(R2.id.rl_view_errors)
    public void showErrors() {
        if (errorCount > 0) {
            startActivity(new Intent(mContext, CarErrorDetailsActivity.class));
            // The error codes are posted as a sticky event after the details screen is started, so
            // that screen still receives them when it subscribes.
            EventBus.getDefault().postSticky(new ErrorsListEvent(errorCodes));
        } else {
            CustomMessage.showMessage(mContext, "No errors");
        }
    }

    /**
     * Filled by the getErrors reply and posted to the error details screen by showErrors.
     */
    private List<String> errorCodes;

    private CarIQAPI getErrors() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCodes", this.authHeader, Long.parseLong(this.carId));
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                errorCodes = (List<String>) obj;
                // Like getLocation, this callback resets forceRefresh but does not call success.
                forceRefresh = false;
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }


    private CarIQAPI getWeeklyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", this.authHeader, Long.parseLong(this.carId), this.currDate);
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                DriverEconomyBean response = (DriverEconomyBean) obj;
                // The sign of the saving picks the style: zero or more is green "Saved", and below
                // zero is red "Overshot"; the value is then prefixed with the R.string.Rs
                // resource.
                double efficiency_value = response.getSaving();
                String effiecncyStatus, efficiencyStr;
                efficiencyStr = Utils.doubleToStringWithComma(String.valueOf(efficiency_value));

                if (efficiency_value >= 0) {
                    int color = ContextCompat.getColor(mContext, R.color.score_green);
                    tvEconomyStatus.setTextColor(color);
                    tvEconomyValue.setTextColor(color);
                    effiecncyStatus = "Saved";
                } else {
                    int color = ContextCompat.getColor(mContext, R.color.score_red);
                    tvEconomyStatus.setTextColor(color);
                    tvEconomyValue.setTextColor(color);
                    effiecncyStatus = "Overshot";
                }
                tvEconomyStatus.setText(effiecncyStatus);
                efficiencyStr = getString(R.string.Rs) + " " + efficiencyStr;
                tvEconomyValue.setText(efficiencyStr);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getDailyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getDailyEconomyDetails", this.authHeader, Long.parseLong(this.carId), this.currDate);
        APICallback callback = new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object obj) {
                DriverEconomyBean response = (DriverEconomyBean) obj;
                // Only the amount spent on fuel from this reply is shown, formatted with commas by
                // Utils.doubleToStringWithComma.
                double spent = response.getSpentOnFuel();
                String str_spent = Utils.doubleToStringWithComma(String.valueOf(spent));
                tvFuelAmount.setText(str_spent);
            }
        };
        return new CarIQAPI(apiDefinition, callback, this.forceRefresh, CacheStorage.getInstance());
    }

    @OnClick(R2.id.rl_tv_add_fuel_amount)
    public void viewEconomyDetails() {
        // Opens the driver summary screen from the fuel amount card; no data is passed to it.
        Intent economyIntent = new Intent(mContext, DriverSummaryActivity.class);
        startActivity(economyIntent);

    }
}
