package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.deviceless.DevicelessActionManager;
import com.pelteria.mobility.cariqlib.deviceless.DevicelessHelper;
import com.pelteria.mobility.cariqlib.enums.DeviceSyncStatus;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.TopUpListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.SingleValueRequestImpl;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AlertsDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ProgramOut;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TopUpListResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.DriverServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.rest.interfaces.TopUpServiceImpl;
import com.pelteria.mobility.cariqlib.schedulars.FuelCheckReceiver;
import com.pelteria.mobility.cariqlib.services.CarProfilePicUploadService;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.pelteria.mobility.cariqlib.services.LastSyncService;
import com.pelteria.mobility.cariqlib.services.LoginAuthenticationService;
import com.pelteria.mobility.cariqlib.services.NotificationCountService;
import com.pelteria.mobility.cariqlib.services.PolicyDetailsService;
import com.pelteria.mobility.cariqlib.services.ProfilePhotoUploadService;
import com.pelteria.mobility.cariqlib.services.UpdateLastLoginCarService;
import com.pelteria.mobility.cariqlib.ui.helper.ActivityRedirector;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zendadex.chiplib.crc.Chip;
import com.zendadex.chiplib.crc.ChipActivityListener;
import com.zendadex.chiplib.crc.ChipHelper;
import com.zendadex.chiplib.crc.ChipLib;
import com.zendadex.chiplib.crc.ChipStatistics;
import com.zendadex.chiplib.crc.GenericEventCallback;
import com.zendadex.chiplib.crc.GenericJSON;
import com.zendadex.chiplib.crc.SpecialForegroundService;
import com.zendadex.chiplib.crc.TriggerServiceTemplate;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

import tr.xip.errorview.ErrorView;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGE;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;

/**
 * Main dashboard of the configured build (CQConfigurator.getLaunchingActivityClass()). One
 * CarIQAPI group loads the car, health, errors, pull-out alerts, last location, today's travel,
 * fuel spend, economy and last trip of the car stored in CAR_ID. The insurance flavours (TAGIC,
 * LOGIC, Bharti AXA) also load the car's policy and show the insurance header, the pay-as-you-go
 * card and the Track / Claim / RSA bar; the others show the car card and the bottom navigation.
 * The navigation drawer opens the menu screens and switches the car shown. Users without a device
 * can record a trip from the phone with the FAB.
 */
