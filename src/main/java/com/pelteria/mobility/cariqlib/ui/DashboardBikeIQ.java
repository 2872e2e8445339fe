package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.let.AskPermission;
import com.obbezo.let.DeniedPermission;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.ScrollYDelegate;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.Permissions;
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
import com.pelteria.mobility.cariqlib.implementations.video.Video;
import com.pelteria.mobility.cariqlib.implementations.video.VideoFactory;
import com.pelteria.mobility.cariqlib.listadapters.LiveLocationShareAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.DynamicShareInput;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DynamicShareServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.ServiceHistoryImpl;
import com.pelteria.mobility.cariqlib.schedulars.FuelCheckReceiver;
import com.pelteria.mobility.cariqlib.services.CarProfilePicUploadService;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.pelteria.mobility.cariqlib.services.LastSyncService;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.services.ProfilePhotoUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveServiceFragment;
import com.pelteria.mobility.cariqlib.ui.helper.ActivityRedirector;
import com.pelteria.mobility.cariqlib.ui.helper.AppRater;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.uiinterface.DynamicShareInterface;
import com.pelteria.mobility.cariqlib.utils.BikeProfile;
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
import com.facebook.FacebookSdk;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tr.xip.errorview.ErrorView;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGE;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGW;

/**
 * Rider dashboard. One CarIQAPI group loads the alerts, car, health, travel, location, economy,
 * error and last-trip data. Fleet builds also load the driver profile and get sync-status markers
 * and fleet back navigation. The screen also hosts live location sharing through a bottom sheet.
 */
