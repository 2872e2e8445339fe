/*
 * Shows one car's dashboard and decides first whether the user should be here at all: onCreate
 * sends users who have not requested or registered a device to the matching onboarding screen and
 * stops. Otherwise initDashboard wires the views and calls startTask, which runs one group of
 * cached API calls (alerts, car details, health, today's travel, last location, daily and weekly
 * economy, error codes, and the driver profile for the fleet flavour); each call's callback fills
 * its own views. Fields such as forceRefresh, isDashboardLoaded, carId, hoursTravelled,
 * errorCount, isPullOut, isOutOfSync and mNotificationList carry values between those callbacks,
 * and setDashHeader turns the last three flags into the header image and status text. EventBus
 * handlers on the main thread react to a change of car, to notification counts, to device sync
 * status and to login responses. The map is requested asynchronously and only receives markers
 * after onMapReady has stored it.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.ExpandableHeightGridView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.ScrollYDelegate;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.UserRegProcess;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ResponseEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.ServiceHistoryImpl;
import com.pelteria.mobility.cariqlib.schedulars.FuelCheckReceiver;
import com.pelteria.mobility.cariqlib.services.CarProfilePicUploadService;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.pelteria.mobility.cariqlib.services.LastSyncService;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.services.ProfilePhotoUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.ui.helper.ActivityRedirector;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ResolveLocation;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.pelteria.mobility.cariqlib.utils.ui.OverlayDialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tr.xip.errorview.ErrorView;

import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.CAR_FUEL;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.CAR_ID;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.CAR_REGISTERED;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.DASH_LOADED;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.DEVICE_REGISTRATION;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.FIRST_NAME;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.IS_DEVICE_REQUESTED;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.MIN_FUEL_LEVEL;
import static com.pelteria.mobility.cariqlib.enums.UserSessionEnum.REMEMBER_ME;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGE;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGW;

/**
 * Besides the map and location callbacks, it listens to app bar offsets so that pull-to-refresh is
 * enabled only while the bar is fully expanded.
 */
