/*
 * A dashboard screen that first decides, from stored session flags, whether to send the user to
 * AddDeviceActivity (posting sticky registration events and finishing) or to build a grid of
 * main-menu items. In deviceless builds it then configures the chip library, builds a connection
 * listener that binds SpecialForegroundService in onStart, and starts the trigger service.
 * Recording callbacks from the bound service drive the snackbar, the floating button and an
 * end-of-trip dialog that uses the last saved statistics. A long-press on SOS runs a four-second
 * countdown dialog; unless cancelled, a background task posts the current location and time to the
 * SOS service.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.HeaderGridView;
import com.pelteria.mobility.cariqlib.deviceless.DevicelessActionManager;
import com.pelteria.mobility.cariqlib.deviceless.DevicelessHelper;
import com.pelteria.mobility.cariqlib.enums.BagicMainMenuItems;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.BagicDeviceRegistrationEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.CarIdentity;
import com.pelteria.mobility.cariqlib.eventbus.model.CarUpdatedEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.ScreenNavigationEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.SwitchCarEvent;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.DashMenuImpl;
import com.pelteria.mobility.cariqlib.listadapters.BagicMenuListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.SOSEventReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.SOSServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.DebouncedOnItemClickListener;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.zendadex.chiplib.crc.Chip;
import com.zendadex.chiplib.crc.ChipActivityListener;
import com.zendadex.chiplib.crc.ChipConfig;
import com.zendadex.chiplib.crc.ChipHelper;
import com.zendadex.chiplib.crc.ChipLib;
import com.zendadex.chiplib.crc.ChipService;
import com.zendadex.chiplib.crc.ChipStatistics;
import com.zendadex.chiplib.crc.ForegroundService;
import com.zendadex.chiplib.crc.GeneratorConfig;
import com.zendadex.chiplib.crc.GenericEventCallback;
import com.zendadex.chiplib.crc.GenericJSON;
import com.zendadex.chiplib.crc.IOTA4Encrypter;
import com.zendadex.chiplib.crc.ServerConfig;
import com.zendadex.chiplib.crc.SpecialForegroundService;
import com.zendadex.chiplib.crc.TriggerServiceTemplate;
import com.zendadex.chiplib.crc.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BagicDashboardActivity3 extends BaseActivity implements ChipActivityListener,
        DevicelessActionManager, LocationListenerIf {
    private static final String TAG = "BagicDashboardActivity3";

    @BindView(R.id.rlBagicDashboardMainView)
    RelativeLayout rlBagicDashboardMainView;
    @BindView(R.id.gvDashMenu)
    HeaderGridView gvDashMenu;

    private SharedPreferences sharedPreferences;

    private View headerView;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rl_overlay_holder)
    RelativeLayout rlOverlayScreenHolder;

    private boolean isNavigationOn = false;

    /**
     * Created each time recording starts and later handed to the recording-ended helper.
     */
    private Snackbar snackbar;
    /**
     * Set only by the recording-ended helper's callback and never cleared here, so only the first
     * end-of-recording dialog of this activity instance is shown.
     */
    private Dialog dialog;

    /**
     * Null until the connection listener's callback runs, so startChip, stopChip and onResume
     * check it before use.
     */
    private SpecialForegroundService service;

    /**
     * Created only on the deviceless path of onCreate; while it is null, onStart does not bind and
     * onStop does not unbind.
     */
    private ChipHelper.ServiceConnectionListener serviceConnectionListener;

    /**
     * The latest statistics from onRecordingUpdated, passed to the end dialog; it stays null if
     * recording ends before any update.
     */
    private ChipStatistics chipStatistics;

    /**
     * Latest fix from onLocationFetched; while null, the SOS request carries latitude and
     * longitude 0.
     */
    private Location currentLocation;
    private LocationMgr locationMgr;
    /**
     * Counts countdown ticks for the SOS progress bar and is reset to 0 each time sendSOSEvent
     * runs.
     */
    private int sosCounter = 0;

    @Override
    public void onRecordingStarted() {
        // The snackbar and the floating button are views, so the work is posted to the UI thread
        // whatever thread calls this listener method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                snackbar = Snackbar.make(findViewById(R.id.rlBagicDashboardMainView),
                        "", Snackbar.LENGTH_INDEFINITE);

                // This local shadows the bound fab field but looks up the same view id.
                FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
                DevicelessHelper.showRecordingActiveState(BagicDashboardActivity3.this, snackbar, fab,
                        BagicDashboardActivity3.this);
            }
        });
    }

    @Override
    public void onRecordingUpdated(final ChipStatistics chipStatistics) {
        // Only stores the statistics; nothing is redrawn until the recording ends.
        this.chipStatistics = chipStatistics; // saving for dialog
    }

    @Override
    public void onRecordingEnded() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A later end callback returns here once a dialog has been stored, so a second one
                // does not open.
                if (dialog != null) return; // prevent from multiple dialog opening
                // The callback stores the created dialog so the guard above can see it.
                DevicelessHelper.showRecordingEndedState(BagicDashboardActivity3.this, snackbar, fab,
                        BagicDashboardActivity3.this, new GenericEventCallback<Dialog>() {
                            @Override
                            public void onEvent(String eventName, Dialog dialog) {
                                BagicDashboardActivity3.this.dialog = dialog;
                            }
                        }, chipStatistics);
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncSOSEvent extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;
        SOSServiceImpl sosService;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Indeterminate and not cancelable, so the user cannot dismiss it until
            // postExecuteBackgroundTask runs.
            mProgress = ProgressDialog.show(BagicDashboardActivity3.this, "", "Please wait...", true, false);
            sosService = new SOSServiceImpl();
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // A 24-hour local timestamp, for example 2024-01-05 14:03:09.
            String currentDate = DateUtil.getStringFromDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            double latitude = 0D, longitude = 0D;

            if (currentLocation != null) {
                latitude = currentLocation.getLatitude();
                longitude = currentLocation.getLongitude();
            }
            SOSEventReqPojo sosEventReqPojo = new SOSEventReqPojo(latitude, longitude, currentDate);
            ResponseJsonModel response = sosService.addsSOSEvent(
                    com.pelteria.mobility.cariqlib.utils.Utils.getAuthHeader(), sosEventReqPojo);
            // Success means only that a response object came back; its content is not inspected.
            if (response != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            Boolean isSucess = (Boolean) result;
            mProgress.dismiss();
            if (!isSucess) {
                // errorMessage is not declared in this class.
                showAlert(errorMessage);
            } else {
                showSOSSuccessDialog();
            }
        }

        @Override
        protected String getTaskName() {
            return "AsyncSOSEvent ";
        }

    }

    /**
     * Inflated against the content view only for its layout parameters (attachToRoot is false);
     * the Close text cancels the dialog.
     */
    private void showSOSSuccessDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sos_success_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView txtClose = dialogView.findViewById(R.id.txtClose);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_bagic_dashboard);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        //Code for location
        locationMgr = new LocationMgr(getApplicationContext());
        // The location is requested only if GPS is on when the screen is created; otherwise
        // currentLocation stays null for the SOS request.
        if (ConnectivityUtil.isGPSOn(mContext)) {
            locationMgr.getLocation(this);
        }


        boolean isDeviceRegistered = Preferences.getBoolean(UserSessionEnum.DEVICE_REGISTRATION.name());
        LogUtils.LOGD(TAG, "Device registration " + isDeviceRegistered);

        boolean canSkip = Preferences.getBoolean(UserSessionEnum.CAN_SKIP.name());
        boolean canSkipTermsAndConditions = sharedPreferences.getBoolean("CAN_SKIP_T_AND_CONDITIONS", false);

        boolean hasDevice = Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());
        // Posted before the branch below, so it is sticky on every path, including the ones that
        // leave for AddDeviceActivity.
        EventBus.getDefault().postSticky(ScreenNavigationEvent.FROM_ONBOARDING);

        // Example: hasDevice false and the terms skip flag false takes this branch; hasDevice
        // true, registered false, canSkip false and the skip flag false takes the next one;
        // hasDevice true and registered true reaches initUI.
        if (!hasDevice && !canSkipTermsAndConditions) {
            LogUtils.LOGD(TAG, "Starting Terms & Conditions From Dashboard");
            startActivity(new Intent(mContext, AddDeviceActivity.class));
            BagicDeviceRegistrationEvent event = new BagicDeviceRegistrationEvent(true);
            EventBus.getDefault().postSticky(event);
            // finish() with return means the chip library, permissions and deviceless setup below
            // do not run for this instance.
            finish(); // current activity
            return;
        } else if (!isDeviceRegistered && !canSkip && !isNavigationOn && !canSkipTermsAndConditions) {
            // The stored car id is posted as a sticky CarIdentity together with the registration
            // event.
            CarIdentity carIdentity = new CarIdentity(Preferences.getString(UserSessionEnum.CAR_ID.name()));

            LogUtils.LOGD(TAG, "Starting ADD DEVICE From Dashboard");
            startActivity(new Intent(mContext, AddDeviceActivity.class));
            BagicDeviceRegistrationEvent event = new BagicDeviceRegistrationEvent(true);
            EventBus.getDefault().postSticky(event);
            EventBus.getDefault().postSticky(carIdentity);
            finish(); // current activity
            return;

        } else {
            // Only this branch falls through to the chip initialization below.
            initUI();
        }

        // initialize cariques library
        ChipLib.init(this, LoginActivity_new.class);
        ChipLib.initConfig();

        // request permissions after all initializations of pelteria chiplib
        requestPermissions();

        // Check if GPS is on or off. Required for location monitoring
        if (!Utils.isGPSOn(this)) {
            pelteRiaLogger.debug("onCreate: GPS not enabled. Asking user to to turn gps on");
            // The GPS settings prompt is anchored on the floating button.
            Utils.showGPSSettings(this, fab);
        }

        // This literal is used only in the log line below; configureChip takes the chip's id from
        // Utils.getDeviceId().
        String deviceId = "5550100100";
        final String TAG = "onCreate: ";
        pelteRiaLogger.debug(TAG + "device id is " + deviceId);

        // Without a device, display the record start button, else erase all chip configuration
        startDevicelessTasks();

        // Builds that are not deviceless stop here, so serviceConnectionListener stays null and
        // the service is never bound by this activity.
        if (!FlavorHelper.isDeviceless()) {
            pelteRiaLogger.debug(TAG + "Not a devicless, erasing configuration and returning back");
            return;
        }



        /***
         *  DeviceLess will execute below lines
         * */

        // Request ACTIVITY_RECOGNITION for Google Activity Recognition
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACTIVITY_RECOGNITION",
                "com.google.android.gms.permission.ACTIVITY_RECOGNITION"}, 3999);


        // The chip configuration is set before the listener exists; the actual bind happens in
        // onStart, which runs after onCreate returns.
        configureChip();
        serviceConnectionListener = new ChipHelper.ServiceConnectionListener(new GenericEventCallback<ChipHelper.ServiceConnectionListener>() {
            @Override
            public void onEvent(String eventName, ChipHelper.ServiceConnectionListener eventData) {
                // Keeping the service reference enables startChip and stopChip, and registering
                // this activity routes the recording callbacks here.
                service = eventData.getmService();
                service.addListener(BagicDashboardActivity3.this);
            }
        });


        String triggerInterval = com.zendadex.chiplib.crc.database.Preferences.getString("TriggerInterval");
        // The stored TriggerInterval must be a numeric string; Double.valueOf throws on null or
        // non-numeric text.
        double interval = Double.valueOf(triggerInterval).doubleValue();
        pelteRiaLogger.debug(TAG + "Starting trigger service with interval " + interval);

        // On this path the flavour is deviceless, so the trigger service is configured and
        // started.
        if (FlavorHelper.isDeviceless()) {
            ForegroundService triggerService = TriggerServiceTemplate.getInstance();
            GenericJSON triggerConfig = GenericJSON.newJSON();
            // The interval is truncated to an int, for example 30.7 becomes 30.
            triggerConfig.addNew("triggerservice-alarm-interval", (int) interval);
            triggerService.configure(triggerConfig);

            TriggerServiceTemplate.getInstance().start();
        } else {
            ForegroundService triggerService = TriggerServiceTemplate.getInstance();
            GenericJSON triggerConfig = GenericJSON.newJSON();
            triggerConfig.addNew("triggerservice-alarm-interval", (int) interval);
            triggerService.configure(triggerConfig);

            TriggerServiceTemplate.getInstance().stop();
        }

    }

    /**
     * Saves the endpoint host and device id into the chip preferences and creates the Chip
     * singleton, then returns early if ChipService is already running; otherwise it builds server,
     * producer, encryption and interval settings into one ChipConfig and gives it to both the Chip
     * and the service.
     */
    private void configureChip() {
        final String TAG = "configureChip: ";
        pelteRiaLogger.debug(TAG + "called");

        // Configure Chip Service
        String BABELFISH_ENDPOINT = java.net.URI.create(SERVER.local("tcp://chip-server.example")).getHost();

        // Update BABELFISH_END Point
        com.zendadex.chiplib.crc.database.Preferences.saveString("Babelfish END", BABELFISH_ENDPOINT);

        // IOT Authorization: Get device id
        String deviceId = com.pelteria.mobility.cariqlib.utils.Utils.getDeviceId();
        com.zendadex.chiplib.crc.database.Preferences.saveString("mobile", deviceId);

        pelteRiaLogger.debug("initChip: deviceId: " + deviceId);

        // Create chip singleton object
        Chip.getInstance(deviceId, this);

        ChipService service = ChipService.getInstance();
        // An already running service keeps its current configuration untouched.
        if (service.getStatus().getStatus().equals(ForegroundService.Status.RUNNING)) {

            pelteRiaLogger.debug(TAG + "service already running.");

            return;
        }

        String babelfishEnd = com.zendadex.chiplib.crc.database.Preferences.getString("Babelfish END");
        // The port preference is not written anywhere in this class; Integer.valueOf below throws
        // if it is missing or non-numeric.
        String babelfishPort = com.zendadex.chiplib.crc.database.Preferences.getString("Babelfish PORT");

        pelteRiaLogger.debug(TAG + "BABELFISH ENDPOINT: " + babelfishEnd);
        pelteRiaLogger.debug(TAG + "BABELFISH PORT: " + babelfishPort);

        //Server configs
        int port = Integer.valueOf(babelfishPort);
        ServerConfig serverConfig = new ServerConfig(babelfishEnd, port);

        // Configure start frequency for Chip
        List<String> producers = new ArrayList<>();
        // Producers are named by their fully qualified class names: acceleration and location.
        producers.add("com.zendadex.chiplib.crc.AccelerationProducer");
        producers.add("com.zendadex.chiplib.crc.LocationProducer");
        GeneratorConfig generatorConfig = new GeneratorConfig(producers);

        String triggerIntervalStr = com.zendadex.chiplib.crc.database.Preferences.getString("PacketBroadcastInterval(Seconds)");
        // Read as seconds per the key name and truncated to int when passed to ChipConfig.
        double triggerInterval = Double.valueOf(triggerIntervalStr).doubleValue();

        pelteRiaLogger.debug(TAG + "Chip Frequency: " + triggerInterval);

        // Default Encrypter
        IOTA4Encrypter packetEncrypter = new IOTA4Encrypter();

        // Create ChipConfig
        ChipConfig chipConfig = new ChipConfig(serverConfig, generatorConfig, packetEncrypter, (int) triggerInterval);
        Chip.getInstance().setChipConfig(chipConfig);

        // set Chip config to service
        ChipService chipService = ChipService.getInstance();
        // The same ChipConfig goes to the service under the "service-chip-config" key.
        GenericJSON config = GenericJSON.newJSON();
        config.addNew("service-chip-config", chipConfig);
        chipService.configure(config);
    }


    /**
     * Called by EventBus on the main thread; it re-evaluates the record button for the newly
     * selected car, then removes the sticky event so it is not delivered again.
     */
    public void onEventMainThread(SwitchCarEvent event) {
        startDevicelessTasks();
        // Clear the event
        EventBus.getDefault().removeStickyEvent(SwitchCarEvent.class);
    }

    /**
     * Reads HAS_DEVICE on every call, so a car switch can flip between showing the record button
     * and erasing the chip configuration.
     */
    private void startDevicelessTasks() {
        if (!Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name())) {
            fab.setVisibility(View.VISIBLE);
        } else {
            ChipHelper.eraseConfiguration();
            fab.setVisibility(View.INVISIBLE);
        }

    }

    private void initUI() {
        LogUtils.LOGD(TAG, "Car has device? " + Preferences.getBoolean(UserSessionEnum.CAR_HAS_DEVICE.name()));
        // Every enum value becomes a menu item, in declaration order.
        ArrayList<BagicMainMenuItems> items = new ArrayList<BagicMainMenuItems>(Arrays.asList(BagicMainMenuItems.values()));

        BagicMenuListAdapter adapter = new BagicMenuListAdapter(mContext, items);

        // The header is added before setAdapter is called.
        initHeader();

        gvDashMenu.setAdapter(adapter);

        gvDashMenu.setOnItemClickListener(new DebouncedOnItemClickListener() {
            @Override
            public void onDebouncedClick(AdapterView<?> parent, View view, int position, long id) {
                BagicMainMenuItems mainMenuItems = (BagicMainMenuItems) parent.getItemAtPosition(position);
                LogUtils.LOGD(TAG, "Item clicked @ " + position);
                // Matched case-insensitively against the item name; a short tap on SOS only opens
                // the contact list, and the alert itself needs a long-press.
                if (mainMenuItems.getItemName().equalsIgnoreCase("SOS")) {
                    Intent intent = new Intent(BagicDashboardActivity3.this, EmergencyContactListActivity.class);
                    startActivity(intent);
                    return;
                }
                // Other items are handled by a new DashMenuImpl for each click.
                DashMenuImpl dmi = new DashMenuImpl(mContext);

                dmi.handleEvent(mainMenuItems);
            }
        });

        gvDashMenu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                BagicMainMenuItems mainMenuItems = (BagicMainMenuItems) parent.getItemAtPosition(position);
                LogUtils.LOGD(TAG, "Item clicked @ " + position);
                if (mainMenuItems.getItemName().equalsIgnoreCase("SOS")) {
                    sendSOSEvent();
                    // Returning true in both cases consumes the long-press, so no ordinary click
                    // follows it.
                    return true;
                }
                return true;
            }
        });
    }

    @SuppressLint("ResourceType")
    private void sendSOSEvent() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sos_count_dialog, viewGroup, false);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        // Progress and counter are reset so a repeated SOS countdown starts from zero.
        progressBar.setProgress(0);
        sosCounter = 0;
        final TextView txtSOSCountDown = dialogView.findViewById(R.id.txtSOSCountDown);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.white_transparent);
        alertDialog.show();

        //CountDownTimer for 4 seconds
        CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtSOSCountDown.setText("" + millisUntilFinished / 1000);

                sosCounter++;
                // Converting to % for UI
                progressBar.setProgress(sosCounter * 100 / (4));

            }

            public void onFinish() {
                // Only reached if the dialog was not cancelled during the countdown; cancelling
                // the dialog afterwards also triggers the cancel listener on the finished timer.
                AsyncSOSEvent asyncSOSEvent = new AsyncSOSEvent();
                asyncSOSEvent.execute();
                sosCounter++;
                progressBar.setProgress(100);
                alertDialog.cancel();
            }

        };
        countDownTimer.start();
        // Dismissing the dialog early, for example with back, stops the timer before onFinish, so
        // no SOS is sent.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                countDownTimer.cancel();
            }
        });


    }


    @Override
    public void onLocationFetched(Location location) {
        this.currentLocation = location;
    }


    private void initHeader() {
        // Inflated with no parent and attached as the grid's header view.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.component_bagic_dashboard_header, null);
        gvDashMenu.addHeaderView(headerView);

        DashboardHeaderFragment headerFragment = (DashboardHeaderFragment) getSupportFragmentManager()
                .findFragmentById(R.id.header_fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bagic_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the settings item starts an activity; every item still goes to the superclass
        // handler.
        Intent intent = new Intent();
        if (id == R.id.ic_action_settings) {
            intent.setClass(mContext, SettingActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected String getScreenName() {
        return "DriveSmart";
    }

    /**
     * The flag on the event object stops a relaunch loop: the first delivery marks it and restarts
     * this activity, and a repeat delivery of the same object, for example to the new instance,
     * returns early.
     */
    public void onEventMainThread(CarUpdatedEvent carUpdatedEvent) {
        if (carUpdatedEvent.isEventReceived()) {
            LogUtils.LOGD(TAG, " already updated ");
            return;
        }
        carUpdatedEvent.setEventReceived(true);
        Intent intent = new Intent(mContext, BagicDashboardActivity3.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.fab)
    public void onClickButton() {
        // The confirm dialog opens only if the environment check passes; its confirm action
        // toggles recording off the controller's running state, and cancel does nothing.
        if (DevicelessHelper.validateEnviornment(findViewById(R.id.fab), this)) {
            DevicelessHelper.showConfirmDialog(this, "Start recording trip?", "RECORD",
                    new DevicelessActionManager() {
                        @Override
                        public void start() {
                            if (!Chip.getInstance().getController().isRunning()) {
                                BagicDashboardActivity3.this.start();
                            } else {
                                BagicDashboardActivity3.this.stop();
                            }
                        }

                        @Override
                        public void stop() {
                            // nothing happens on cancel
                        }
                    }, true);
        }
    }

    @Override
    public void start() {
        startChip();
    }

    @Override
    public void stop() {
        stopChip();
    }

    /**
     * Without a bound service this only logs; otherwise it asks the service for location updates.
     */
    public void startChip() {
        final String TAG = "startChip: ";
        pelteRiaLogger.debug(TAG + "button clicked.");
        if (service == null) {
            pelteRiaLogger.debug(TAG + "service not bound.");
            return;
        }
        service.requestLocationUpdates();
    }

    /**
     * Mirrors startChip: it logs and returns without a bound service, otherwise it removes the
     * location updates.
     */
    public void stopChip() {
        final String TAG = "stopChip: ";
        pelteRiaLogger.debug(TAG + "button clicked.");
        if (service == null) {
            pelteRiaLogger.debug(TAG + "service not bound.");
            return;
        }
        service.removeLocationUpdates();
    }

    @Override
    public void onStart() {
        super.onStart();
        /***
         *  DeviceLess will execute below lines
         * */
        if (serviceConnectionListener != null) {
            // To start Service if it isn't started already
            Chip.getInstance(); // re-initialize chip in case static is null (service case)

            bindService(new Intent(BagicDashboardActivity3.this, SpecialForegroundService.class),
                    serviceConnectionListener,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /***
         *  DeviceLess will execute below lines
         * */
        if (service != null) {
            service.addListener(this);
        }
    }

    @Override
    protected void onPause() {

        /***
         *  DeviceLess will execute below lines
         * */
        if (service != null) {
            service.addListener(this);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        /***
         *  DeviceLess will execute below lines
         * */
        if (serviceConnectionListener != null && service != null) {
            // The bound flag is cleared before unbindService, so a later onStop does not unbind a
            // second time.
            if (serviceConnectionListener.ismBound()) {
                if (Chip.getInstance().getController().isRunning()) {
                    service.addListener(this);
                }
                serviceConnectionListener.setmBound(false);
                unbindService(serviceConnectionListener);
            }
        }
        super.onStop();
    }


}