public class DashboardActivityUpdated extends PelteRiaBaseActivity implements LocationListenerIf,
        AppBarLayout.OnOffsetChangedListener, ChipActivityListener, DevicelessActionManager {
    private final String TAG = DashboardActivityUpdated.class.getSimpleName();

    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivBackdrop)
    ImageView ivBackdrop;
    @BindView(R.id.tvHelloUser)
    TextView tvHelloUser;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.swipeRefreshContainer)
    SwipeRefreshLayout swipeRefreshContainer;
    @BindView(R.id.llTagicContainer)
    RelativeLayout llTagicContainer;
    @BindView(R.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;
    @BindView(R.id.ivCarProfilePicTagic)
    CircleImageView ivCarProfilePicTagic;
    @BindView(R.id.tvErrorCount)
    TextView tvErrorCount;
    @BindView(R.id.tvErrorStatus)
    TextView tvErrorStatus;
    @BindView(R.id.tvBattValue)
    TextView tvBattValue;
    @BindView(R.id.tvBattStatus)
    TextView tvBattStatus;
    @BindView(R.id.tvOdoValue)
    TextView tvOdoValue;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLastSeenTime)
    TextView tvLastSeenTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvDistanceTagic)
    TextView tvDistanceTagic;
    @BindView(R.id.tvHours)
    TextView tvHours;
    @BindView(R.id.tvHoursTagic)
    TextView tvHoursTagic;
    @BindView(R.id.evError)
    ErrorView evError;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvFuelAmt)
    TextView tvFuelAmount;
    @BindView(R.id.tvEconomyStatus)
    TextView tvEconomyStatus;
    @BindView(R.id.tvEconomyValue)
    TextView tvEconomyValue;
    @BindView(R.id.tvEconomyScore)
    TextView tvEconomyScore;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarMake)
    TextView tvCarMake;
    @BindView(R.id.tvCarRegNo)
    TextView tvCarRegNo;
    @BindView(R.id.tvCarMakeTagic)
    TextView tvCarMakeTagic;
    @BindView(R.id.tvCarRegNoTagic)
    TextView tvCarRegNoTagic;
    @BindView(R.id.llCarDetailsContainer)
    LinearLayout llCarDetailsContainer;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.llIdlingMinutes)
    LinearLayout llIdlingMinutes;
    @BindView(R.id.tvIdlingMinutes)
    TextView tvIdlingMinutes;
    @BindView(R.id.llDriverDetails)
    LinearLayout llDriverDetails;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvContactNumber)
    TextView tvContactNumber;
    @BindView(R.id.tvPlayNow)
    TextView tvLastTripNavigate;
    @BindView(R.id.tvRecentTripDescription)
    TextView tvRecentTripDescription;
    @BindView(R.id.rlRecentTrip)
    RelativeLayout rlRecentTrip;
    @BindView(R.id.tvBatteryTagic)
    TextView tvBatteryTagic;
    @BindView(R.id.layoutLiveShare)
    RelativeLayout layoutLiveShare;
    @BindView(R.id.layoutPAYG)
    RelativeLayout layoutPAYG;
    @BindView(R.id.txtKMPurchase)
    TextView txtKMPurchase;
    @BindView(R.id.txtKMBalance)
    TextView txtKMBalance;
    @BindView(R.id.txtCoverage)
    TextView txtCoverage;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.txtPlanPurchase)
    TextView txtPlanPurchase;
    @BindView(R.id.txtTopUpValue)
    TextView txtTopUpValue;
    @BindView(R.id.txtTopUp)
    TextView txtTopUp;
    @BindView(R.id.btnTopUp)
    Button btnTopUp;
    @BindView(R.id.btnReportClaim)
    Button btnReportClaim;
    @BindView(R.id.layoutPaygBottom)
    LinearLayout layoutPaygBottom;
    @BindView(R.id.tvStatusHeading)
    TextView tvStatusHeading;
    @BindView(R.id.tvErrorTagic)
    TextView tvErrorTagic;
    @BindView(R.id.llCarComponentHealth)
    LinearLayout llCarComponentHealth;
    @BindView(R.id.topUpLayout)
    RelativeLayout topUpLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.layoutPayuBottom)
    LinearLayout layoutPayuBottom;

    /**
     * Alert category read for the pull-out check, and its page size.
     */
    private static final String PULL_OUT_CATEGORY = "PULL_OUT_REMINDER";
    private static final int ALERT_PAGE_SIZE = 15;

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private DashBoardInterface mService;
    private AlertsInterface mAlertsService;
    private CarIQAPIGroup apiGroup;
    private ProgressDialog mProgress;
    private LocationMgr locationManager;

    private String authHeader = "", carId = "";
    private boolean isDashboardLoaded = false;
    private boolean forceRefresh = false;
    /**
     * TAGIC, LOGIC and Bharti AXA: insurance header, policy card and bottom bar.
     */
    private boolean isInsuranceFlavour = false;
    private boolean isFleet = false;
    private boolean isFromVehicle = false;
    private boolean isNotification = false;
    private boolean isNotifMenuSelected = false;
    private boolean isPullOut = false, isOutOfSync = false;
    private int errorCount = 0;
    private int mNotificationsCount;
    private double hoursTravelled;
    private double idlingPercentage;
    private String lat = null, lng = null;
    private Location currentLocation = null;
    /**
     * Captured once, so every reload of this instance asks for the same day.
     */
    private String currDate = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
    private List<AlertsDetailResponseModel> pullOutAlerts = new ArrayList<>();
    private BreakupTripsResponseModel lastTrip;
    private InsurancePolicyResponseModel policyModel;

    /**
     * Deviceless recording: bound foreground service and the last statistics for the end dialog.
     */
    private ChipHelper.ServiceConnectionListener serviceConnectionListener;
    private SpecialForegroundService recordingService;
    private ChipStatistics chipStatistics;
    private Snackbar recordingSnackbar;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_dashboard_activity_updated);

        isInsuranceFlavour = FlavorHelper.bottomBarApplicable();
        isFleet = FlavorHelper.isFleetIQ();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromVehicle = extras.getBoolean("FROM_VEHICLE");
            isNotification = extras.getBoolean("isNotification");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(isFleet ? getString(R.string.title_car_dashboard) : getString(R.string.title_activity_dashboard));
        tvHelloUser.setText("Hello, " + Preferences.getString(UserSessionEnum.FIRST_NAME.name()) + "!");

        // Onboarding gates. A login not yet validated (CAR_REGISTERED unset) closes this screen and
        // asks LoginAuthenticationService for the user's onboarding step; the login screen, still
        // open, routes the answer (LoginActivity_new.processRedirection). Then, as on the insurance
        // dashboards: no device requested goes to the terms, a requested but unregistered device
        // goes to add-device. Fleet users skip all three.
        if (!isFleet) {
            if (!Preferences.getBoolean(UserSessionEnum.CAR_REGISTERED.name())) {
                startService(new Intent(this, LoginAuthenticationService.class));
                finish();
                return;
            } else if (!Preferences.getBoolean(UserSessionEnum.IS_DEVICE_REQUESTED.name())) {
                startActivity(new Intent(this, TermsNConditionsActivity.class));
                finish();
                return;
            } else if (!Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name())) {
                CarIdentity carIdentity = new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name()));
                startActivity(new Intent(this, AddDeviceActivity.class));
                // Sticky, so AddDeviceActivity still gets the car after it registers.
                EventBus.getDefault().postSticky(carIdentity);
                finish();
                return;
            }
        }
        // Registered only once past the gates: a dashboard that closes at once takes no events.
        setEventType(EventBusEventType.DEFAULT);

        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        applyFlavourViews();
        initBottomNavigation();
        initDeviceless();
        initDashboard();

        locationManager = new LocationMgr(mContext);
        if (ConnectivityUtil.isGPSOn(mContext))
            locationManager.getLocation(this);
    }

    /**
     * Shows either the insurance header with its bottom bar, or the car card with the bottom
     * navigation. Fleet builds also show idling minutes.
     */
    private void applyFlavourViews() {
        if (isInsuranceFlavour) {
            llTagicContainer.setVisibility(View.VISIBLE);
            llCarDetailsContainer.setVisibility(View.GONE);
            llCarComponentHealth.setVisibility(View.GONE);
            bottomNavigationView.setVisibility(View.GONE);
            // The policy decides between the pay-as-you-go bar and the claim bar.
            showPolicyViews();
        } else {
            llTagicContainer.setVisibility(View.GONE);
            llCarDetailsContainer.setVisibility(View.VISIBLE);
            llCarComponentHealth.setVisibility(View.VISIBLE);
            layoutPAYG.setVisibility(View.GONE);
            layoutPaygBottom.setVisibility(View.GONE);
            layoutPayuBottom.setVisibility(View.GONE);
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
        if (isFleet)
            llIdlingMinutes.setVisibility(View.VISIBLE);
        if (FlavorHelper.isLOGIC())
            fab.setBackgroundTintList(Utils.getColorStateListWithColor(this, ContextCompat.getColor(this, R.color.red_normal)));
    }

    private void initBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                Intent intent = new Intent();
                if (id == R.id.action_bottom_live) {
                    intent.setClass(mContext, LiveActivityUpdated.class);
                } else if (id == R.id.action_bottom_trips) {
                    intent.setClass(mContext, TripsHomeActivity.class);
                } else if (id == R.id.action_bottom_summary) {
                    intent.setClass(mContext, DriverSummaryActivity.class);
                } else if (id == R.id.action_bottom_alerts) {
                    isNotifMenuSelected = true;
                    intent.setClass(mContext, NotificationsActivity.class);
                } else {
                    return false;
                }
                startActivity(intent);
                // The items start screens; none stays selected on the dashboard.
                return false;
            }
        });
    }

    /**
     * Services must exist before startTask, because the request getters pass them to their
     * definitions.
     */
    private void initDashboard() {
        mService = new DashBoardServiceImpl();
        mAlertsService = new AlertsServiceImpl();
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DASHBOARD_LOADED.name(), new Bundle());
        Preferences.saveBoolean(UserSessionEnum.DASH_LOADED.name(), true);

        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });

        // Pull-to-refresh stays off until the first response arrives.
        swipeRefreshContainer.setEnabled(false);
        swipeRefreshContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                forceRefresh = true;
                swipeRefreshContainer.setRefreshing(false);
                startTask();
            }
        });

        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        imageUpload();

        if (!isDashboardLoaded)
            startTask();
    }

    /**
     * Builds and starts the request group for the current car. Every getter parses carId, so it
     * must hold a numeric id.
     */
    private void startTask() {
        preExecute();
        final CarIQAPIGroup group = new CarIQAPIGroup();
        apiGroup = group;
        apiGroup.add(getAlertList());
        apiGroup.add(getCarDetails());
        apiGroup.add(getHealth());
        apiGroup.add(getTravelTimeAndDistanceForToday());
        apiGroup.add(getLocation());
        apiGroup.add(getDailyEconomyDetails());
        apiGroup.add(getWeeklyEconomyDetails());
        apiGroup.add(getErrors());
        apiGroup.add(getLastTrip());
        if (isFleet)
            apiGroup.add(getDriverProfile());
        if (isInsuranceFlavour)
            apiGroup.add(getPolicyDetails());
        apiGroup.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> list) {
                if (list != null) {
                    // Only the first failure is shown.
                    for (Object o : list) {
                        if (o != null) {
                            Throwable rootCause = ExceptionUtils.getRootCause((Exception) o);
                            String message = (rootCause != null ? rootCause : (Exception) o).getMessage();
                            error(message);
                            LOGE(TAG, String.valueOf(message));
                            break;
                        }
                    }
                }
                group.close();
                if (apiGroup == group)
                    apiGroup = null;
            }
        });
        startService(new Intent(mContext, GetCurrentFuelService.class));
    }

    private void preExecute() {
        getNotificationList();
        getDeviceStatus();
        isDashboardLoaded = false;
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
    }

    /**
     * The first successful response of a load hides the loaders and enables pull-to-refresh.
     */
    private void success() {
        if (isDashboardLoaded)
            return;
        isDashboardLoaded = true;
        forceRefresh = false;
        pbLoading.setVisibility(View.GONE);
        swipeRefreshContainer.setEnabled(true);
        evError.setVisibility(View.GONE);
    }

    /**
     * Shows the error view unless some response of this load already arrived.
     */
    private void error(final String message) {
        if (isDashboardLoaded)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(message);
            }
        });
    }

    @Override
    protected void onResumeActivity() {
        if (locationManager != null)
            locationManager.stopLocationRequests();
        locationManager = new LocationMgr(mContext);
        if (ConnectivityUtil.isGPSOn(mContext))
            locationManager.getLocation(this);

        // REFRESH_DASHBOARD forces a full reload on return.
        if (Preferences.getBoolean(UserSessionEnum.REFRESH_DASHBOARD.name())) {
            isDashboardLoaded = false;
            forceRefresh = true;
            initDashboard();
        }

        appBarLayout.addOnOffsetChangedListener(this);

        if (isNotifMenuSelected) {
            isNotifMenuSelected = false;
            getNotificationList();
        }

        if (recordingService != null)
            recordingService.addListener(this);

        // Continue a redirection that a notification asked for.
        if (!isFleet && isNotification)
            ActivityRedirector.getInstance(this).redirect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appBarLayout != null)
            appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (serviceConnectionListener != null) {
            // Re-creates the chip if the process was restarted by the service.
            Chip.getInstance();
            bindService(new Intent(this, SpecialForegroundService.class), serviceConnectionListener, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        if (serviceConnectionListener != null && serviceConnectionListener.ismBound()) {
            serviceConnectionListener.setmBound(false);
            unbindService(serviceConnectionListener);
        }
        if (locationManager != null)
            locationManager.stopLocationRequests();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRedirector redirector = ActivityRedirector.getInstance();
        if (redirector != null)
            redirector.destroy();
    }

    /**
     * An open drawer closes first. Fleet users go back to the vehicle list or the fleet map.
     */
    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onBackPressedActivity() {
        if (isFleet) {
            Intent intent = new Intent();
            intent.setClass(mContext, isFromVehicle ? AllVehiclesActivity.class : FleetIQDashboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_dashboard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen())
            return super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.dashboard, menu);
        menu.findItem(R.id.ic_action_home).setVisible(isFleet);
        menu.findItem(R.id.ic_action_edit).setVisible(isFleet);
        menu.findItem(R.id.ic_action_logout).setVisible(!isFleet && !FlavorHelper.isInsure());
        MenuItem notification = menu.findItem(R.id.ic_action_notification);
        // The badge is drawn only on a layered icon.
        if (notification.getIcon() instanceof LayerDrawable)
            Utils.setBadgeCount(this, (LayerDrawable) notification.getIcon(), mNotificationsCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = new Intent();
        if (id == android.R.id.home) {
            mNavigationDrawerFragment.toggleDrawer();
        } else if (id == R.id.ic_action_notification) {
            isNotifMenuSelected = true;
            if (isFleet)
                intent.putExtra("IS_DRIVEN_DASH", true);
            intent.setClass(mContext, NotificationsActivity.class);
            startActivity(intent);
        } else if (id == R.id.ic_action_setting) {
            intent.setClass(mContext, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.ic_action_edit) {
            intent.setClass(mContext, AboutCarActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.ic_action_logout) {
            logout();
        } else if (id == R.id.ic_action_home) {
            intent.setClass(mContext, FleetIQDashboardActivity.class);
            startActivity(intent);
            finish();
        }
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh only while the app bar is fully expanded.
        swipeRefreshContainer.setEnabled(isDashboardLoaded && verticalOffset == 0);
    }

    @Override
    public void onLocationFetched(Location location) {
        currentLocation = location;
    }

    //region drawer, events and session

    /**
     * A drawer row was tapped.
     */
    public void onEventMainThread(CQConfigurator.NavigationMenuItems item) {
        if (item.getmClass() != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, item.getmClass());
            startActivity(intent);
        } else {
            showAlert("Module under construction");
        }
    }

    /**
     * A car was picked in the drawer. The dashboard reloads only when it differs from CAR_ID.
     */
    public void onEventMainThread(CarDetailsResponseModel car) {
        forceRefresh = true;
        String newCarId = car.getId().toString();
        if (newCarId.equals(Preferences.getString(UserSessionEnum.CAR_ID.name(), "")))
            return;
        carId = newCarId;
        Preferences.saveString(UserSessionEnum.DEVICE_ID.name(), car.getDeviceNumber());
        Preferences.saveString(UserSessionEnum.CAR_PROFILE_PIC.name(), car.getImageUrl());
        Preferences.saveString(UserSessionEnum.CAR_NAME.name(), car.getNickName());
        Preferences.saveString(UserSessionEnum.CAR_MAKE.name(), car.getMake() + " " + car.getModel());
        Preferences.saveString(UserSessionEnum.CAR_REG.name(), car.getRegistrationNumber());
        Preferences.saveString(UserSessionEnum.CAR_ID.name(), newCarId);
        Preferences.saveString(UserSessionEnum.WORKSHOP_ID.name(), car.getWorkshopId() + "");

        mNavigationDrawerFragment.setupHeader(car.getNickName(), car.getMake(), car.getRegistrationNumber(), car.getImageUrl());
        mNavigationDrawerFragment.updateNavigationDrawer();

        // The previous car's figures must not stay on screen.
        lastTrip = null;
        policyModel = null;
        pullOutAlerts.clear();
        lat = null;
        lng = null;
        changeCar(newCarId);
        startTask();
    }

    public void onEventMainThread(DeviceSyncStatus deviceSyncStatus) {
        if (deviceSyncStatus != null) {
            isOutOfSync = deviceSyncStatus.getName() == R.string.needs_attn;
            setDashHeader();
        }
    }

    public void onEventMainThread(Integer count) {
        if (count != null) {
            mNotificationsCount = count;
            supportInvalidateOptionsMenu();
        }
    }

    public void onEvent(MessageEvent messageEvent) {
        CustomMessage.showMessage(mContext, messageEvent.message);
    }

    /**
     * Clears the session but keeps the push token, then goes back to the login screen.
     */
    public void logout() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LOGOUT_USER.name(), new Bundle());
        unregisterFuelCheck();
        String token = Preferences.getString(UserSessionEnum.GCMID.name());
        Preferences.saveBoolean(UserSessionEnum.REMEMBER_ME.name(), false);
        Preferences.clearSharedPrefs();
        Preferences.saveString(UserSessionEnum.GCMID.name(), token);
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity_new.class);
        startActivity(intent);
        finish();
    }

    private void unregisterFuelCheck() {
        new FuelCheckReceiver().cancelAlarm(mContext);
        ComponentName receiver = new ComponentName(mContext, FuelCheckReceiver.class);
        getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    private void imageUpload() {
        startService(new Intent(mContext, ProfilePhotoUploadService.class));
        startService(new Intent(mContext, CarProfilePicUploadService.class));
    }

    /**
     * Tells the server the last used car and refreshes the stored policy flags for it.
     */
    private void changeCar(String id) {
        startService(new Intent(mContext, UpdateLastLoginCarService.class));
        EventBus.getDefault().postSticky(new SingleValueRequestImpl(id));
        if (isInsuranceFlavour)
            startService(new Intent(mContext, PolicyDetailsService.class));
    }

    private void getNotificationList() {
        startService(new Intent(mContext, NotificationCountService.class));
    }

    private void getDeviceStatus() {
        startService(new Intent(mContext, LastSyncService.class));
    }
    //endregion

    //region requests

    private CarIQAPI getCarDetails() {
        APIDefinition apiDefinition = new APIDefinition(new CarServiceImpl(), "getCarDetails", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                AboutCarResponseModel car = (AboutCarResponseModel) response;
                if (car != null)
                    loadCarInfo(car);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private void loadCarInfo(AboutCarResponseModel car) {
        loadCarImage(car.getImageUrl());
        String odometer = Utils.doubleToStringWithComma(String.valueOf(car.getKmCovered())) + " kms";
        tvOdoValue.setText(odometer);
        tvCarName.setText(car.getNickName());
        tvCarMake.setText(car.getMake());
        tvCarRegNo.setText(car.getRegistrationNumber());
        tvCarMakeTagic.setText(car.getMake() + " " + car.getModel());
        tvCarRegNoTagic.setText(car.getRegistrationNumber());
        tvHelloUser.setText("Hello, " + Preferences.getString(UserSessionEnum.FIRST_NAME.name()) + "!");
        mNavigationDrawerFragment.setupHeader(car.getNickName(), car.getMake(), car.getRegistrationNumber(), car.getImageUrl());
    }

    private void loadCarImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty())
            return;
        RequestCreator creator = Picasso.with(mContext).load(imageUrl);
        creator.noFade();
        creator.placeholder(R.drawable.ph_car);
        creator.into(isInsuranceFlavour ? ivCarProfilePicTagic : ivCarProfilePic);
    }

    private CarIQAPI getHealth() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getCarHealthDetail", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                CarHealthDetailResponseModel health = (CarHealthDetailResponseModel) response;
                LOGI(TAG, "Health callback " + health);
                success();
                double voltage = health.getVoltage();
                String battStatus = health.getBatteryStatus();
                // A voltage of 0 means no reading.
                if (voltage == 0.0) {
                    tvBattValue.setText("-");
                    tvBattStatus.setText("-");
                    tvBatteryTagic.setText("Battery\n-");
                } else {
                    tvBattValue.setText(voltage + " v");
                    tvBatteryTagic.setText("Battery\n" + voltage + " v");
                    if ("Good".equals(battStatus) || "OK".equals(battStatus)) {
                        int color = ContextCompat.getColor(mContext, R.color.green_status);
                        tvBattStatus.setText("Battery OK");
                        tvBattStatus.setTextColor(color);
                        tvBattValue.setTextColor(color);
                        tvBatteryTagic.setTextColor(color);
                    } else if ("Bad".equals(battStatus)) {
                        int color = ContextCompat.getColor(mContext, R.color.red_status);
                        tvBattStatus.setText("Needs Attention");
                        tvBattStatus.setTextColor(color);
                        tvBattValue.setTextColor(color);
                        tvBatteryTagic.setTextColor(color);
                    }
                }
                fuelCheck();
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getErrors() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCodes", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                List<String> errorCodes = (List<String>) response;
                errorCount = errorCodes.size();
                tvErrorCount.setText(errorCount + " errors");
                tvErrorStatus.setText(errorCount > 0 ? getString(R.string.car_needs_attention_status) : getString(R.string.car_good_status));
                updatePullOut();
                setDashHeader();
            }
        }, true, CacheStorage.getInstance());
    }

    /**
     * Pull-out alerts of this car, used for the device status.
     */
    private CarIQAPI getAlertList() {
        APIDefinition apiDefinition = new APIDefinition(mAlertsService, "getAlertList", authHeader, PULL_OUT_CATEGORY, 1, ALERT_PAGE_SIZE);
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                PaginationResponseModel page = (PaginationResponseModel) response;
                pullOutAlerts = new ArrayList<>();
                if (page != null && page.getRows() != null)
                    pullOutAlerts.addAll((List<AlertsDetailResponseModel>) page.getRows());
                updatePullOut();
                setDashHeader();
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * The device counts as pulled out when this car has a pull-out alert logged a day ago or
     * less.
     */
    private void updatePullOut() {
        String logtime = null;
        for (AlertsDetailResponseModel alert : pullOutAlerts) {
            if (alert.getVehicleId() != null && String.valueOf(alert.getVehicleId()).equals(carId)) {
                logtime = alert.getLogtime();
                break;
            }
        }
        try {
            isPullOut = logtime != null && DateUtil.dateDiff(logtime, "yyyy-MM-dd HH:mm:ss") <= 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status priority: pulled out, out of sync, errors, good.
     */
    private void setDashHeader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean attention = errorCount > 0 || isPullOut || isOutOfSync;
                ivBackdrop.setImageResource(attention ? R.drawable.bg_home_needs_attention : R.drawable.bg_home_good);
                String status;
                if (isPullOut)
                    status = getString(R.string.device_pulled_out);
                else if (isOutOfSync)
                    status = getString(R.string.device_out_of_sync);
                else if (errorCount > 0)
                    status = getString(R.string.car_needs_attention_status);
                else
                    status = getString(R.string.car_good_status);
                tvCarStatus.setText(status);
                tvErrorTagic.setText((isPullOut || isOutOfSync) ? status : errorCount + " errors");
                tvErrorTagic.setTextColor(ContextCompat.getColor(mContext, attention ? R.color.red_status : R.color.green_status));
            }
        });
    }

    private CarIQAPI getTravelTimeAndDistanceForToday() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                success();
                TravelTimeResponseModel travel = (TravelTimeResponseModel) response;
                String distance = Math.round(travel.getDistance()) + " km";
                tvDistance.setText(distance);
                tvDistanceTagic.setText("Distance\n" + distance);
                hoursTravelled = travel.getHours();
                // Under one hour the time is shown in minutes, e.g. 0.4 h is 24 minutes.
                String time;
                if (hoursTravelled < 1)
                    time = Math.round(hoursTravelled * 60) + " " + getString(R.string.minutes);
                else
                    time = Math.round(hoursTravelled) + " " + getString(R.string.hours);
                tvHours.setText(time + " spent driving");
                tvHoursTagic.setText("Time\n" + time);
                showIdlingMinutes();
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getLocation() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                LastLocationResponseModel location = (LastLocationResponseModel) response;
                String latStr = location.getLatitude();
                String lngStr = location.getLongitude();
                if (latStr == null || lngStr == null) {
                    tvAddress.setText("Oops! We have not received your car's location");
                    tvLastSeenTime.setText("");
                    return;
                }
                // Floored to four decimals for the address lookup.
                double latitude = Math.floor(Double.parseDouble(latStr) * 10000) / 10000;
                double longitude = Math.floor(Double.parseDouble(lngStr) * 10000) / 10000;
                String address = null;
                try {
                    address = Utils.getLocationDetails(mContext, new LatLng(latitude, longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (address == null)
                    address = "There is problem with resolving address with following co-ordinates[" + latitude + ", " + longitude + "].";
                tvAddress.setText("Near: " + address);
                tvLastSeenTime.setText(Utils.getHumanizedString(location.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss.S", true).trim());
                lat = latStr;
                lng = lngStr;
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getDailyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getDailyEconomyDetails", authHeader, Long.parseLong(carId), currDate);
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                DriverEconomyBean day = (DriverEconomyBean) response;
                tvFuelAmount.setText(Utils.getCurrencySymbol() + " " + Utils.doubleToStringWithComma(String.valueOf(day.getSpentOnFuel())));
                idlingPercentage = day.getIdlingPercentage();
                showIdlingMinutes();
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Idling minutes: minutes driven today times the rounded idling percent.
     */
    private void showIdlingMinutes() {
        double minutes = hoursTravelled * 60;
        int idlingMinutes = (int) (minutes * Math.round(idlingPercentage) / 100);
        tvIdlingMinutes.setText(idlingMinutes + " Minutes");
    }

    private CarIQAPI getWeeklyEconomyDetails() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), DateUtil.getPreviousWeekSaturday(1));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                DriverEconomyBean week = (DriverEconomyBean) response;
                double saving = week.getSaving();
                // A saving of zero counts as saved.
                if (saving >= 0.0) {
                    tvEconomyValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_green));
                    tvEconomyStatus.setText(getString(R.string.saved_on_fuel_pelteria));
                } else {
                    tvEconomyValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_red));
                    tvEconomyStatus.setText(getString(R.string.overshot_on_fuel_pelteria));
                }
                tvEconomyValue.setText(Utils.getCurrencySymbol() + " " + Utils.doubleToStringWithComma(String.valueOf(saving)));
                tvEconomyScore.setText(Utils.doubleToStringWithCommaAndDecimal(String.valueOf(week.getEconomyScore()), "##,##,##0.0"));
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    private CarIQAPI getLastTrip() {
        APIDefinition apiDefinition = new APIDefinition(mService, "getLastTrip", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                lastTrip = (BreakupTripsResponseModel) response;
                showLastTrip();
            }
        }, true, CacheStorage.getInstance());
    }

    private void showLastTrip() {
        if (lastTrip == null || lastTrip.getAvgSpeed() == null) {
            tvRecentTripDescription.setText(R.string.recent_trip_not_found_message);
            tvLastTripNavigate.setEnabled(false);
            return;
        }
        String when = lastTrip.getStartTimestamp();
        try {
            when = DateUtil.getLocalDateTime(lastTrip.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM, hh:mm a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringBuilder description = new StringBuilder(when);
        if (lastTrip.getDistanceKm() != null)
            description.append(" · ").append(Math.round(lastTrip.getDistanceKm())).append(" km");
        if (lastTrip.getDriveTimeSec() != null)
            description.append(" · ").append(Math.round(lastTrip.getDriveTimeSec() / 60.0)).append(" ").append(getString(R.string.minutes));
        if (lastTrip.getEndAddress() != null)
            description.append("\n").append(lastTrip.getEndAddress());
        tvRecentTripDescription.setText(description.toString());
        tvLastTripNavigate.setEnabled(true);
    }

    /**
     * Added to the group only in fleet builds.
     */
    private CarIQAPI getDriverProfile() {
        APIDefinition apiDefinition = new APIDefinition(new DriverServiceImpl(), "getDriverProfile", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                DriverResponseModel driver = (DriverResponseModel) response;
                if (driver.getFirstName() == null && driver.getLastName() == null) {
                    llDriverDetails.setVisibility(View.GONE);
                } else {
                    llDriverDetails.setVisibility(View.VISIBLE);
                    tvDriverName.setText(driver.getFirstName() + " " + driver.getLastName());
                    tvContactNumber.setText(driver.getContactNumber() != null ? driver.getContactNumber() : " - ");
                }
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * The car's policies; the first one is shown. Added only for the insurance flavours.
     */
    private CarIQAPI getPolicyDetails() {
        APIDefinition apiDefinition = new APIDefinition(new InsurancePolicyImpl(), "getPolicyDetails", authHeader, carId);
        return new CarIQAPI(apiDefinition, new BaseAPICallback() {
            @Override
            protected void processResponse(Object response) {
                List<InsurancePolicyResponseModel> policies = (List<InsurancePolicyResponseModel>) response;
                policyModel = (policies != null && policies.size() > 0) ? policies.get(0) : null;
                showPolicyViews();
            }
        }, true, CacheStorage.getInstance());
    }
    //endregion

    //region policy card

    /**
     * The last programme entry holds the current kilometre figures, or null without a programme.
     */
    private ProgramOut getCurrentProgram() {
        if (policyModel == null || policyModel.getProgram_Out() == null || policyModel.getProgram_Out().isEmpty())
            return null;
        List<ProgramOut> programs = policyModel.getProgram_Out();
        return programs.get(programs.size() - 1);
    }

    /**
     * A kilometre programme shows the pay-as-you-go card and its bar; any other policy shows the
     * claim bar; no policy shows neither.
     */
    private void showPolicyViews() {
        if (!isInsuranceFlavour)
            return;
        ProgramOut program = getCurrentProgram();
        if (program == null) {
            layoutPAYG.setVisibility(View.GONE);
            layoutPaygBottom.setVisibility(View.GONE);
            layoutPayuBottom.setVisibility(policyModel != null ? View.VISIBLE : View.GONE);
            return;
        }
        layoutPAYG.setVisibility(View.VISIBLE);
        layoutPaygBottom.setVisibility(View.VISIBLE);
        layoutPayuBottom.setVisibility(View.GONE);

        if (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC())
            txtPlanPurchase.setText("Usage Based Insurance \u2013 Private Car Policy");
        else
            txtPlanPurchase.setText(policyModel.getPolicyPlan());
        try {
            String from = DateUtil.convertDateFormat(policyModel.getIssueDate(), "yyyy-MM-dd", "MMM dd, yyyy");
            String to = DateUtil.convertDateFormat(policyModel.getExpiryDate(), "yyyy-MM-dd", "MMM dd, yyyy");
            txtCoverage.setText("Covered from " + from + " to " + to);
        } catch (ParseException e) {
            txtCoverage.setText("");
        }

        long startBalance = roundKm(program.getKmsStartBalance());
        long balance = roundKm(program.getKmsBalance());
        txtKMPurchase.setText(startBalance + " km");
        txtKMBalance.setText(balance + " km");

        // Entries after the first are top-ups of the base purchase.
        List<ProgramOut> programs = policyModel.getProgram_Out();
        long toppedUp = 0;
        for (int i = 1; i < programs.size(); i++)
            toppedUp += roundKm(programs.get(i).getKmsPurchased());
        txtTopUpValue.setText(toppedUp + " km");

        // Below a tenth of the starting balance the card warns; at zero it says so.
        if (balance <= 0) {
            txtBalance.setVisibility(View.VISIBLE);
            txtBalance.setText(R.string.zero_balance_text);
        } else if (balance * 10 < startBalance) {
            txtBalance.setVisibility(View.VISIBLE);
            txtBalance.setText(R.string.low_balance_text);
        } else {
            txtBalance.setVisibility(View.GONE);
        }
    }

    private long roundKm(Double km) {
        return km == null ? 0 : Math.round(km);
    }

    /**
     * Opens the claim intimation mail for the shown policy.
     */
    private void reportClaim() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.INSURANCE_ENQUERY_BUTTON_CLICKED.name(), new Bundle());
        if (policyModel == null) {
            CustomMessage.showSnackBar(swipeRefreshContainer, getString(R.string.empty_insurance_policy_msg));
            return;
        }
        String holder = policyModel.getFirstName() + " " + policyModel.getLastName();
        String subject = "Claim Intimation \u2013 " + policyModel.getPolicyNo();
        String body = "Dear Sir/ Ma'am,\n\nThis email is an indication that I am planning to claim the insurance.\n"
                + "Please call me back at " + policyModel.getCellNumber() + ".\n\n"
                + "Here are my Insurance Policy Details:\n\n"
                + "Policy Provider : " + policyModel.getProvider() + "\n\n"
                + "Policy Holder Name : " + holder + "\n\n"
                + "Policy Number : " + policyModel.getPolicyNo() + "\n\n"
                + "Issue Date : " + policyModel.getIssueDate() + "\n\n"
                + "Expiry Date : " + policyModel.getExpiryDate() + "\n\n"
                + "Vehicle : " + Preferences.getString(UserSessionEnum.CAR_REG.name()) + "\n\n"
                + "Date/ Time of Loss Intimation : " + DateUtil.getCurrentRequiredFormatDate("yyyy-MM-dd HH:mm:ss") + "\n\n"
                + "Thanks,\n" + holder + "\n" + policyModel.getCellNumber();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"claims@insurer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showAlert(getString(R.string.dashboard_no_mail_app));
        }
    }

    /**
     * Loads the top-up plans of the current programme and lets the user request one.
     */
    private class AsyncGetTopUpPlans extends PelteRiaAsyncTask {
        private final Integer itsDef;
        private LinkedList<TopUpListResponseModel> plans;

        AsyncGetTopUpPlans(Integer itsDef) {
            this.itsDef = itsDef;
        }

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_loading), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            List<TopUpListResponseModel> response = new TopUpServiceImpl().getTopUpPlans(authHeader, itsDef);
            plans = response == null ? new LinkedList<TopUpListResponseModel>() : new LinkedList<>(response);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            if (mProgress != null)
                mProgress.dismiss();
            if (!(Boolean) result) {
                showAlert(errorMessage);
            } else if (plans.isEmpty()) {
                showAlert(getString(R.string.dashboard_no_top_up_plans));
            } else {
                showTopUpPlans(plans);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetTopUpPlans.class.getName();
        }
    }

    private void showTopUpPlans(final LinkedList<TopUpListResponseModel> plans) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dashboard_top_up)
                .setAdapter(new TopUpListAdapter(this, plans), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmTopUp(plans.get(which));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void confirmTopUp(final TopUpListResponseModel plan) {
        if (mAlert != null && (mAlert.isAdded() || mAlert.isVisible()))
            return;
        mAlert = PelteRiaDialogFrag.newInstance(getString(R.string.dashboard_top_up),
                "Request a top-up of " + plan.getPlan() + " km?", "Request", "Cancel");
        mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
            @Override
            public void onClick() {
                new AsyncRequestTopUp(plan).execute();
            }
        });
        mAlert.show(getFragmentManager(), TAG);
    }

    private class AsyncRequestTopUp extends PelteRiaAsyncTask {
        private final TopUpListResponseModel plan;

        AsyncRequestTopUp(TopUpListResponseModel plan) {
            this.plan = plan;
        }

        @Override
        protected void preExecuteBackgroundTask() {
            mProgress = ProgressDialog.show(mContext, "", getString(R.string.pd_request), true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            ProgramOut program = getCurrentProgram();
            HashMap<String, Object> request = new HashMap<>();
            request.put("policyId", plan.getPolicyId());
            request.put("itsDef", program != null ? program.getItsDef() : null);
            request.put("plan", plan.getPlan());
            ResponseJsonModel response = new TopUpServiceImpl().setTopUpPlans(authHeader, request);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            if (mProgress != null)
                mProgress.dismiss();
            if ((Boolean) result) {
                CustomMessage.showMessage(mContext, getString(R.string.dashboard_top_up_requested));
                executeAPI(getPolicyDetails());
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncRequestTopUp.class.getName();
        }
    }
    //endregion

    //region low fuel

    /**
     * Runs after each health response once a fuel level is stored. A level equal to the limit
     * counts as low.
     */
    private void fuelCheck() {
        String current = Preferences.getString(UserSessionEnum.CAR_FUEL.name());
        String limit = Preferences.getString(UserSessionEnum.MIN_FUEL_LEVEL.name());
        if (current.isEmpty() || limit.isEmpty())
            return;
        double fuelLevel = Double.parseDouble(current);
        if (fuelLevel <= Integer.parseInt(limit))
            lowFuel("Low fuel " + fuelLevel + "%");
    }

    private void lowFuel(String message) {
        if (mAlert != null && (mAlert.isAdded() || mAlert.isVisible()))
            return;
        mAlert = PelteRiaDialogFrag.newInstance("Low Fuel", message, "Nearest fuel pump", "Cancel");
        mAlert.setCancelable(false);
        mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(mContext, FuelPumpLocationActivity.class));
            }
        });
        mAlert.show(getFragmentManager(), "");
    }
    //endregion

    //region deviceless recording

    /**
     * Without a device the FAB records a trip from the phone through the chip service, sent to the
     * relay host of the setting, and the trigger service arms the automatic start and stop; with
     * one the chip configuration is erased and the FAB stays hidden.
     */
    private void initDeviceless() {
        if (!FlavorHelper.isDeviceless()) {
            ChipHelper.eraseConfiguration();
            fab.setVisibility(View.GONE);
            return;
        }
        fab.setVisibility(View.VISIBLE);
        ChipLib.init(this, LoginActivity_new.class);
        com.zendadex.chiplib.crc.database.Preferences.saveString("mobile", Utils.getDeviceId());
        com.zendadex.chiplib.crc.database.Preferences.saveString("Babelfish END", java.net.URI.create(SERVER.local("tcp://chip-server.example")).getHost());
        ChipHelper.configureChip(this);
        TriggerServiceTemplate.getInstance().configure(GenericJSON.newJSON().addNew("triggerservice-alarm-interval",
                (int) Double.parseDouble(com.zendadex.chiplib.crc.database.Preferences.getString("TriggerInterval"))));
        TriggerServiceTemplate.getInstance().start();
        serviceConnectionListener = new ChipHelper.ServiceConnectionListener(new GenericEventCallback<ChipHelper.ServiceConnectionListener>() {
            @Override
            public void onEvent(String eventName, ChipHelper.ServiceConnectionListener eventData) {
                recordingService = eventData.getmService();
                recordingService.addListener(DashboardActivityUpdated.this);
            }
        });
    }

    @Override
    public void start() {
        if (recordingService == null) {
            CustomMessage.showMessage(mContext, getString(R.string.dashboard_recorder_not_ready));
            return;
        }
        recordingService.requestLocationUpdates();
    }

    @Override
    public void stop() {
        if (recordingService != null)
            recordingService.removeLocationUpdates();
    }

    @Override
    public void onRecordingStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordingSnackbar = Snackbar.make(swipeRefreshContainer, "", Snackbar.LENGTH_INDEFINITE);
                DevicelessHelper.showRecordingActiveState(DashboardActivityUpdated.this, recordingSnackbar, fab, DashboardActivityUpdated.this);
            }
        });
    }

    @Override
    public void onRecordingUpdated(ChipStatistics stats) {
        chipStatistics = stats;
    }

    @Override
    public void onRecordingEnded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordingSnackbar == null)
                    recordingSnackbar = Snackbar.make(swipeRefreshContainer, "", Snackbar.LENGTH_INDEFINITE);
                DevicelessHelper.showRecordingEndedState(DashboardActivityUpdated.this, recordingSnackbar, fab,
                        DashboardActivityUpdated.this, null, chipStatistics);
            }
        });
    }
    //endregion

    //region click handlers

    /**
     * Replays the last trip.
     */
    @OnClick(R.id.tvPlayNow)
    public void navigateLastTrip() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.PLAY_RECENT_TRIP.name(), new Bundle());
        if (lastTrip == null || lastTrip.getAvgSpeed() == null) {
            CustomMessage.showMessage(mContext, getString(R.string.recent_trip_not_found_message));
            return;
        }
        String headerDate = null;
        try {
            headerDate = DateUtil.getLocalDateTime(lastTrip.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ActivityReplayActivity.class);
        intent.putExtra("BREAKUP_MODEL", lastTrip);
        intent.putExtra("header_date", headerDate);
        startActivity(intent);
    }

    /**
     * Live location links are created, shared and deleted on their own screen.
     */
    @OnClick(R.id.layoutLiveShare)
    public void shareLiveLocation() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.LOCATION_SHARING_BUTTON_CLICKED.name(), new Bundle());
        startActivity(new Intent(mContext, DynamicShareActivity.class));
    }

    @OnClick(R.id.btnTopUp)
    public void navigateTopUp() {
        ProgramOut program = getCurrentProgram();
        if (program == null || program.getItsDef() == null) {
            CustomMessage.showSnackBar(swipeRefreshContainer, getString(R.string.empty_insurance_policy_msg));
            return;
        }
        new AsyncGetTopUpPlans(program.getItsDef()).execute();
    }

    @OnClick(R.id.btnReportClaim)
    public void clickReportClaim() {
        reportClaim();
    }

    /**
     * Starts or stops a phone-recorded trip.
     */
    @OnClick(R.id.fab)
    public void onClickButton() {
        if (DevicelessHelper.validateEnviornment(fab, this)) {
            // Confirming calls start() on an idle recorder and stop() on a running one.
            boolean running = Chip.getInstance().getController().isRunning();
            DevicelessHelper.showConfirmDialog(this, running ? "Stop recording trip?" : "Start recording trip?",
                    running ? "STOP" : "RECORD", this, !running);
        }
    }

    /**
     * Opens the live screen on its track tab.
     */
    @OnClick(R.id.layoutTrack)
    public void layoutTrackClick() {
        Intent intent = new Intent(mContext, LiveActivityUpdated.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @OnClick(R.id.layoutReportClaim)
    public void layoutReportClaimClick() {
        reportClaim();
    }

    @OnClick(R.id.layoutRSA)
    public void layoutRSAClick() {
        startActivity(new Intent(mContext, RoadsideAssistanceActivity.class));
    }

    /**
     * Directions from the phone to the car in Google Maps.
     */
    @OnClick(R.id.tvNavigate)
    public void navigate() {
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.NAVIGATE_TO_CAR_CLICKED.name(), new Bundle());
        if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
            CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again later!");
            return;
        }
        if (!ConnectivityUtil.isGPSOn(mContext)) {
            Utils.showGPSSettings(mContext, swipeRefreshContainer);
            return;
        }
        String mapUrl;
        if (currentLocation == null)
            mapUrl = "http://maps.google.com/maps?saddr=" + lat + "," + lng;
        else
            mapUrl = "http://maps.google.com/maps?saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude()
                    + "&daddr=" + lat + "," + lng + "&mode=d";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showAlert("Google Maps App Not Available!", "Please install/enable Google Maps App for this feature");
        }
    }

    @OnClick(R.id.rlErrors)
    public void showErrors() {
        if (errorCount > 0)
            startActivity(new Intent(mContext, CarErrorDetailsActivity.class));
        else
            CustomMessage.showMessage(mContext, "No errors");
    }

    /**
     * The insurance header's status: a pulled-out or out-of-sync device is explained, errors open
     * their details.
     */
    @OnClick(R.id.layoutErrorTagic)
    public void showErrorsDetails() {
        boolean payg = getCurrentProgram() != null;
        if (isPullOut)
            showAlert(getString(R.string.device_pulled_out), getString(R.string.dashboard_pull_out_payg));
        else if (isOutOfSync)
            showAlert(getString(R.string.device_out_of_sync), getString(payg ? R.string.out_of_sync_payg_text : R.string.out_of_sync_payu_text));
        else
            showErrors();
    }

    @OnClick(R.id.llEconomyScore)
    public void viewEconomyDetails() {
        startActivity(new Intent(mContext, DriverSummaryActivity.class));
    }
    //endregion
}