public class ILAssistDashboardActivity extends PelteRiaBaseActivity implements ScrollYDelegate, OnMapReadyCallback, LocationListenerIf, AppBarLayout.OnOffsetChangedListener {
    private final String TAG = ILAssistDashboardActivity.class.getSimpleName();
    /**
     * Looked up by initializeMap. onStop forwards its own stop to this fragment when it is set.
     */
    private SupportMapFragment supportMapFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvOdoValue)
    TextView tvOdoValue;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvHours)
    TextView tvHours;
    @BindView(R.id.tvHelloUser)
    TextView tvHelloUser;
    @BindView(R.id.tvCarMake)
    TextView tvCarMake;
    @BindView(R.id.tvCarRegNo)
    TextView tvCarRegNo;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Hidden by preExecute and success(), shown by error(); its retry button calls startTask again
     * without forcing a refresh.
     */
    @BindView(R.id.evError)
    ErrorView evError;

    /**
     * Disabled in initDashboard and enabled by the first success() of a load. After that,
     * onOffsetChanged switches it on and off with the app bar position.
     */
    @BindView(R.id.swipeRefreshContainer)
    SwipeRefreshLayout swipeRefreshContainer;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.ivBackdrop)
    ImageView ivBackdrop;

    @BindView(R.id.btMore)
    Button btMore;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvBattValue)
    TextView tvBattValue;

    @BindView(R.id.tvBattStatus)
    TextView tvBattStatus;

    @BindView(R.id.tvDriverName)
    TextView tvDriverName;

    @BindView(R.id.tvContactNumber)
    TextView tvContactNumber;

    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;

    @BindView(R.id.tvErrorCount)
    TextView tvErrorCount;

    @BindView(R.id.tvErrorStatus)
    TextView tvErrorStatus;

    @BindView(R.id.tvFuelAmount)
    TextView tvFuelAmount;

    @BindView(R.id.tvEconomyValue)
    TextView tvEconomyValue;

    @BindView(R.id.tvEconomyStatus)
    TextView tvEconomyStatus;

    @BindView(R.id.tvIdlingMinutes)
    TextView tvIdlingMinutes;

    @BindView(R.id.tvEconomyScore)
    TextView tvEconomyScore;

    @BindView(R.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;

    /**
     * Filled by initDashboard with the menu adapter, which is also given btMore.
     */
    @BindView(R.id.gvMeneus)
    ExpandableHeightGridView gvMeneus;

    @BindView(R.id.tvLastSeenTime)
    TextView tvLastSeenTime;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Hidden for two flavours in onCreate; every other flavour keeps it visible.
     */
    @BindView(R.id.llCarDetailsContainer)
    LinearLayout llCarDetailsContainer;

    @BindView(R.id.llDriverDetails)
    LinearLayout llDriverDetails;

    /**
     * Shown only for the fleet flavour. The daily economy callback writes the idling minutes into
     * it in every flavour.
     */
    @BindView(R.id.llIdlingMinutes)
    LinearLayout llIdlingMinutes;

    /**
     * Null until onMapReady runs. setUpMap and mapCleanup do nothing while it is null, so a
     * location that arrives before the map is ready is not drawn.
     */
    private GoogleMap mMap;
    /**
     * Set by the first success() of a load and reset by preExecute and by a dashboard refresh on
     * resume. success() and error() both check it, so whichever of them runs first in a load wins
     * and later calls change nothing.
     */
    private boolean isDashboardLoaded = false;
    /**
     * Both are filled in initDashboard before startTask runs. Every API builder parses carId with
     * Long.parseLong, so it must hold a numeric id by then. A car change event replaces carId.
     */
    private String authHeader = "", carId = "";
    // change if you want to reload data....
    private boolean forceRefresh = false;

    /**
     * Alert category sent with every getAlertList request.
     */
    private String category = "PULL_OUT_REMINDER";
    /**
     * currentPageNo is the page sent with the alert request. maxPageCount is taken from the total
     * page count of the first alert response.
     */
    private int currentPageNo = 1, maxPageCount;
    /**
     * Holds the rows of the most recent alert response. getPullOutTimestamp scans it for the
     * current car.
     */
    private ArrayList<AlertsDetailResponseModel> mNotificationList = new ArrayList<>();
    /**
     * isFirstTime stops maxPageCount from being overwritten. isPullOut and isOutOfSync feed
     * setDashHeader; the first is set by the error-code callback and the second by the
     * DeviceSyncStatus event.
     */
    private boolean isFirstTime = true, isPullOut = false, isOutOfSync = false;
    /**
     * Dismissed by the ResponseEvent handler when it is set.
     */
    private ProgressDialog mProgress;
    /**
     * Set by the Integer event and drawn as the notification icon badge each time the options menu
     * is rebuilt.
     */
    private int mNotificationsCount;
    /**
     * Copied from the REFRESH_DASHBOARD preference on every resume. When it is true, the dashboard
     * reloads from scratch.
     */
    private boolean refreshDashboard = false;
    /**
     * Captured once, when the activity instance is built. An activity that stays alive past
     * midnight therefore still asks for the daily economy of the day it was created.
     */
    private String currDate = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
    private String currentWeekDate = DateUtil.getPreviousWeekDate();
    /**
     * The group started most recently. startTask replaces it on every load, and a group's finish
     * callback clears it only while it still refers to that same group.
     */
    private CarIQAPIGroup apiGroup;
    /**
     * Raw coordinate strings from the last car location response, used by navigate. Both are set
     * back to null when the server returns no location, which makes navigate refuse to start.
     */
    private String lat = null, lng = null;
    /**
     * The phone's own last fix from LocationMgr. It is used to centre the map when the car has no
     * location, and as the route start in navigate.
     */
    private Location currentLocation = null;
    /**
     * hoursTravelled comes from today's travel response and is read by the daily economy callback.
     * score is parsed from the health response whenever that response carries a non-empty score
     * string.
     */
    private double hoursTravelled, score = 0.0;
    /**
     * Size of the last error-code list. It drives the header status and decides whether tapping
     * the errors row opens the details screen.
     */
    private int errorCount = 0;
    private List<String> errorCodes;
    /**
     * Created anew by each initDashboard call. Every API builder except the car details and driver
     * calls passes one of them as its service object.
     */
    private DashBoardInterface mService;
    private AlertsInterface mAlertsService;
    /**
     * Maps a sync status label to a car marker drawable. It is built only for the fleet flavour.
     */
    private Map<String, Integer> markerMap;
    /**
     * Set when the notifications screen is opened. On the next resume it triggers one refresh of
     * the notification count and is then cleared.
     */
    private boolean isNotifMenuSelected = false;
    /**
     * Read from the FROM_VEHICLE extra, fleet flavour only. It chooses which fleet screen the back
     * button opens.
     */
    private boolean isFromVehicle = false;
    private boolean isFleet = false;
    private SharedPreferences sharedPreferences;
    /**
     * True until the IS_DASH_FIRST_RUN preference holds false. While it is true, onCreate shows
     * the overlay dialog.
     */
    private boolean isFirstRun;
    /**
     * Replaced on every resume. onStop and onResumeActivity stop its requests first, so a
     * discarded manager does not keep delivering fixes.
     */
    private LocationMgr locationManager;

    /**
     * Starts all the necessary background tasks...
     */
    private void startTask() {
        // preExecute must run first: it resets isDashboardLoaded and shows the spinner before any
        // callback can call success() or error().
        preExecute();
        // A new group is built for every load. The previous group is not touched here; it closes
        // itself when its own finish callback runs.
        apiGroup = new CarIQAPIGroup();
        // Captured as a final local because apiGroup may already point to a newer group by the
        // time this group's callback runs.
        final CarIQAPIGroup group = apiGroup;
        apiGroup.add(getAlertList());
        apiGroup.add(getCarDetails());
        apiGroup.add(getHealth());
        apiGroup.add(getTravelTimeAndDistanceForToday());
        apiGroup.add(getLocation());
        apiGroup.add(getDailyEconomyDetails());
        apiGroup.add(getWeeklyEconomyDetails());
        apiGroup.add(getErrors());
        // The driver profile call exists only in the fleet flavour, the one with a driver details
        // section.
        if (isFleet)
            apiGroup.add(getDriverProfile());
        // The callback receives a list of failures, or null. Each element is cast to Exception.
        apiGroup.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> list) {
                if (list != null) {
                    // The loop breaks after its first pass, so at most one failure is reported per
                    // load.
                    for (Object o : list) {
                        Exception e = (Exception)o;
                        // The message shown is the one on the third nested cause of the failure.
                        // When that message is null, a warning is logged and the error view stays
                        // hidden.
                        String errMesg = e.getCause().getCause().getCause().getMessage();
                        if (errMesg != null) {
                            // error() does nothing once success() has run in this load. A failure
                            // after any successful callback therefore leaves the loaded dashboard
                            // in place.
                            error(errMesg);
                            LOGE(TAG, errMesg);
                        }
                        else
                            LOGW(TAG, "exception is null! " + e);
                        break;
                    }
                }

                // Each load closes only its own group and clears the field only while the field
                // still refers to that group.
                group.close();
                if (apiGroup == group)
                    apiGroup = null;

                LOGD(TAG, "No errors");
            }
        });
        // The fuel service is started on every load, separately from the API group.
        startService(new Intent(mContext, GetCurrentFuelService.class));

    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_ilassist_dashboard);

        // For these two flavours the car details container is removed from the layout.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC) || FlavorHelper.isBhartiAxa()) {
            llCarDetailsContainer.setVisibility(View.GONE);
            Utils.getColorStateListWithColor(this, getResources().getColor(R.color.red_normal));
        }

        // Fleet flavour setup. isFleet later controls the driver profile call, the toolbar title,
        // the menu items, back navigation and whether pending redirects continue.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.FLEETIQ)) {
            isFleet = true;
            llIdlingMinutes.setVisibility(View.VISIBLE);
            // Starting with the bar collapsed keeps pull-to-refresh off, because onOffsetChanged
            // enables it only at offset 0.
            appBarLayout.setExpanded(false);
            markerMap = new HashMap<>();
            markerMap.put(getString(R.string.insync), R.drawable.ico_car_green);
            markerMap.put(getString(R.string.needs_attn), R.drawable.ico_car_red);
            markerMap.put(getString(R.string.out_of_sync), R.drawable.ico_car_blue);
            markerMap.put("Active", R.drawable.marker_icon);

            // getExtras can be null when the activity was started without extras, so FROM_VEHICLE
            // is read only when extras exist.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFromVehicle = extras.getBoolean("FROM_VEHICLE");
            }
        }
        setEventType(EventBusEventType.DEFAULT);

        collapsingToolbarLayout.setTitle(getString(R.string.title_activity_dashboard));

        // loadCarInfo writes this same greeting again once the car details arrive.
        tvHelloUser.setText("Hello, " + Preferences.getString(FIRST_NAME.name()) + "!");
        boolean isCarRegistered = Preferences.getBoolean(CAR_REGISTERED.name());
        setSupportActionBar(toolbar);

        if (isFleet)
            tvToolbarTitle.setText(getString(R.string.title_car_dashboard));
        else
            tvToolbarTitle.setText(toolbar.getTitle());

        // Only one flavour gets an up arrow. Its android.R.id.home item simply finishes the
        // activity.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        boolean isDeviceRegistered = Preferences.getBoolean(DEVICE_REGISTRATION.name());
        boolean isDeviceRequested = Preferences.getBoolean(IS_DEVICE_REQUESTED.name());

        // Onboarding gate. With no device requested the user is sent to the terms screen; with a
        // request but no registered device the user is sent to AddDeviceActivity. The return in
        // each branch skips initDashboard and the location request entirely.
        if (!isDeviceRequested) {
            Intent normalIntent = new Intent(this, TermsNConditionsActivity.class);
            startActivity(normalIntent);
            finish();
            return;
        } else if (!isDeviceRegistered) {
            CarIdentity carIdentity = new CarIdentity(Preferences.getString(CAR_ID.name()));
            Intent normalIntent = new Intent(this, AddDeviceActivity.class);
            startActivity(normalIntent);
            // Posted sticky, so the add-device screen still receives the car id when it registers
            // after this post.
            EventBus.getDefault().postSticky(carIdentity);
            finish();
            return;
        }

        // Every flavour except one can show the first-run overlay. The overlay fragment is given
        // the same IS_DASH_FIRST_RUN key that is read here, and the preference defaults to true
        // when it is missing.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            OverlayDialogFragment overlayDialogFragment = OverlayDialogFragment.newInstance(R.drawable.dashboard_overlay_blurred, "IS_DASH_FIRST_RUN", false);

            isFirstRun = sharedPreferences.getBoolean("IS_DASH_FIRST_RUN", true);
            if (isFirstRun)
                overlayDialogFragment.show(getFragmentManager(), TAG);
        }

        // Loads the dashboard first, then asks for the phone's location. The fix arrives later
        // through onLocationFetched.
        initDashboard();
        locationManager = new LocationMgr(mContext);
        locationManager.getLocation(this);

    }

    @Override
    protected void onResumeActivity() {
        // Each resume replaces the location manager after stopping the old one, so only one
        // manager ever requests updates.
        if (locationManager != null)
            locationManager.stopLocationRequests();
        locationManager = new LocationMgr(mContext);
        // With GPS off, the settings prompt is shown and no fix is requested. currentLocation then
        // keeps its previous value.
        if (!ConnectivityUtil.isGPSOn(mContext))
            Utils.showGPSSettings(mContext, swipeRefreshContainer);
        else
            locationManager.getLocation(this);


        // The preference is read here but not cleared here, so while it stays true every resume
        // reloads the dashboard.
        refreshDashboard = Preferences.getBoolean(UserSessionEnum.REFRESH_DASHBOARD.name());

        if (refreshDashboard) {
            isDashboardLoaded = false;
            initDashboard();
        }

        // Added on resume and removed in onPause, so offsets are heard only while the activity is
        // in the foreground.
        appBarLayout.addOnOffsetChangedListener(this);

        // After returning from the notifications screen, the count is refreshed once. Pending
        // redirects are then continued in every flavour except fleet.
        if (isNotifMenuSelected) {
            isNotifMenuSelected = false;
            getNotificationList();
        }

        // Continue any pending redirection
        if (!isFleet)
            ActivityRedirector.getInstance(this).redirect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the listener added in onResumeActivity.
        appBarLayout.removeOnOffsetChangedListener(this);
    }


    @Override
    protected void onBackPressedActivity() {
        // In the fleet flavour, back opens AllVehiclesActivity when the screen came from the
        // vehicle list and FleetIQDashboardActivity otherwise, then finishes. In all flavours the
        // redirector is destroyed afterwards.
        if (isFleet) {
            Intent homeIntent = new Intent();
            if (isFromVehicle)
                homeIntent.setClass(mContext, AllVehiclesActivity.class);
            else
                homeIntent.setClass(mContext, FleetIQDashboardActivity.class);
            startActivity(homeIntent);
            finish();
        }

        destroyActivityRedirector();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);

        MenuItem item = menu.findItem(R.id.ic_action_notification);
        MenuItem itemEdit = menu.findItem(R.id.ic_action_edit);
        // The fleet flavour shows the home and edit items and hides logout.
        if (isFleet) {
            MenuItem itemLogout = menu.findItem(R.id.ic_action_logout);
            menu.findItem(R.id.ic_action_home).setVisible(true);
            itemEdit.setVisible(true);
            itemLogout.setVisible(false);
        }

        // Logout is also hidden for the insure flavour, whatever the fleet setting.
        if (FlavorHelper.isInsure())
            menu.findItem(R.id.ic_action_logout).setVisible(false);

        // The notification item's icon must be a LayerDrawable, because the badge is drawn into
        // one of its layers. Any other drawable makes this cast throw ClassCastException.
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        LOGD(TAG, "Notification Count: " + mNotificationsCount);
        Utils.setBadgeCount(this, icon, mNotificationsCount);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent navigateIntent = new Intent();

        // The notifications item sets isNotifMenuSelected, so the count refreshes when this screen
        // resumes. In the fleet flavour it also adds IS_DRIVEN_DASH to the intent.
        if (id == R.id.ic_action_notification) {
            isNotifMenuSelected = true;
            if (isFleet)
                navigateIntent.putExtra("IS_DRIVEN_DASH", true);
            navigateIntent.setClass(mContext, NotificationsActivity.class);
            startActivity(navigateIntent);
        } else if (id == R.id.ic_action_setting) {
            navigateIntent.setClass(mContext, SettingActivity.class);
            startActivity(navigateIntent);
        } else if (id == R.id.ic_action_edit) {
            // Edit and home finish this dashboard after starting their screen; notifications and
            // settings leave it on the back stack.
            navigateIntent.setClass(mContext, AboutCarActivity.class);
            startActivity(navigateIntent);
            finish();
        } else if (id == R.id.ic_action_logout) {
            logout();
        } else if (id == R.id.ic_action_home) {
            navigateIntent.setClass(mContext, FleetIQDashboardActivity.class);
            startActivity(navigateIntent);
            finish();
        } else if (id == android.R.id.home) {
            finish();
        }

        // Returns true for every item, including ids that none of the branches handle.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when registered, so event handlers stop receiving as soon as the
        // activity stops.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // The map fragment's stop is forwarded here only after the map has been looked up.
        if (supportMapFragment != null)
            supportMapFragment.onStop();

        // Stops location updates while the activity is not visible. onResumeActivity starts a new
        // manager.
        if (locationManager != null)
            locationManager.stopLocationRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyActivityRedirector();
    }

    /**
     * Clears the ActivityRedirector singleton instance.
     */
    private void destroyActivityRedirector() {
        // getInstance without a context can return null, so destroy is called only on an existing
        // instance. Back and onDestroy both call this method.
        ActivityRedirector rd = ActivityRedirector.getInstance();
        if (rd != null) {
            rd.destroy();
        }
    }

    public void onEventMainThread(CQConfigurator.NavigationMenuItems itemClicked) {
        // Opens the activity class attached to the menu item that was clicked. An item with no
        // class shows an alert instead.
        if (itemClicked.getmClass() != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, itemClicked.getmClass());
            startActivity(intent);
        } else {
            showAlert("Module under construction");
        }
    }

    public void logout() {
        // The fuel check alarm is cancelled and its receiver disabled before the session
        // preferences are cleared.
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LOGOUT_USER.name(), new Bundle());
        unregisterFuelCheck();

        // The push token is read before clearSharedPrefs and written back afterwards, so it is the
        // one session value that survives logout.
        String tokenId = Preferences.getString(UserSessionEnum.GCMID.name());
        Preferences.saveBoolean(REMEMBER_ME.name(), false);
        Preferences.clearSharedPrefs();
        Preferences.saveString(UserSessionEnum.GCMID.name(), tokenId);
        Log.e(TAG, "onEventMainThread: TOKEN restored");
        Intent loginIntent = new Intent();
        loginIntent.setClass(mContext, LoginActivity_new.class);
        startActivity(loginIntent);
        finish();
    }

    public void onEventMainThread(Integer count) {
        if (count != null) {
            mNotificationsCount = count;
            // A null count is ignored. Otherwise the menu is rebuilt so that onCreateOptionsMenu
            // draws the new badge.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onMapReady(GoogleMap cMap) {
        mMap = cMap;
        // Zoom controls are switched on here, while setUpMap later turns off the scroll and zoom
        // gestures. The +/- buttons are then the only way to zoom.
        mMap.getUiSettings().setZoomControlsEnabled(true);
    }

    private void initializeMap() {
        // The map is requested only while none has been delivered yet. The layout must contain a
        // SupportMapFragment with id map, because the fragment is used without a null check.
        if (mMap == null) {
            supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * Method to setup map object
     */
    private void setUpMap(double cLatitude, double cLongitude, MarkerInfo markerInfo) {
        // Draws one marker with the fixed marker_icon drawable and animates the camera to zoom 15
        // over 2000 ms, keeping the current tilt and bearing. Markers from earlier loads are
        // removed by mapCleanup, not here.
        if (mMap != null) {
            UiSettings mUiSettings = mMap.getUiSettings();
            mUiSettings.setScrollGesturesEnabled(false);
            mUiSettings.setZoomGesturesEnabled(false);
            LatLng latLng = new LatLng(cLatitude, cLongitude);
            MarkerOptions marker = new MarkerOptions();
            marker.position(latLng);
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon));
            mMap.addMarker(marker);
            CameraPosition cameraPosition = new CameraPosition(latLng, 15, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
        }
    }

    public void onEventMainThread(CarDetailsResponseModel carDetailsResponseModel) {
        // forceRefresh is set even when the car has not changed, so the next load of either kind
        // bypasses the cache.
        this.forceRefresh = true;
        String currentCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        String cId = carDetailsResponseModel.getId().toString();

        // Only a different car triggers a reload. For example, with "12" stored and an event id of
        // 12, cId is "12", the ids match, and nothing is saved or reloaded.
        if (!currentCarId.equals(cId)) {
            this.carId = cId;

            // Every car-specific preference is overwritten before startTask runs, so the new load
            // and any screen reading these preferences see the new car.
            Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), carDetailsResponseModel.getDeviceNumber());
            Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), carDetailsResponseModel.getImageUrl());
            Preferences.saveString(UserSessionEnum.CAR_NAME.name(), carDetailsResponseModel.getNickName());
            Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), carDetailsResponseModel.getMake() + " " + carDetailsResponseModel.getModel());
            Preferences.saveString(UserSessionEnum.CAR_REG.name(), carDetailsResponseModel.getRegistrationNumber());
            Preferences.saveString(UserSessionEnum.CAR_ID.name(), cId);
            Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), carDetailsResponseModel.getWorkshopId() + "");

            // Tells the backend about the new car before the dashboard reloads.
            this.changeCar(cId);

            startTask();
        }
    }


    /**
     * Uses onEvent, so it is delivered on the posting thread rather than on the main thread like
     * the other handlers.
     */
    public void onEvent(MessageEvent messageEvent) {
        CustomMessage.showMessage(mContext, messageEvent.message);
    }

    /**
     * Both upload services are started every time initDashboard runs.
     */
    private void imageUpload() {
        Intent uploadImageServiceIntent = new Intent();
        uploadImageServiceIntent.setClass(mContext, ProfilePhotoUploadService.class);
        startService(uploadImageServiceIntent);

        Intent uploadCarImageServiceIntent = new Intent();
        uploadCarImageServiceIntent.setClass(mContext, CarProfilePicUploadService.class);
        startService(uploadCarImageServiceIntent);
    }

    /**
     * Starts the last-login service and posts the car id as a sticky event. A subscriber that
     * registers later still receives the newest id.
     */
    private void changeCar(String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, UpdateLastLoginCarService.class);
        startService(intent);

        EventBus.getDefault().postSticky(new SingleValueRequestImpl(id));
    }

    /**
     * Starts NotificationCountService. preExecute calls this on every load, and onResumeActivity
     * calls it after a visit to the notifications screen.
     */
    private void getNotificationList() {
        Intent intent = new Intent();
        intent.setClass(mContext, NotificationCountService.class);
        startService(intent);
    }

    /**
     * Starts the service that fetches the device status
     */
    private void getDeviceStatus() {
        // preExecute starts this on every load.
        Intent intent = new Intent();
        intent.setClass(mContext, LastSyncService.class);
        startService(intent);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_dashboard);
    }

    private void initializeCrashlytics() {
    }

    /**
     * Uses its own CarServiceImpl rather than mService. A null response leaves the views as they
     * were.
     */
    private CarIQAPI getCarDetails() {
        CarServiceImpl carService = new CarServiceImpl();
        APIDefinition apiDefinition = new APIDefinition(carService, "getCarDetails", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                // Kept in a field so that loadCarInfo can read it.
                carDetails = (AboutCarResponseModel) cbResponse;
                if (carDetails != null) {
                    loadCarInfo();
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private AboutCarResponseModel carDetails;

    /**
     * Fills the header from carDetails. The caller guarantees that carDetails is not null.
     */
    private void loadCarInfo() {
        loadCarImage(carDetails.getImageUrl());
        // kmCovered is formatted by Utils before " kms" is appended.
        String distValue = Utils.doubleToStringWithComma(String.valueOf(carDetails.getKmCovered()));
        tvOdoValue.setText(distValue + " kms");
        tvCarName.setText(carDetails.getNickName());
        tvCarMake.setText(carDetails.getMake());
        tvCarRegNo.setText(carDetails.getRegistrationNumber());



        tvHelloUser.setText("Hello, " + Preferences.getString(FIRST_NAME.name()) + "!");
    }


    private void loadCarImage(String imageUrl) {
        // With no URL the method returns before Picasso is called, so the view keeps whatever
        // image it already shows.
        if (imageUrl == null || imageUrl.isEmpty())
            return;

        // Shows the ph_car placeholder while loading and turns off the fade, so the car photo
        // replaces the placeholder at once.
        RequestCreator creator = Picasso.with(mContext).load(imageUrl);
        creator.noFade();
        creator.placeholder(R.drawable.ph_car);
        creator.into(ivCarProfilePic);
    }

    @Override
    public void onLocationFetched(Location location) {
        // Only stores the fix; nothing is redrawn here. The next location response or navigate tap
        // uses it.
        currentLocation = location;
    }

    /**
     * One of the two callbacks that call success(), so today's travel can end the loading state.
     */
    private CarIQAPI getTravelTimeAndDistanceForToday() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                success();

                TravelTimeResponseModel travelTime = (TravelTimeResponseModel) cbResponse;
                // Rounded to whole km, for example 12.6 becomes "13 km".
                long dist = Math.round(travelTime.getDistance());

                tvDistance.setText(dist + " km");

                hoursTravelled = travelTime.getHours();
                // Under one hour the value is shown in minutes. For example, 0.4 h becomes
                // round(24.0) = 24 minutes and 2.6 h becomes 3 hours; 0.999 h gives round(59.94) =
                // 60 minutes.
                long hours = hoursTravelled < 1 ? Math.round((hoursTravelled * 60)) : Math.round(hoursTravelled);

                tvHours.setText(hours + " spent driving");

                // The unit is chosen from the raw hoursTravelled, not from the rounded number.
                if (hoursTravelled < 1) {
                    tvHours.setText(hours + " " + (getString(R.string.minutes) + " spent driving"));
                } else
                    tvHours.setText(hours + " " + (getString(R.string.hours) + " spent driving"));
            }
        }, forceRefresh, CacheStorage.getInstance());
    }


    /**
     * The second callback that ends the loading state through success().
     */
    private CarIQAPI getHealth() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getCarHealthDetail", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                CarHealthDetailResponseModel carHealthDetailResponseModel = (CarHealthDetailResponseModel) cbResponse;
                LOGI(TAG, "Health callback  " + carHealthDetailResponseModel.toString());
                success();
                double curVoltage = carHealthDetailResponseModel.getVoltage();
                String battStatus = carHealthDetailResponseModel.getBatteryStatus();
                String scoreString = carHealthDetailResponseModel.getCarScore();
                // score changes only when the response carries a non-empty score string; otherwise
                // it keeps its previous value.
                if (scoreString != null && !scoreString.isEmpty()) {
                    score = Double.parseDouble(scoreString);
                }

                // A voltage of exactly 0.0 is shown as dashes in both battery fields.
                if (curVoltage == 0.0) {
                    tvBattValue.setText("-");
                    tvBattStatus.setText("-");
                } else {

                    tvBattValue.setText(curVoltage + " v");
                    // "Good" and "OK" show green and "Bad" shows red. Any other status leaves the
                    // status text and colours as they were before this response.
                    if (battStatus.equals("Good") || battStatus.equals("OK")) {
                        int color = ContextCompat.getColor(mContext, R.color.green_status);
                        tvBattStatus.setText("Battery OK");
                        tvBattStatus.setTextColor(color);
                        tvBattValue.setTextColor(color);
                    } else if (battStatus.equals("Bad")) {
                        int color = ContextCompat.getColor(mContext, R.color.red_status);
                        tvBattStatus.setText("Needs Attention");
                        tvBattStatus.setTextColor(color);
                        tvBattValue.setTextColor(color);
                    }
                }
                // The low-fuel check runs after every health response, whatever the battery state.
                fuelCheck();
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Removes every marker and overlay from the map. It is called when the location request is
     * built, so the map stays empty until the response arrives.
     */
    private void mapCleanup() {
        if (mMap != null) {
            mMap.clear();
        }
    }


    /**
     * Note that mapCleanup runs when this call is built, before the group has even started.
     */
    private CarIQAPI getLocation() {
        final APIDefinition apiDefinition = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        mapCleanup();
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                LastLocationResponseModel carLastLocationResponseModel = (LastLocationResponseModel) cbResponse;
                LOGI(TAG, "location callback  " + carLastLocationResponseModel.toString());
                // Sets forceRefresh, so the next startTask builds its calls with refresh forced
                // unless a later success() in this same load clears it.
                ILAssistDashboardActivity.this.forceRefresh = true;
                String latStr = carLastLocationResponseModel.getLatitude();
                String lngStr = carLastLocationResponseModel.getLongitude();
                String address = null;
                String lastSyncTime = null;
                try {
                    // Converts the server timestamp to day and month. A parse failure leaves
                    // lastSyncTime null.
                    lastSyncTime = DateUtil.convertDateFormat(carLastLocationResponseModel.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The no-location branch runs only when both coordinates are null. The address
                // then shows a fixed message and lat and lng are cleared.
                if (latStr == null && lngStr == null) {
                    tvAddress.setText("Oops! We have not received your car's location");
                    tvLastSeenTime.setText("");
                    lat = null;
                    lng = null;
                    // Without a car location, the map centres on the phone's own fix when there is
                    // one.
                    if (currentLocation != null)
                        setUpMap(currentLocation.getLatitude(), currentLocation.getLongitude(), null);
                } else {
                    // Truncates to four decimals with floor. For example, 18.52046 becomes
                    // 18.5204; for -73.98561, floor(-739856.1) = -739857 gives -73.9857, because
                    // floor rounds toward negative infinity. These truncated values go to the
                    // address lookup and to the marker info.
                    double latitude = Math.floor(Double.parseDouble(latStr) * 10000) / 10000;
                    double longitude = Math.floor(Double.parseDouble(lngStr) * 10000) / 10000;

                    try {
                        // Reverse geocoding through Utils. An exception or a null result leads to
                        // the fallback text that shows the coordinates.
                        address = Utils.getLocationDetails(mContext, new LatLng(latitude, longitude));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    if (address == null) {
                        address = "There is problem with resolving address with following co-ordinates[" + String.valueOf(latitude) + ", " + String.valueOf(longitude) + "].";
                    }
                    tvAddress.setText("Near: " + address);
                    LOGD(ILAssistDashboardActivity.this.TAG, "Latitude " + latitude + "\t Long " + longitude + "\t Address " + address);

                    // The humanized "last seen" text parses the timestamp with a pattern that
                    // includes milliseconds, unlike the day-month conversion above.
                    String lastSeenMinAgo = Utils.getHumanizedString(carLastLocationResponseModel.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss.S", true).trim();
                    LOGD(TAG, "processResponse: time difference" + lastSeenMinAgo);
                    tvLastSeenTime.setText(lastSeenMinAgo);

                    // Marker info is built from the truncated coordinates and the day-month sync
                    // time.
                    MarkerInfo markerInfo = ResolveLocation.getLocationInfo(latitude, longitude, lastSyncTime, mContext);

                    // The raw strings are kept, not the truncated values, so navigate uses full
                    // precision.
                    lat = latStr;
                    lng = lngStr;

                    // The marker is placed at the full-precision position parsed again from the
                    // raw strings.
                    setUpMap(Double.parseDouble(latStr), Double.parseDouble(lngStr), markerInfo);
                }

            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Shows the low-fuel dialog with the given message as its body text.
     */
    private void lowFuel(String curFuelPer) {
        // A new dialog is built only when none exists or the existing one is neither added nor
        // visible, so repeated health responses do not stack dialogs.
        if (mAlert == null || (mAlert != null && (!mAlert.isAdded() && !mAlert.isVisible()))) {
            // The dialog cannot be dismissed by tapping outside it. Its positive button opens
            // FuelPumpLocationActivity.
            mAlert = PelteRiaDialogFrag.newInstance("Low Fuel", curFuelPer, "Nearest fuel pump", "Cancel");
            mAlert.setCancelable(false);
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



    /**
     * Compares the stored fuel percentage with the stored minimum. An empty CAR_FUEL string means
     * no reading yet, so nothing is checked.
     */
    private void fuelCheck() {
        String current = Preferences.getString(CAR_FUEL.name());
        if (current.isEmpty())
            return;
        double fuelLevel = Double.parseDouble(current);

        // MIN_FUEL_LEVEL must hold an integer string, because it is parsed with Integer.parseInt.
        int limit = Integer.parseInt(Preferences.getString(MIN_FUEL_LEVEL.name()));

        // The boundary counts as low. For example, with a fuel level of 15.0 and a limit of 15 the
        // dialog shows "Low fuel 15.0%", and 12.5 shows "Low fuel 12.5%".
        if (fuelLevel <= limit) {
            String info = "Low fuel " + fuelLevel + "%";
            lowFuel(info);
        }
    }

    /**
     * Called from logout, so a logged-out user gets no more fuel alarms.
     */
    private void unregisterFuelCheck() {
        // The pending alarm is cancelled first, then the receiver is disabled so nothing can start
        // it again.
        new FuelCheckReceiver().cancelAlarm(mContext);
        ComponentName receiver = new ComponentName(mContext, FuelCheckReceiver.class);
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps the running app process alive while the component state changes.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        LOGD(TAG, "Requested unregister of fuel check");
    }


    /**
     * Resets the loading state for a new load and starts the notification count and device status
     * services.
     */
    private void preExecute() {
        getNotificationList();
        getDeviceStatus();
        isDashboardLoaded = false;
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
    }

    /**
     * When everything goes as per the plan...
     */
    private void success() {
        // Only the first call in a load has any effect. Later callbacks find isDashboardLoaded
        // already true and return.
        if (isDashboardLoaded)
            return;

        // Clearing forceRefresh here means later loads use the cache again until something sets
        // the flag.
        isDashboardLoaded = true;
        forceRefresh = false;

        pbLoading.setVisibility(View.GONE);
        swipeRefreshContainer.setEnabled(true);
        evError.setVisibility(View.GONE);
    }

    /**
     * When there is an error....
     *
     * @param errorMessage error message to show
     */
    private void error(final String errorMessage) {
        // Once any callback has called success(), errors are no longer shown for this load.
        if (isDashboardLoaded) {
            return;
        }


        // Posted to the UI thread because it can be called from the group's finish callback, whose
        // thread is not fixed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        });
    }

    /**
     * When someone register/logs in
     */

    public void onEventMainThread(ResponseEvent responseEvent) {
        // The progress dialog is dismissed whether the response succeeded or failed.
        boolean isSuccess = responseEvent.isStatus();
        if (mProgress != null)
            mProgress.dismiss();

        if (isSuccess) {
            // A successful response carries a UserRegProcess value, which is routed by its name.
            UserRegProcess onBoardProcess = (UserRegProcess) responseEvent.getSuccessResponse();
            processRedirection(onBoardProcess.name());
        } else {
            // A failed response shows a dialog that cannot be cancelled, with the server's error
            // message.
            PelteRiaDialogFragV4 pelteRiaDialogFrag = PelteRiaDialogFragV4.newInstance("Authentication", responseEvent.getErrorMessage(), true);
            pelteRiaDialogFrag.setCancelable(false);
            pelteRiaDialogFrag.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Maps a registration step name to the screen that continues it. REGISTERED returns at once
     * without starting anything.
     */
    private void processRedirection(String responseString) {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK makes the started screen the root of a fresh task, so this
        // dashboard is no longer on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (responseString.equals(UserRegProcess.REGISTERED.name()))
            return;

        else if (responseString.equals(UserRegProcess.REGISTERED.name()) || responseString.equals(UserRegProcess.ACTIVATE_DEVICE.name())) {
        } else if (responseString.equals(UserRegProcess.ACTIVATE_USER.name())) {
            LOGD(TAG, "Starting activate user account activity");
            intent.setClass(mContext, ActivateAccountActivity.class);
            startActivity(intent);
        } else if (UserRegProcess.ADD_CAR.name().equals(responseString)) {
            LOGD(TAG, "Starting add car activity");
            intent.setClass(mContext, CarRegistrationActivity.class);
            // FROM_ONBOARDING is posted sticky before the car registration screen starts, so that
            // screen can read it after it registers.
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
        } else if (UserRegProcess.IS_PASSWORD_CHANGED.name().equals(responseString)) {
            LOGD(TAG, "Starting Terms and Conditions activity");
            intent.setClass(this, TermsNConditionsActivity.class);
            startActivity(intent);
        } else if (UserRegProcess.IS_DEVICE_REQUESTED.name().equals(responseString)) {
            intent.setClass(this, ConfirmShipmentActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Builds the services, the map, the menu grid and the refresh handlers, then loads the data.
     * Running it again rebuilds all of these.
     */
    private void initDashboard() {
        mService = new DashBoardServiceImpl();
        ServiceHistoryImpl carServiceHistoryImpl = new ServiceHistoryImpl();
        mAlertsService = new AlertsServiceImpl();
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DASHBOARD_LOADED.name(), new Bundle());

        // Records in the preferences that the dashboard has loaded at least once.
        Preferences.saveBoolean(DASH_LOADED.name(), true);
        // Asks for the map only while none has been delivered yet, so calling initDashboard again
        // does not request a second map.
        initializeMap();
        // The grid adapter is given btMore and the value 6. btMore is brought to the front so the
        // grid does not cover it.
        gvMeneus.setAdapter(this, btMore, 6);
        gvMeneus.setExpanded(true);
        btMore.bringToFront();

        final ViewGroup rootLayout = findViewById(R.id.llRootLayout);
        // getLayoutTransition returns null when a layout has no transition. Both containers must
        // therefore enable layout change animation in the layout file.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        ViewGroup llGridContainer = findViewById(R.id.llGridContainer);
        llGridContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);


        // Retry reloads with the current forceRefresh value; unlike swipe refresh, it does not
        // force one.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });


        // Disabled until the first success() of this load, so the user cannot refresh a load that
        // is still running.
        this.swipeRefreshContainer.setEnabled(false);
        swipeRefreshContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary);

        // Swipe refresh forces fresh data and calls startTask again.
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ILAssistDashboardActivity.this.forceRefresh = true;
                // The swipe spinner is hidden at once, because the loading state is shown by
                // pbLoading instead.
                swipeRefreshContainer.setRefreshing(false);

                startTask();
            }
        });

        // Must come before startTask, because every API builder reads authHeader and carId when it
        // is constructed.
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        initializeCrashlytics();

        imageUpload();

        // Skipped while the dashboard counts as loaded. Resuming with REFRESH_DASHBOARD set clears
        // the flag first, so the reload still happens.
        if (!isDashboardLoaded)
            startTask();

    }

    /**
     * Opens driving directions to the car in the maps app.
     */
    @OnClick(R.id.tvNavigate)
    public void navigate() {
        try {
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.NAVIGATE_TO_CAR_CLICKED.name(), new Bundle());
            // Without a car location from the last response there is nothing to navigate to, so a
            // message is shown instead.
            if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
                CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again later!");
                return;
            }
            // With GPS off, the settings prompt is shown and no intent is sent.
            if (!ConnectivityUtil.isGPSOn(mContext))
                Utils.showGPSSettings(mContext, swipeRefreshContainer);
            else {
                // call google map intent
                String mapUrl;
                // Without a phone fix, the car becomes the start address and no destination is
                // set. Otherwise the URL looks like saddr=18.5,73.8&daddr=19.0,72.8&mode=d, from
                // the phone to the car.
                if (currentLocation == null)
                    mapUrl = "http://maps.google.com/maps?saddr=" + lat + "," + lng;
                else
                    mapUrl = "http://maps.google.com/maps?saddr=" + String.valueOf(currentLocation.getLatitude()) + ","
                            + String.valueOf(currentLocation.getLongitude()) + "&daddr=" + lat + "," + lng + "&mode=d";

                Uri uri = Uri.parse(mapUrl);

                Intent navIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Targets the maps app directly, so startActivity throws ActivityNotFoundException
                // when that app is missing or disabled.
                navIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                startActivity(navIntent);
            }
        } catch (ActivityNotFoundException e) {
            // A missing maps app shows an install hint. Any other exception is only printed.
            e.printStackTrace();
            showAlert("Google Maps App Not Available!", "Please install/enable Google Maps App for this feature");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rlErrors)
    public void showErrors() {
        // errorCount comes from the last error-code response. With zero errors only a message is
        // shown.
        if (errorCount > 0) {
            Intent intent = new Intent(mContext, CarErrorDetailsActivity.class);
            startActivity(intent);
        } else {
            CustomMessage.showMessage(mContext, "No errors");
        }
    }

    /**
     * Only the needs-attention status marks the device out of sync; any other status clears the
     * flag. Both paths redraw the header.
     */
    public void onEventMainThread(DeviceSyncStatus deviceSyncStatus) {
        if (deviceSyncStatus != null) {
            // getName() returns a string resource id, so it is compared with R.string.needs_attn,
            // not with text.
            if (deviceSyncStatus.getName() == R.string.needs_attn) {
                isOutOfSync = true;
                setDashHeader();
            } else {
                isOutOfSync = false;
                setDashHeader();
            }
        }
    }

    /**
     * The call passes true instead of forceRefresh, so error codes always bypass the cache.
     */
    private CarIQAPI getErrors() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCodes", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {

                // The count shown is simply the size of the returned list.
                errorCodes = (List<String>) cbResponse;
                errorCount = errorCodes.size();
                tvErrorCount.setText(errorCount + " errors");
                // Uses whatever alert list is loaded when this callback runs. If the alert
                // response has not arrived yet, this is the list from an earlier load, or an empty
                // one.
                String pulledOutDate = getPullOutTimestamp();
                try {
                    if (pulledOutDate != null) {
                        // A pull-out alert whose dateDiff is 1 or less marks the device as pulled
                        // out. Having no matching alert clears the flag.
                        int difference = DateUtil.dateDiff(pulledOutDate, "yyyy-MM-dd HH:mm:ss");
                        if (difference <= 1) {
                            isPullOut = true;
                        } else {
                            isPullOut = false;
                        }
                    } else {
                        isPullOut = false;
                    }
                } catch (ParseException e) {
                    // When the date cannot be parsed, isPullOut keeps its previous value.
                    e.printStackTrace();
                }

                setDashHeader();
            }
        }, true, CacheStorage.getInstance());
    }

    /**
     * Runs on the UI thread. The background shows attention when any of the three flags is set.
     * The status text picks one by priority: pulled out, then out of sync, then errors, then good.
     */
    public void setDashHeader() {
        runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     // For example, errorCount 2 with isOutOfSync true shows the attention
                     // background, while the text reads out of sync rather than car needs
                     // attention.
                     if ((errorCount > 0 || isPullOut || isOutOfSync)) {
                         ivBackdrop.setImageResource(R.drawable.bg_home_needs_attention);
                     } else {
                         ivBackdrop.setImageResource(R.drawable.bg_home_good);
                     }

                     if (isPullOut) {
                         tvCarStatus.setText(R.string.device_pulled_out);
                     } else if (isOutOfSync) {
                         tvCarStatus.setText(R.string.device_out_of_sync);
                     } else {
                         if (errorCount > 0) {
                             tvCarStatus.setText(getString(R.string.car_needs_attention_status));
                         } else {
                             tvCarStatus.setText(getString(R.string.car_good_status));
                         }
                     }
                 }
             }
        );
    }

    /**
     * The week is selected by the date that DateUtil.getPreviousWeekSaturday(1) returns.
     */
    private CarIQAPI getWeeklyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), DateUtil.getPreviousWeekSaturday(1));

        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                DriverEconomyBean driverEconomyBean = (DriverEconomyBean) cbResponse;
                // A saving of 0.0 still counts as saved and is shown in green; only a negative
                // value is shown as overshot in red.
                double economyValue = driverEconomyBean.getSaving();

                String valueString = Utils.doubleToStringWithComma(String.valueOf(economyValue));
                String economyScore = String.valueOf(driverEconomyBean.getEconomyScore());
                // The economy score is formatted with one decimal place.
                String scoreString = Utils.doubleToStringWithCommaAndDecimal(economyScore, "##,##,##0.0");

                if (economyValue >= 0.0) {
                    int color = ContextCompat.getColor(mContext, R.color.score_green);
                    tvEconomyValue.setTextColor(color);
                    tvEconomyStatus.setText(getString(R.string.saved_on_fuel_pelteria));
                } else {
                    int color = ContextCompat.getColor(mContext, R.color.score_red);
                    tvEconomyValue.setTextColor(color);
                    tvEconomyStatus.setText(getString(R.string.overshot_on_fuel_pelteria));
                }

                // The currency symbol is added after formatting, so it is never part of the number
                // handed to the formatter.
                valueString = Utils.getCurrencySymbol() + " " + valueString;
                tvEconomyValue.setText(valueString);
                tvEconomyScore.setText(scoreString);

            }
        }, forceRefresh, CacheStorage.getInstance());
    }


    /**
     * Uses currDate, the time fixed when the activity was created, as the day to report.
     */
    private CarIQAPI getDailyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getDailyEconomyDetails", authHeader, Long.parseLong(carId), currDate);
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                DriverEconomyBean driverEconomyBean = (DriverEconomyBean) cbResponse;

                String valueString = Utils.doubleToStringWithComma(String.valueOf(driverEconomyBean.getSpentOnFuel()));
                valueString = Utils.getCurrencySymbol() + " " + valueString;
                tvFuelAmount.setText(valueString);

                // The idling percentage is rounded before use. For example, 12.6 becomes 13.0.
                double idlingPercent = driverEconomyBean.getIdlingPercentage();

                idlingPercent = Math.round(idlingPercent);

                // Reads hoursTravelled as left by the travel callback, which may not have run yet
                // in this load. Rounding to whole hours first means anything under 0.5 h gives 0
                // minutes.
                long dailyHours = Math.round(hoursTravelled);
                long minutes = dailyHours * 60;
                // For example, 2.4 h rounds to 2 h, which is 120 minutes; 120 × 13 / 100 = 15.6,
                // and the int cast truncates that to 15 minutes.
                int idlingMinutes = (int) (minutes * idlingPercent / 100);

                tvIdlingMinutes.setText(String.valueOf(idlingMinutes) + " Minutes");

            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Requests one page of alerts in the given category, passing the page number and 15.
     */
    private CarIQAPI getAlertList() {
        APIDefinition apiDefinition = new APIDefinition(mAlertsService, "getAlertList", authHeader, category, currentPageNo, 15);
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                PaginationResponseModel detailResponseList = (PaginationResponseModel) cbResponse;
                // maxPageCount is read only when the response is not null and isFirstTime is set.
                if (detailResponseList != null && isFirstTime) {
                        maxPageCount = detailResponseList.getTotalPages();
                        isFirstTime = false;
                }
                // Each response replaces the rows in mNotificationList. maxPageCount is taken
                // from the first response only.
                ArrayList<AlertsDetailResponseModel> alertsDetails = (ArrayList<AlertsDetailResponseModel>) detailResponseList.getRows();
                if (mNotificationList != null)
                    mNotificationList.clear();
                // An empty or missing row list leaves mNotificationList empty, so
                // getPullOutTimestamp then returns null.
                if (alertsDetails != null && alertsDetails.size() > 0) {
                    if (mNotificationList == null)
                        mNotificationList = new ArrayList<>();
                    mNotificationList.addAll(alertsDetails);
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Returns the log time of the first alert whose vehicle id equals the current carId. It
     * returns null for an empty list or when no alert matches.
     */
    private String getPullOutTimestamp() {
        if (mNotificationList == null)
            return null;
        if (mNotificationList.size() <= 0)
            return null;
        // The list keeps the response order, so a second matching alert is never looked at.
        for (AlertsDetailResponseModel detail : mNotificationList) {
            if (detail.getVehicleId() == Long.parseLong(carId)) {
                return detail.getLogtime();
            }
        }

        return null;
    }

    /**
     * Only the fleet flavour adds this call. It uses its own DriverServiceImpl.
     */
    private CarIQAPI getDriverProfile() {
        DriverServiceImpl driverService = new DriverServiceImpl();
        APIDefinition apiDefinition = new APIDefinition(driverService, "getDriverProfile", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object cbResponse) {
                DriverResponseModel driverResponseModel = (DriverResponseModel) cbResponse;
                // The driver section is hidden only when both names are null.
                if (driverResponseModel.getFirstName() == null && driverResponseModel.getLastName() == null) {
                    llDriverDetails.setVisibility(View.GONE);
                } else {
                    llDriverDetails.setVisibility(View.VISIBLE);
                    String name = driverResponseModel.getFirstName() + " " + driverResponseModel.getLastName();
                    // " - " is shown when there is no contact number.
                    String contactNumber = " - ";
                    if (driverResponseModel.getContactNumber() != null)
                        contactNumber = driverResponseModel.getContactNumber();
                    tvDriverName.setText(name);
                    tvContactNumber.setText(contactNumber);
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Opens the driver summary screen when the economy card is tapped.
     */
    @OnClick(R.id.llEconomyLayout)
    public void viewEconomyDetails() {
        Intent intent = new Intent(mContext, DriverSummaryActivity.class);
        startActivity(intent);
    }

    @Override
    public void isReadyToPull(boolean isReady) {

    }

    /**
     * verticalOffset is 0 only when the app bar is fully expanded. Any other offset disables the
     * refresh gesture, so scrolling the collapsed bar back down does not start a reload.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            swipeRefreshContainer.setEnabled(true);
        } else
            swipeRefreshContainer.setEnabled(false);
    }
}