public class DashboardBikeIQ extends PelteRiaBaseActivity implements ScrollYDelegate,
        OnMapReadyCallback, LocationListenerIf,
        AppBarLayout.OnOffsetChangedListener, RuntimePermissionListener,
        LiveServiceFragment.OnFragmentInteractionListener, LiveLocationShareAdapter.DynamicShareCallback {
    /**
     * Page size for the live-share list request.
     */
    private static final Integer PAGE_SIZE = 10;
    private final String TAG = DashboardBikeIQ.class.getSimpleName();
    @BindView(R2.id.ivBackdrop)
    ImageView ivBackdrop;
    private Video video;
    ErrorView evError;
    ProgressBar pbLoading;
    private NavigationDrawerBikeIQFragment mNavigationDrawerFragment;
    private ProgressDialog mProgress;
    private boolean isDashboardLoaded = false;
    private DashBoardInterface mService;
    private AlertsInterface mAlertsService;
    /**
     * Both are filled in initDashboard before any API is built, because the builders parse carId
     * as a long.
     */
    private String authHeader = "", carId = "";
    private boolean forceRefresh = false;
    @BindView(R2.id.tvHelloUser)
    TextView tvHelloUser;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvOdoValue)
    TextView tvOdoValue;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.tvLastSeenTime)
    TextView tvLastSeenTime;
    @BindView(R2.id.tvBattValue)
    TextView tvBattValue;
    @BindView(R2.id.tvBattStatus)
    TextView tvBattStatus;
    @BindView(R2.id.tvDistance)
    TextView tvDistance;
    @BindView(R2.id.tvHours)
    TextView tvHours;
    @BindView(R2.id.tvRecentTripDescription)
    TextView tvRecentTripDescription;
    @BindView(R2.id.tvBikeName)
    TextView tvBikeName;
    @BindView(R2.id.tvBikeMake)
    TextView tvBikeMake;
    @BindView(R2.id.tvBikeRegNo)
    TextView tvBikeRegNo;
    @BindView(R2.id.tvBikeStatus)
    TextView tvBikeStatus;
    @BindView(R2.id.tvErrorCount)
    TextView tvErrorCount;
    @BindView(R2.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;
    @BindView(R2.id.tvEconomyScore)
    TextView tvEconomyScore;
    @BindView(R2.id.tvPlayNow)
    ImageView tvPlayNow;

    @BindView(R2.id.swipeRefreshContainer)
    SwipeRefreshLayout swipeRefreshContainer;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.layoutLiveShare)
    RelativeLayout layoutLiveShare;
    /**
     * Alert category requested by getAlertList.
     */
    private String category = "PULL_OUT_REMINDER";
    private int currentPageNo = 1;
    private int maxPageCount;
    private ArrayList<AlertsDetailResponseModel> mNotificationList = new ArrayList<>();
    /**
     * True until the first alert response sets maxPageCount.
     */
    private boolean isFirstTime = true;
    private boolean isPullOut = false;
    private boolean isOutOfSync = false;
    private boolean refreshDashboard = false;
    private boolean isGenerateLink = false;
    private BottomSheetDialog bottomSheetDialog;
    private int expiryTime = 0;
    private ArrayList<DynamicShareInfo> dynamicShareInfoList = new ArrayList<>();

    /**
     * Captured once at construction, not per request.
     */
    private String currDate = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");

    private RecyclerView locationShareList;
    private LiveLocationShareAdapter liveLocationShareAdapter;

    private DynamicShareInterface dynamicShareService;
    private CarIQAPIGroup apiGroup = null;

    private GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    private String lat = null;
    private String lng = null;
    private Location currentLocation = null;
    private AboutCarResponseModel carDetails;
    private Map<String, Integer> markerMap;
    private double score = 0;
    private int errorCount = 0;
    private boolean isNotifMenuSelected = false;
    private boolean isFromVehicle = false;
    private BreakupTripsResponseModel breakupTripsResponseModel;
    private boolean isFleet = false;
    private int mNotificationsCount;
    private LocationMgr locationManager;
    private double hoursTravelled;
    private Boolean isNotification;
    private List<String> errorCodes;

    public DashboardBikeIQ() {
        DateUtil.getPreviousWeekDate();

    }

    // Execute the API Calls start the flow here
    private void startTask() {

        // Reset task
        preExecute();

        apiGroup = new CarIQAPIGroup();
        final CarIQAPIGroup group = apiGroup;
        apiGroup.add(getAlertList());
        apiGroup.add(getCarDetails());
        apiGroup.add(getHealth());
        apiGroup.add(getTravelTimeAndDistanceForToday());
        apiGroup.add(getLocation());
        apiGroup.add(getDailyEconomyDetails());
        apiGroup.add(getWeeklyEconomyDetails());
        apiGroup.add(getErrors());
        apiGroup.add(getLastTrip());

        if (isFleet) {
            apiGroup.add(getDriverProfile());
        }

        // Every API in the group runs with one 10 000 ms timeout (10 * 1000L). A null list skips
        // error reporting and goes straight to closing the group.
        apiGroup.start(10 * 1000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> list) {

                if (list != null) {
                    // Only the first failure is reported
                    Iterator<Object> it = list.iterator();
                    // Only the first element is reported, and it is cast to Exception. Later
                    // failures in the same run are not shown.
                    if (it.hasNext()) {
                        Exception e = (Exception) it.next();
                        // The reported text is the message of the exception three causes down, not
                        // the top-level message.
                        String msg = e.getCause().getCause().getCause().getMessage();
                        if (msg != null) {
                            error(msg);
                            LOGE(TAG, msg);
                        } else {
                            LOGW(TAG, "exception is null! " + e);
                        }
                    }
                }

                // Each load closes only its own group and clears the field only while the field
                // still refers to that group, so the next startTask builds a fresh group.
                group.close();
                if (apiGroup == group)
                    apiGroup = null;
                LOGD(TAG, "No errors");
            }
        });
        // gets the current fuel level
        Intent intent = new Intent(mContext, GetCurrentFuelService.class);
        startService(intent);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_dashboard_bike_iq);
        initPermissions();
        FacebookSdk.sdkInitialize(getApplicationContext());

        Intent i = getIntent();
        dynamicShareService = new DynamicShareServiceImpl();
        evError = findViewById(R.id.evError);
        pbLoading = findViewById(R.id.pbLoading);

        isNotification = i.getBooleanExtra("isNotification", false);

        if (FlavorHelper.bottomBarApplicable()) {
            int color = getResources().getColor(R.color.red_normal);
            Utils.getColorStateListWithColor(this, color);
        }

        // isFleet must be set here, before the registration checks below, which skip fleet users.
        if (FlavorHelper.isFleetIQ()) {
            isFleet = true;

            markerMap = new HashMap<>();
            // Maps sync-status labels to car marker icons. "Active" uses the default marker.
            markerMap.put(getString(R.string.insync), R.drawable.ico_car_green);
            markerMap.put(getString(R.string.needs_attn), R.drawable.ico_car_red);
            markerMap.put(getString(R.string.out_of_sync), R.drawable.ico_car_blue);
            markerMap.put("Active", R.drawable.marker_icon);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFromVehicle = extras.getBoolean("FROM_VEHICLE");
            }

        }
        // Events for this screen are handled as sticky, so events posted before registration are
        // still delivered.
        setEventType(EventBusEventType.STICKY);

        tvHelloUser.setText("Hello, " + Preferences.getString(UserSessionEnum.FIRST_NAME.name()) + "!");
        tvName.setText(Preferences.getString(UserSessionEnum.CAR_NAME.name()));

        // Non-fleet users without a registered car go back through the validation service and this
        // screen closes. The ResponseEvent handler then picks the onboarding screen.
        if (!Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name()) && !isFleet) {
            //re-initializing onboarding flow
            LOGD(TAG, "Onboarding flow is broken");
            LOGD(TAG, "Starting onboarding flow again where it was left");
            callValidateService();
            finish();
            return;
        }
        // Set Collapsing Toolbar layout to the screen
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mNavigationDrawerFragment = (NavigationDrawerBikeIQFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        // Non-fleet users without a registered device are sent to add a device. This returns
        // before initDashboard, so no API calls are made.
        if (!Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name()) && !isFleet) {
            CarIdentity currentCar = new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name()));
            Intent addDevice = new Intent(this, AddDeviceActivity.class);
            addDevice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(addDevice);
            // Posted sticky after startActivity, so AddDeviceActivity still receives the current
            // car when it subscribes.
            EventBus.getDefault().postSticky(currentCar);
            finish();
            return;
        }

        // Loads the dashboard before the location request. The location only updates
        // currentLocation for the map and navigation.
        initDashboard();

        // Getting user location.
        locationManager = new LocationMgr(this);
        locationManager.getLocation(this);

        getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(), MODE_PRIVATE);

        BikeProfile bikePRofile = BikeProfile.getInstance();
        ivCarProfilePic.setImageResource(bikePRofile.getBikeProfile());
    }

    @AskPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void initPermissions() {
        askPermissions("initPermissions", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResumeActivity() {
        if (locationManager != null)
            locationManager.stopLocationRequests();
    	locationManager = new LocationMgr(mContext);
            // A new LocationMgr is created on each resume, but a location is requested only when
            // GPS is on.
            if (ConnectivityUtil.isGPSOn(mContext)) {
                locationManager.getLocation(this);
            }

        /**
         * Reload the dashboard when a refresh has been requested
         */
        refreshDashboard = Preferences.getBoolean(UserSessionEnum.REFRESH_DASHBOARD.name());

        // REFRESH_DASHBOARD is only read here. While it stays true, every resume reloads the
        // dashboard.
        if (refreshDashboard) {
            // Cleared so initDashboard runs startTask again.
            isDashboardLoaded = false;
            initDashboard();
        }

        // Set when the notifications menu was opened. On return the badge count is fetched again.
        if (isNotifMenuSelected) {
            isNotifMenuSelected = false;
            getNotificationList();
        }

        // For non-fleet launches from a notification, the redirector runs on every resume.
        if (!isFleet && isNotification) {
            ActivityRedirector.getInstance(this).redirect();
        }

        AppRater.showAppRaterIfVideoRecorded(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onBackPressedActivity() {

        // An open drawer is closed first and the back press ends there.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return;
        }

        if (isFleet) {
            Intent dashBoard = new Intent();
            // Fleet users go back to the vehicle list when they came from it (FROM_VEHICLE extra),
            // otherwise to the fleet dashboard.
            if (isFromVehicle) {
                dashBoard.setClass(mContext, AllVehiclesActivity.class);
            } else {
                dashBoard.setClass(mContext, FleetIQDashboardActivity.class);
            }
            startActivity(dashBoard);
            finish();
        }
        destroyActivityRedirector();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the drawer fragment exists, an empty menu is reported as handled.
        if (null == mNavigationDrawerFragment) {
            return true;
        }
        // Checking  the drawer state. If it's open hiding action items
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Show menu items when drawer is shut
            getMenuInflater().inflate(R.menu.dashboard, menu);

            MenuItem menuItem = menu.findItem(R.id.ic_action_notification);

            MenuItem menuAbout = menu.findItem(R.id.ic_action_edit);

            // Fleet flavour shows home and edit, and hides logout
            if (isFleet) {
                MenuItem version = menu.findItem(R.id.ic_action_logout);
                menu.findItem(R.id.ic_action_home).setVisible(true);
                menuAbout.setVisible(true);
                version.setVisible(false);
            }

            // Any notification icon is wrapped in a new layer for the badge.
            Drawable d = menuItem.getIcon();

            LayerDrawable drawer = new LayerDrawable(new Drawable[]{d});
            LOGD(TAG, "Notification Count: " + mNotificationsCount);
            // The badge shows mNotificationsCount, which the Integer event handler updates before
            // invalidating the menu.
            Utils.setBadgeCount(this, drawer, mNotificationsCount);

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent intent = new Intent();
        //Home
        if (id == android.R.id.home) {
            mNavigationDrawerFragment.toggleDrawer();
        }
        //Notifications
        else if (id == R.id.ic_action_notification) {
            isNotifMenuSelected = true;
            if (isFleet) {
                intent.putExtra("IS_DRIVEN_DASH", true);
            }
            intent.setClass(mContext, NotificationsActivity.class);
            startActivity(intent);
            return true;
        }
        //Settings
        else if (id == R.id.ic_action_setting) {
            intent.setClass(mContext, SettingActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.ic_action_edit) {
            intent.setClass(mContext, AboutCarActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else if (id == R.id.ic_action_logout) {
            logout();
            return true;
        }else if (id == R.id.ic_action_home) {
            intent.setClass(mContext, FleetIQDashboardActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Unmatched items are also reported as handled.
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters from EventBus on stop. Stopping also stops the map fragment and location
        // requests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (supportMapFragment != null)
            supportMapFragment.onStop();
        if (locationManager != null) {
            locationManager.stopLocationRequests();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyActivityRedirector();
    }

    private void destroyActivityRedirector() {
        ActivityRedirector redirector = ActivityRedirector.getInstance();
        if (redirector != null) {
            redirector.destroy();
        }
    }


    public void onEventMainThread(CQConfigurator.NavigationMenuItems item) {
        Intent intent = new Intent();
        if (item.getmClass() != null) {
            intent.setClass(mContext, item.getmClass());
            startActivity(intent);
        } else if (item.getItemName().equalsIgnoreCase("Logout")) {
            logout();
        } else {
            //temporary code until all the tabs are developed.
            showAlert("Module under construction");
        }
    }

    public void logout() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LOGOUT_USER.name(), new Bundle());
        unregisterFuelCheck();
        // The push token is read before the preferences are wiped and written back afterwards, so
        // it survives logout.
        String token = Preferences.getString(UserSessionEnum.GCMID.name());
        // Clear the session but keep the push token
        Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), false);
        Preferences.clearSharedPrefs();
        Preferences.saveString(UserSessionEnum.GCMID.name(), token);
        Log.e(TAG, "onEventMainThread: TOKEN restored");

        VideoFactory videoFactory = VideoFactory.getInstance();
        videoFactory.cleanUp();
        videoFactory.setRecord(false);


        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity_new.class);
        startActivity(intent);
        finish();
    }

    public void onEventMainThread(Integer count) {
        if (count != null) {
            mNotificationsCount = count;
            // Invalidating the menu makes onCreateOptionsMenu redraw the badge with the new count.
            // A null count is ignored.
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * This call back is called when the map is ready
     * At this point we can use all the google map function so we assign google map to the local instance
     *
     * @param googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Zoom buttons are off. setUpMap also disables scroll and zoom gestures.
        mMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * we intialize our map here to a map fragment with a call back of google map
     */
    private void initializeMap() {

        //Initializing the map
        if (mMap == null) {
            // The map is only looked up once. After onMapReady has set mMap, later calls do
            // nothing.
            supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            supportMapFragment.getMapAsync(this);
        }
    }

    /**
     * its driver method which move the camera to the car
     * It also add marker to the device
     *
     * @param lat      latitude on which we want to move camera
     * @param lng      longitude
     * @param mrkInfo
     */
    private void setUpMap(double lat, double lng, MarkerInfo mrkInfo) {
        // Does nothing before onMapReady has supplied the map.
        if (mMap != null) {
            //lock the map
            UiSettings settings = mMap.getUiSettings();
            settings.setScrollGesturesEnabled(false);
            settings.setZoomGesturesEnabled(false);

            // Create a LatLng object for the current location
            LatLng latLng = new LatLng(lat, lng);

            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon));

            mMap.addMarker(options);

            // Zoom level 15, keeping the current tilt and bearing, animated over 2000 ms.
            CameraPosition cameraPosition = new CameraPosition(latLng, 15, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
        }
    }

    /**
     * Subscribing to the car details changed Event
     *
     * @param carDetails details of the car
     */
    public void onEventMainThread(CarDetailsResponseModel carDetails) {

        forceRefresh = true;
        String newCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        String tempCarId = carDetails.getId().toString();
        // Acts only when the event's car id differs from the stored CAR_ID. forceRefresh is set
        // either way, so the next group build is forced.
        if (!newCarId.equals(tempCarId)) {

            newCarId = tempCarId;
            // The field is updated before startTask, because every API builder parses carId when
            // it is created.
            carId = newCarId;

            // Saving the car details for the drawer
            Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), carDetails.getDeviceNumber());
            Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), carDetails.getImageUrl());
            Preferences.saveString(UserSessionEnum.CAR_NAME.name(), carDetails.getNickName());
            Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), carDetails.getMake() + " " + carDetails.getModel());
            Preferences.saveString(UserSessionEnum.CAR_REG.name(), carDetails.getRegistrationNumber());
            // CAR_ID is saved with the rest of the car details, so a repeat event for the same car
            // is ignored by the check above.
            Preferences.saveString(UserSessionEnum.CAR_ID.name(), newCarId);
            Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), carDetails.getWorkshopId() + "");
            //header section of the  navigation drawer

            mNavigationDrawerFragment.setupHeader(carDetails.getNickName(), carDetails.getMake(), carDetails.getRegistrationNumber(), carDetails.getImageUrl());
            mNavigationDrawerFragment.updateNavigationDrawer();
            BikeProfile bikePRofile = BikeProfile.getInstance();
            ivCarProfilePic.setImageResource(bikePRofile.getBikeProfile());

            // Tells the server about the car change, then reloads the whole dashboard for the new
            // car.
            changeCar(newCarId);

            startTask();
        }
    }

    public void onEvent(MessageEvent messageEvent) {
        CustomMessage.showMessage(mContext, messageEvent.message);

    }

    /**
     * starting file upload serviced for car and profile pictures
     */
    private void imageUpload() {
        Intent profPhoto = new Intent();
        profPhoto.setClass(mContext, ProfilePhotoUploadService.class);
        startService(profPhoto);

        Intent carPhoto = new Intent();
        carPhoto.setClass(mContext, CarProfilePicUploadService.class);
        startService(carPhoto);
    }

    /**
     * Starts a background service for updating last login car on the server whenever your car
     * is changed.
     *
     * @param carID id of the car that needs to be set as the last login car on the server.
     */
    private void changeCar(String carID) {
        Intent updateLogin = new Intent();
        updateLogin.setClass(mContext, UpdateLastLoginCarService.class);
        startService(updateLogin);
        SingleValueRequestImpl mCarId = new SingleValueRequestImpl(carID);
        // Posted sticky so subscribers that register after this call still receive the car id.
        EventBus.getDefault().postSticky(mCarId);
    }

    private void getNotificationList() {
        Intent getNotif = new Intent();
        getNotif.setClass(mContext, NotificationCountService.class);
        startService(getNotif);
    }

    private void getDeviceStatus() {
        Intent LastSync = new Intent();
        LastSync.setClass(mContext, LastSyncService.class);
        startService(LastSync);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_dashboard);
    }

    private void initializeCrashlytics() {

        String userId = Preferences.getString(UserSessionEnum.USER_ID.name(), "");
        String userName = Preferences.getString(UserSessionEnum.USER_NAME.name(), "");
        VideoFactory videoFactoryInstance = VideoFactory.getInstance();
        // Screen-capture permission is requested with code 1 only when recording is on and no
        // video exists yet. The answer arrives in onActivityResult.
        if (!videoFactoryInstance.hasVideo() && videoFactoryInstance.isRecord()) {
            Utils.askForPermission(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 also comes back from the app-settings screen opened in
        // onPermissionDenied. Returning from there without RESULT_OK also shows the toast.
        if (1 == requestCode) {
            if (resultCode == RESULT_OK) {
                startScreenRecorder(resultCode, data);
            } else {
                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startScreenRecorder(int resultCode, Intent data) {
        VideoFactory videoFactoryInstance = VideoFactory.getInstance();

        // Each step prints and swallows its own exception. start still runs when prepare threw,
        // using whatever video held before.
        try {
            video = videoFactoryInstance.prepare(data, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CarIQAPI getCarDetails() {
        CarServiceImpl service = new CarServiceImpl();
        APIDefinition apiDef = new APIDefinition(service, "getCarDetails", authHeader, Long.parseLong(carId));

        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                carDetails = (AboutCarResponseModel) response;
                if (null != carDetails) {
                    loadCarInfo();
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private void loadCarInfo() {

        AboutCarResponseModel carDetails = this.carDetails;
        loadCarImage(carDetails.getImageUrl());
        // The odometer value gets comma grouping and a " kms" suffix.
        String odoVal = String.valueOf(carDetails.getKmCovered());
        odoVal = Utils.doubleToStringWithComma(odoVal);
        tvOdoValue.setText(odoVal + " kms");
        tvBikeName.setText(carDetails.getModel());
        tvBikeMake.setText(carDetails.getMake());
        tvBikeRegNo.setText(carDetails.getRegistrationNumber());

        tvName.setText(carDetails.getNickName());

        boolean isRefresh = Preferences.getBoolean(UserSessionEnum.REFRESH_DASHBOARD.name(), false);

        mNavigationDrawerFragment.setupHeader(carDetails.getNickName(), carDetails.getMake(), carDetails.getRegistrationNumber(), carDetails.getImageUrl());
        mNavigationDrawerFragment.updateNavigationDrawer();
        tvHelloUser.setText("Hello, " + Preferences.getString(UserSessionEnum.FIRST_NAME.name()) + "!");
        BikeProfile bikePRofile = BikeProfile.getInstance();
        ivCarProfilePic.setImageResource(bikePRofile.getBikeProfile());
    }

    private void loadCarImage(String imgUrl) {
        // Null or empty image URLs return at once.
        if ((null == imgUrl) || (imgUrl.isEmpty())) return;
        CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC);
    }

    @Override
    public void onLocationFetched(Location location) {
        currentLocation = location;
    }

    // 1. API Call for Travel time and distance for car

    private CarIQAPI getTravelTimeAndDistanceForToday() {
        APIDefinition apiDef = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", authHeader, Long.parseLong(carId));

        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                // Marks the dashboard loaded before any field of the response is read.
                success();
                TravelTimeResponseModel timeResponse = ((TravelTimeResponseModel) response);

                // Converting the distance to whole number
                long distanceTraveled = Math.round(timeResponse.getDistance());
                // The distance is rounded to the nearest km. For example, 12.6 gives 13 km.
                tvDistance.setText(distanceTraveled + " km");
                hoursTravelled = ((TravelTimeResponseModel) response).getHours();
                long hours;
                // Under one hour the value is shown in minutes. For example, 0.42 h gives
                // round(25.2) = 25 minutes, and 2.6 h gives 3 hours. A value like 0.999 h shows as
                // 60 minutes.
                if (hoursTravelled < 1) {
                    hours = Math.round(hoursTravelled * 60);
                } else {
                    hours = Math.round(hoursTravelled);
                }

                tvHours.setText("" + hours);
                // This overwrites the bare number set on the line above and adds the unit.
                if (hoursTravelled < 1) {
                    tvHours.setText(hours + " " + getString(R.string.minutes));
                } else {
                    tvHours.setText(hours + " " + getString(R.string.hours));
                }
            }
        }, forceRefresh, CacheStorage.getInstance());

    }

    /*
        Health Details API Call from for the car
    */

    private CarIQAPI getHealth() {

        APIDefinition apiDef = new APIDefinition(mService, "getCarHealthDetail", authHeader, Long.parseLong(carId));

        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                CarHealthDetailResponseModel carHealthDetails = (CarHealthDetailResponseModel) response;
                LOGI(TAG, "Health callback  " + carHealthDetails.toString());
                success();
                double battValue = carHealthDetails.getVoltage();
                String battStatus = carHealthDetails.getBatteryStatus();
                String carScoreStr = carHealthDetails.getCarScore();
                // The score is updated only for a non-empty string, otherwise it keeps its
                // previous value.
                if (carScoreStr != null && !carScoreStr.isEmpty()) {
                    score = Double.parseDouble(carScoreStr);
                }
                // A voltage of 0 is treated as no reading and both fields show "-".
                if (battValue == 0) {
                    tvBattValue.setText("-");
                    tvBattStatus.setText("-");
                } else {
                    tvBattValue.setText(battValue + " v");
                    // "Good" and "OK" are shown green and "Bad" red. Any other status leaves the
                    // status text and colours as they were.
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
                // The low-fuel check runs after every health response, including cached ones.
                fuelCheck();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // Dismisses the loading dialog on a health failure in addition to the base failure
                // handling.
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Clears all markers from the map
     */
    private void mapCleanup() {
        if (mMap != null) {
            mMap.clear();
        }
    }

    /**
     * Fetches the last known location of the vehicle and shows it on the map
     */

    private CarIQAPI getLocation() {
        APIDefinition apiDef = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        // The map is cleared when the API is built, not when the response arrives, so the old
        // marker disappears as soon as a reload starts.
        mapCleanup();
        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                LastLocationResponseModel lastLocation = (LastLocationResponseModel) response;
                LOGI(TAG, "location callback  " + lastLocation.toString());
                // Sets forceRefresh, which later CarIQAPI builds pass on.
                forceRefresh = true;
                String strLat = lastLocation.getLatitude();
                String strLng = lastLocation.getLongitude();
                String timestamp = null;
                try {
                    timestamp = DateUtil.convertDateFormat(lastLocation.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the case of both coordinates missing is handled here. The phone's own
                // location, if one has been fetched, is shown instead and lat/lng are cleared.
                if (strLat == null && strLng == null) {
                    tvAddress.setText("Oops! We have not received your bike's location");
                    tvLastSeenTime.setText("");
                    lat = null;
                    lng = null;
                    if (currentLocation != null) {
                        setUpMap(currentLocation.getLatitude(), currentLocation.getLongitude(), null);
                    }
                } else {
                    // Truncated to four decimals for address lookup
                    double latitude = Math.floor(Double.parseDouble(strLat) * 10000) / 10000;
                    double longitude = Math.floor(Double.parseDouble(strLng) * 10000) / 10000;
                    // The truncation floors the value. For example, 18.52047 becomes 18.5204 and
                    // -73.98561 becomes -73.9857. Only the address lookup and marker info use the
                    // truncated values; the map marker uses the full strings.
                    String address = null;
                    try {
                        address = Utils.getLocationDetails(mContext, new LatLng(latitude, longitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A geocoder failure or null result falls back to a message that shows the
                    // truncated coordinates.
                    if (address == null) {
                        address = "There is problem with resolving address with following co-ordinates[" + String.valueOf(latitude) + ", " + String.valueOf(longitude) + "].";
                    }
                    tvAddress.setText("Near: " + address);
                    LOGD(TAG, "Latitude " + latitude + "\t Long " + longitude + "\t Address " + address);

                    String seen = Utils.getHumanizedString(lastLocation.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss.S", true);

                    seen = seen.trim();

                    LOGD(TAG, "processResponse: time difference" + seen);

                    tvLastSeenTime.setText(seen);

                    MarkerInfo mrkInfo = ResolveLocation.getLocationInfo(latitude, longitude, timestamp, mContext);

                    // Kept as strings for navigate(), which refuses to start while either one is
                    // null or empty.
                    lat = strLat;
                    lng = strLng;
                    setUpMap(Double.parseDouble(strLat), Double.parseDouble(strLng), mrkInfo);
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private void lowFuel(String msg) {
        // A new dialog is created only when none is added or visible, so repeated checks do not
        // stack dialogs.
        if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {
            mAlert = PelteRiaDialogFrag.newInstance("Low Fuel", msg, "Nearest fuel pump", "Cancel");
            // Not cancelable, so the user has to pick one of the two buttons.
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

    private void fuelCheck() {
        String fuelVal = Preferences.getString(UserSessionEnum.CAR_FUEL.name());
        // With no stored fuel value there is nothing to compare and no dialog.
        if (fuelVal.isEmpty()) {
            return;
        }
        double fuelLevel = Double.parseDouble(fuelVal);
        // MIN_FUEL_LEVEL must hold an integer string. The stored fuel level may have decimals.
        int minFuelLevel = Integer.parseInt(Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name()));
        // The comparison is inclusive. For example, a fuel level of 15.0 with a minimum of 15
        // shows the low-fuel dialog.
        if (fuelLevel <= minFuelLevel) {
            lowFuel("Low fuel " + fuelLevel + "%");
        }
    }

    private void unregisterFuelCheck() {
        new FuelCheckReceiver().cancelAlarm(mContext);
        ComponentName receiver = new ComponentName(mContext, FuelCheckReceiver.class);
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps the app process alive while the receiver component is disabled.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        LOGD(TAG, "Requested unregister of fuel check");
    }

    private void preExecute() {
        // Starting the  services that supports the dashboard....

        getNotificationList();
        // The notification count and last-sync services are restarted on every task run, including
        // retries and swipe refreshes.
        getDeviceStatus();

        // Reset state vars
        isDashboardLoaded = false;

        // Update UI immediately
        pbLoading.setVisibility(View.VISIBLE);

        // The progress dialog is indeterminate and not cancelable. success, error and a health
        // failure dismiss it.
        mProgress = ProgressDialog.show(this, "", getString(R.string.pd_loading), true, false);
        evError.setVisibility(View.GONE);
    }

    private void success() {
        // Runs once per task. The first successful response hides the loaders and later responses
        // return at once. preExecute resets the flag for the next run.
        if (isDashboardLoaded) {
            return;
        }

        isDashboardLoaded = true;
        // Later builds of the group go back to non-forced requests until a swipe, car change or
        // location response sets the flag again.
        forceRefresh = false;
        pbLoading.setVisibility(View.GONE);
        if (mProgress != null)
            mProgress.dismiss();
        // Pull-to-refresh stays disabled from initDashboard until the first successful response.
        swipeRefreshContainer.setEnabled(true);
        evError.setVisibility(View.GONE);
    }

    private void error(final String errorMessage) {

        // Once any response has succeeded, failures no longer show the error view, so a partial
        // load keeps its data on screen.
        if (isDashboardLoaded) {
            return;
        }
        // If there is no data, clear screen
        runOnUiThread(new Runnable() {
              // The UI is changed through runOnUiThread, so error may be called from any thread.
              public void run() {
                  pbLoading.setVisibility(View.GONE);
                  evError.setVisibility(View.VISIBLE);
                  if (mProgress != null)
                      mProgress.dismiss();
                  evError.setSubtitle(errorMessage);
              }
          }
        );
    }


    private void callValidateService() {
        Intent service = new Intent();
        service.setClass(this, LoginAuthenticationService.class);
        startService(service);
    }

    public void onEventMainThread(ResponseEvent responseEvent) {

        // On success the server's registration stage decides the next screen. On failure a
        // non-cancelable dialog shows the message.
        if (responseEvent.isStatus()) {
            UserRegProcess registrationDone = (UserRegProcess) responseEvent.getSuccessResponse();
            //Redirecting according to the server Response
            processRedirection(registrationDone.name());
        } else {
            PelteRiaDialogFragV4 dialogFrag = PelteRiaDialogFragV4.newInstance("Authentication", responseEvent.getErrorMessage(), true);
            dialogFrag.setCancelable(false);
            dialogFrag.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Processing the redirection from Ground Zero to the further destination.
     *
     * @param onBoardingSection destination name
     */
    private void processRedirection(String onBoardingSection) {

        Intent intent = new Intent();
        // Any screen started from here replaces the whole task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // REGISTERED and ACTIVATE_DEVICE start no screen.
        if (onBoardingSection.equals(UserRegProcess.REGISTERED.name())) {// registered user

        } else if (onBoardingSection.equals(UserRegProcess.ACTIVATE_DEVICE.name())) {// device not activated

        } else if (onBoardingSection.equals(UserRegProcess.ACTIVATE_USER.name())) {// account not activated
            //starts the activity for user inactive
            LOGD(TAG, "Starting activate user account activity");
            intent.setClass(mContext, ActivateAccountActivity.class);
            startActivity(intent);
        } else if (onBoardingSection.equals(UserRegProcess.ADD_CAR.name())) {// no car associated
            //starting the add car activity
            LOGD(TAG, "Starting add car activity");
            intent.setClass(mContext, CarRegistrationActivity.class);
            // Posted sticky before the start, so the car registration screen can read it once it
            // subscribes.
            EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);
            startActivity(intent);
        } else if (onBoardingSection.equals(UserRegProcess.IS_PASSWORD_CHANGED.name())) {
            //starting the terms and conditions activity
            LOGD(TAG, "Starting Terms and Conditions activity");
            intent.setClass(this, TermsNConditionsActivity.class);
            startActivity(intent);

        } else if (onBoardingSection.equals(UserRegProcess.IS_DEVICE_REQUESTED.name())) {
            intent.setClass(this, ConfirmShipmentActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.layoutLiveShare)
    public void shareLiveLocation() {
        new DynamicShareAsync().execute();
    }

    @OnClick(R2.id.rlLastTrip)
    public void navigateLastTrip() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.PLAY_RECENT_TRIP.name(), new Bundle());
        String startDate = null;
        try {
            // The start time is reformatted to "dd MMM yyyy" and split on commas. Without a comma,
            // dateParts[0] is the whole date string.
            startDate = DateUtil.getLocalDateTime(breakupTripsResponseModel.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String[] dateParts = Utils.split(startDate, ",");
        // The BAGIC flavour does nothing on this tap.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            // A trip without an average speed is treated as no trip.
            if (breakupTripsResponseModel.getAvgSpeed() != null) {
                Intent av_replay = new Intent(DashboardBikeIQ.this, ActivityReplayActivity.class);
                av_replay.putExtra("BREAKUP_MODEL", breakupTripsResponseModel);
                av_replay.putExtra("header_date", dateParts[0]);
                av_replay.putExtra("resultCode", 0);
                av_replay.putExtra("data", 0);
                startActivity(av_replay);
            } else {
                Toast.makeText(this, "No trip found", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void initDashboard() {
        //initialise dashboard service
        mService = new DashBoardServiceImpl();
        new ServiceHistoryImpl();
        mAlertsService = new AlertsServiceImpl();
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DASHBOARD_LOADED.name(), new Bundle());

        Preferences.saveBoolean(UserSessionEnum.DASH_LOADED.name(), true);
        final boolean isDemoUser = Preferences.getBoolean(UserSessionEnum.DEMO_USER.name(), false);

        Utils.isDeviceLess();
        initializeMap();

        // Retry reruns the whole group, with forceRefresh as it currently stands.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });
        // Kept disabled until success enables it after the first load.
        swipeRefreshContainer.setEnabled(false);
        swipeRefreshContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh = true;
                // The spinner is hidden at once. The loading dialog from preExecute shows progress
                // instead.
                swipeRefreshContainer.setRefreshing(false);

                startTask();
            }
        });

        // The auth header and car id must be set before startTask, because every API builder reads
        // them when it is created.
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        // Asks for screen recording permission when recording is enabled

        initializeCrashlytics();

        //Uploading CarProfile pic and Profile pic to server from here
        imageUpload();

        // onResumeActivity clears the flag before calling here, so a requested refresh always
        // reloads.
        if (!isDashboardLoaded) {
            // Perform the initial fetch
            startTask();
        }
    }

    @OnClick(R2.id.tvNavigate)
    public void navigate() {

        try {
            initPermissions();
            FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.NAVIGATE_TO_CAR_CLICKED.name(), new Bundle());

            // Coordinates come only from the last location response. Until one has arrived,
            // navigation is refused.
            if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
                CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again later!");
                return;
            }

            // With GPS off, the GPS settings prompt is shown and navigation stops.
            if (!ConnectivityUtil.isGPSOn(mContext)) {
                Utils.showGPSSettings(mContext, swipeRefreshContainer);
                return;
            }
            String uri;

            if (currentLocation == null) {
                // Without the phone's location, only saddr is given, set to the bike's
                // coordinates.
                uri = "http://maps.google.com/maps?saddr=" + lat + "," + lng;
            } else {
                // Route from the phone to the bike. mode=d asks for driving directions.
                uri = "http://maps.google.com/maps?saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "&daddr=" + lat + "," + lng + "&mode=d";
            }

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            // The intent targets the Google Maps app explicitly. If it is missing,
            // ActivityNotFoundException leads to the alert below.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showAlert("Google Maps App Not Available!",
                    "Please install/enable Google Maps App for this feature");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.tvErrorCount)
    public void showErrors() {
        // errorCount comes from the last error-codes response and starts at 0.
        if (errorCount > 0) {
            Intent intent = new Intent(mContext, CarErrorDetailsActivity.class);
            startActivity(intent);
        } else {
            CustomMessage.showMessage(mContext, "No errors");
        }
    }

    public void onEventMainThread(DeviceSyncStatus status) {
        if (null != status) {
            // The status is compared by its string resource id. Only needs_attn counts as out of
            // sync.
            if (status.getName() == R.string.needs_attn) {
                isOutOfSync = true;
                setDashHeader();
            } else {
                isOutOfSync = false;
                setDashHeader();
            }
        }
    }

    private CarIQAPI getLastTrip() {
        APIDefinition apiDef = new APIDefinition(mService, "getLastTrip", authHeader, Long.parseLong(carId));
        // Always passes true as the refresh flag instead of forceRefresh, and then resets
        // forceRefresh.
        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                breakupTripsResponseModel = ((BreakupTripsResponseModel) response);
                if (null != breakupTripsResponseModel) {
                    tvPlayNow.setEnabled(true);
                }
                forceRefresh = false;
            }
        }, true, CacheStorage.getInstance());

    }

    private CarIQAPI getErrors() {
        APIDefinition apiDef = new APIDefinition(mService, "getErrorCodes", authHeader, Long.parseLong(carId));
        // Also always passes true as the refresh flag, independent of forceRefresh.
        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                errorCodes = ((List<String>) response);
                errorCount = errorCodes.size();
                tvErrorCount.setText(errorCount + " errors");
                // The timestamp comes from mNotificationList, which getAlertList fills in the same
                // group. If that response has not arrived yet, the timestamp is null and isPullOut
                // becomes false.
                String timestamp = getPullOutTimestamp();

                try {
                    if (timestamp != null) {
                        int difference = DateUtil.dateDiff(timestamp, "yyyy-MM-dd HH:mm:ss");
                        // A pull-out alert for this car counts as current when dateDiff against
                        // its logtime is 1 or less. A ParseException leaves isPullOut at its
                        // previous value.
                        if (difference <= 1) {
                            isPullOut = true;
                        } else {
                            isPullOut = false;

                        }
                    } else {
                        isPullOut = false;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                setDashHeader();
            }
        }, true, CacheStorage.getInstance());
    }

    public void setDashHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any error, a recent pull-out or an out-of-sync device turns the backdrop red.
                if (errorCount > 0 || isPullOut || isOutOfSync) {
                    ivBackdrop.setBackground(getResources().getDrawable(R.drawable.ic_bike_front_red));

                } else {
                    ivBackdrop.setBackground(getResources().getDrawable(R.drawable.ic_bike_front_green));
                }

                // Status priority: pulled out first, then out of sync, then errors, then good.
                if (isPullOut) {
                    tvBikeStatus.setText(R.string.device_pulled_out);
                } else if (isOutOfSync) {
                    tvBikeStatus.setText(R.string.device_out_of_sync);
                }

                else if (errorCount > 0) {
                    tvBikeStatus.setText(getString(R.string.car_needs_attention_status));
                } else {
                    tvBikeStatus.setText(getString(R.string.car_good_status));
                }
            }
        });
    }

    private CarIQAPI getWeeklyEconomyDetails() {
        // The weekly economy request uses the date from getPreviousWeekSaturday(1).
        String saturday = DateUtil.getPreviousWeekSaturday(1);
        APIDefinition apiDef = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), saturday);
        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                DriverEconomyBean week = (DriverEconomyBean) response;
                double fuelSaved = week.getSaving();
                String fuelSavedStr = String.valueOf(fuelSaved);
                fuelSavedStr = Utils.doubleToStringWithComma(fuelSavedStr);
                String economyScoreStr = String.valueOf(week.getEconomyScore());
                String score = Utils.doubleToStringWithCommaAndDecimal(economyScoreStr, "##,##,##0.0");
                int color;
                if (fuelSaved >= 0) {
                    color = ContextCompat.getColor(mContext, R.color.score_green);
                } else {
                    color = ContextCompat.getColor(mContext, R.color.score_red);
                }
                tvEconomyScore.setText(score);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }


    private CarIQAPI getDailyEconomyDetails() {
        // currDate is taken in UTC when the activity is constructed, so every reload in this
        // activity's life asks for that same date.
        APIDefinition apiDef = new APIDefinition(mService, "getDailyEconomyDetails", authHeader, Long.parseLong(carId), currDate);
        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {

                DriverEconomyBean day = (DriverEconomyBean) response;


                String fuelCharges = Utils.getCurrencySymbol() + " " + Utils.doubleToStringWithComma(String.valueOf(day.getSpentOnFuel()));
                double idlingVal = Math.round(day.getIdlingPercentage());
            }
        }, forceRefresh, CacheStorage.getInstance());

    }

    private CarIQAPI getAlertList() {
        // The page size here is 15, separate from PAGE_SIZE (10), which the share list uses.
        APIDefinition apiDef = new APIDefinition(mAlertsService, "getAlertList", authHeader, category, currentPageNo, 15);

        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                PaginationResponseModel alertsResponseModel = (PaginationResponseModel) response;

                // maxPageCount is taken only from the first response of the activity's life.
                if (null != alertsResponseModel && isFirstTime) {
                    maxPageCount = alertsResponseModel.getTotalPages();
                    isFirstTime = false;

                }
                ArrayList rowsList = (ArrayList) alertsResponseModel.getRows();
                if (mNotificationList != null)
                    mNotificationList.clear();
                if (null != rowsList && rowsList.size() > 0) {
                    if (mNotificationList == null) {
                        mNotificationList = new ArrayList<>();
                    }
                    // Each response replaces the rows collected by the previous run.
                    mNotificationList.addAll(rowsList);
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private String getPullOutTimestamp() {
        if (mNotificationList == null) return null;
        if (mNotificationList.size() <= 0) return null;
        // Returns the logtime of the first alert in list order for the current car, or null when
        // the list is empty or nothing matches.
        for (AlertsDetailResponseModel note : mNotificationList) {
            if (note.getVehicleId().longValue() == Long.parseLong(carId)) {
                return note.getLogtime();
            }
        }
        return null;
    }

    /**
     * Added to the group only for fleet builds.
     */
    private CarIQAPI getDriverProfile() {
        DriverServiceImpl service = new DriverServiceImpl();
        APIDefinition apiDef = new APIDefinition(service, "getDriverProfile", authHeader, Long.parseLong(carId));

        return new CarIQAPI(apiDef, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                DriverResponseModel driverResponseModel = (DriverResponseModel) response;
                if (driverResponseModel.getFirstName() != null || driverResponseModel.getLastName() != null) {
                    String name = driverResponseModel.getFirstName() + " " + driverResponseModel.getLastName();
                    String contactNumber = driverResponseModel.getContactNumber() != null ? driverResponseModel.getContactNumber() : null;
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is only allowed
        // then, so it does not take over normal scrolling.
        if (verticalOffset == 0) {
            // Enable pull to refresh
            swipeRefreshContainer.setEnabled(true);
        } else {
            // Disable pull to refresh
            swipeRefreshContainer.setEnabled(false);
        }
    }

    @Override
    public void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest permissionRequest) {

        String message = getResources().getString(R.string.app_name) + " needs a set of permissions for the app to function properly.";
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Permission Required!");
        alertBuilder.setMessage(message + "\n");
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // OK re-runs the same permission request.
                        permissionRequest.retry();
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
        // getButton returns the button only after show(), so the colour is set afterwards.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ff000000"));
    }

    /**
     * This method is called when a permission is denied by the user.
     *
     * @param deniedPermissions list of {@link DeniedPermission} instances representing denied permissions.
     */
    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> permissionsList = new ArrayList<>();
        for (DeniedPermission deniedPermission : deniedPermissions) {
            // Only permissions denied with "never ask again" lead to the settings dialog. Plain
            // denials are ignored here.
            if (deniedPermission.isNeverAskAgainChecked()) {
                permissionsList.add(deniedPermission.getPermission());
            }
        }

        if (permissionsList.size() == 0)
            return;

        stringBuilder.append(Permissions.getPermissionMessage(permissionsList));
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Go to Settings and Grant Permission");
        alertBuilder.setMessage(stringBuilder.toString());
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which
                    ) {
                        Intent viewIntent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        );

                        viewIntent.setData(Uri.fromParts(
                                "package", getPackageName(), null
                        ));

                        // The settings screen is opened with request code 1, which
                        // onActivityResult shares with the screen-capture request.
                        startActivityForResult(
                                viewIntent,
                                1
                        );

                        dialog.dismiss();
                    }
                });

        alertBuilder.show();
    }

    @OnClick(R2.id.tvEconomyScore)
    public void viewEconomyDetails() {
    }

    @Override
    public void isReadyToPull(boolean isReady) {
    }

    @Override
    public void share(DynamicShareInfo dynamicShareInfo, int position) {
        showLocationShareDialog(dynamicShareInfo);
    }

    @Override
    public void delete(View view, DynamicShareInfo dynamicShareInfo, int position) {
        // Confirmation is shown only when no other dialog is added or visible.
        if (mAlert == null || !(mAlert.isAdded() || mAlert.isVisible())) {

            mAlert = PelteRiaDialogFrag.newInstance("Delete",
                    "Are you sure you want to delete \"" + dynamicShareInfo.getName() + "\"", "Delete", "Cancel");

            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                public void onClick() {
                    new DeleteLocationShareAsync(dynamicShareInfo, position).execute();
                }
            });
            mAlert.show(getFragmentManager(), "");
        }
    }

    private class DeleteLocationShareAsync extends PelteRiaAsyncTask {
        DynamicShareInfo dynamicShareInfo;
        int position;

        public DeleteLocationShareAsync(DynamicShareInfo info, int position) {
            this.dynamicShareInfo = info;
            this.position = position;
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {

            ResponseJsonModel response = dynamicShareService.deleteDynamicShare(authHeader, dynamicShareInfo.getShareId());
            // Any non-null response counts as a successful delete.
            if (null != response) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by the adapter position captured when delete was tapped, then
                        // rebuilds the adapter.
                        dynamicShareInfoList.remove(position);
                        setUpView(locationShareList);
                    }
                });
            } else {
                showAlert(this.errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return DeleteLocationShareAsync.class.getName();
        }
    }

    private void showLocationShareDialog(DynamicShareInfo dynamicShareInfo) {
        FirebaseEventManager.logFirebaseEvent(getApplicationContext(), FirebaseEvents.LOCATION_SHARING_BUTTON_CLICKED.name(), new Bundle());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location ");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Track my location real-time " + dynamicShareInfo.getUrl());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    private void showBottomSheetMenu() {
        View viewBottomSheet = getLayoutInflater().inflate(R.layout.bottomsheet_dialog_location_share, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(viewBottomSheet);
        // Starts at 480 minutes to match the "8 hrs" label set below. getTime works from this
        // value.
        expiryTime = 480;

        ImageView leftImageView = bottomSheetDialog.findViewById(R.id.ivLeft);
        ImageView rightImageView = bottomSheetDialog.findViewById(R.id.ivRight);
        TextView liveShareTime = bottomSheetDialog.findViewById(R.id.tvLiveShareTime);
        RadioButton rbShareLive = bottomSheetDialog.findViewById(R.id.rbGenerateLink);
        ImageView shareLiveLocationImage = bottomSheetDialog.findViewById(R.id.imgShare);
        TextView tvGenerateLabel = bottomSheetDialog.findViewById(R.id.tvGenerateLable);
        locationShareList = bottomSheetDialog.findViewById(R.id.lvShares);

        liveShareTime.setText("8 hrs");

        initView(locationShareList);

        shareLiveLocationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpView(locationShareList);
                isGenerateLink = true;
                new GenerateShareLinkAsync().execute();
            }
        });

        tvGenerateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpView(locationShareList);
                isGenerateLink = true;
                new GenerateShareLinkAsync().execute();
            }
        });

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveShareTime.setText(getTime(leftImageView));
                rbShareLive.setChecked(false);
            }
        });
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveShareTime.setText(getTime(rightImageView));
                rbShareLive.setChecked(false);
            }
        });

        rbShareLive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setUpView(locationShareList);
                    isGenerateLink = true;
                    new GenerateShareLinkAsync().execute();
                }
            }
        });

        bottomSheetDialog.show();
    }

    private String getTime(ImageView v) {
        int id = v.getId();
        // Halves or doubles the share time between 30 and 960 minutes
        if (id == R.id.ivLeft) {
            // The share time halves or doubles between 30 and 960 minutes. Starting from 480 the
            // steps are 30, 60, 120, 240, 480 and 960.
            if (expiryTime > 30) {
                expiryTime = expiryTime / 2;
            }
        } else if (id == R.id.ivRight) {
            if (expiryTime < 960) {
                expiryTime = expiryTime * 2;
            }
        }

        // Labels: 30 gives "30 mins", 60 gives "1 hr", and 240 gives 240/60 = "4 hrs".
        if (expiryTime == 30) {
            return expiryTime + " mins";
        } else if (expiryTime == 60) {
            return expiryTime / 60 + " hr";
        } else {
            return expiryTime / 60 + " hrs";
        }

    }

    private void initView(RecyclerView rv) {
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        setUpView(rv);
    }

    private void setUpView(RecyclerView rv) {
        locationShareList = rv;
        // A new adapter is built each time, because DynamicShareAsync replaces the list object
        // that the old adapter held.
        liveLocationShareAdapter = new LiveLocationShareAdapter(getApplicationContext(), dynamicShareInfoList, this);
        locationShareList.setAdapter(liveLocationShareAdapter);
    }

    private class DynamicShareAsync extends PelteRiaAsyncTask {
        List<DynamicShareInfo> tempList;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // Fetches only page currentPageNo with PAGE_SIZE entries.
            PaginationResponseModel response = dynamicShareService.getDynamicShares(authHeader, Long.parseLong(carId), currentPageNo, PAGE_SIZE);
            tempList = new LinkedList<>(response.getRows());
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if ((boolean) result) {
                dynamicShareInfoList = new ArrayList<>();
                int j = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    // Only entries whose status is ACTIVE (case-insensitive) are kept, in server
                    // order. j always equals the list size, so each add appends.
                    if (tempList.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                        dynamicShareInfoList.add(j, tempList.get(i));
                        j++;
                    }
                }

                // After a link is generated the first active entry is shared directly. Otherwise
                // the bottom sheet is opened with the list.
                if (isGenerateLink) {
                    isGenerateLink = false;
                    setUpView(locationShareList);
                    showLocationShareDialog(dynamicShareInfoList.get(0));
                } else {
                    showBottomSheetMenu();
                }

            } else {
                showAlert(this.errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "DynamicShareAsync";
        }


    }

    private class GenerateShareLinkAsync extends PelteRiaAsyncTask {

        DynamicShareInput dynamicShareInput;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            mProgress = ProgressDialog.show(DashboardBikeIQ.this, "", getString(R.string.pd_loading), true, false);
            // Minutes to seconds. For example, the default 480 minutes gives 28 800 seconds.
            long expirySeconds = expiryTime * 60;
            dynamicShareInput = new DynamicShareInput("Already created link",
                    Long.parseLong(carId),
                    expirySeconds);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ResponseJsonModel response = dynamicShareService.createDynamicShareLink(authHeader, dynamicShareInput);
            if (null != response) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            if ((boolean) result) {
                // On success the share list is reloaded. isGenerateLink is still true, so that
                // reload shares a link instead of opening the sheet again.
                new DynamicShareAsync().execute();
            } else {
                showAlert(this.errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return "Generate shareMenu link";
        }
    }
}
