/*
 * Shows the car's live position on a map, its speed, and road events reported by the user or
 * fetched from a server for the visible area. The fab starts or stops GetLocationService and saves
 * that choice to preferences. Each LocationEvent from the EventBus recentres the map on the car
 * and updates the speed text. Once the intro animation ends, camera moves call fetchRegion, which
 * posts a sticky GetEventsRequest and starts GetEventsService, and the EventsList reply redraws
 * every marker. Reports chosen from the event menu go through plot, which posts a
 * NavigationEventRequest and starts CreateNavEventService.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.NavigationEventTypes;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.eventbus.model.EventsList;
import com.pelteria.mobility.cariqlib.eventbus.model.GetEventsRequest;
import com.pelteria.mobility.cariqlib.eventbus.model.LocationEvent;
import com.pelteria.mobility.cariqlib.eventbus.model.MessageEvent;
import com.pelteria.mobility.cariqlib.locationapi.Region;
import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEvent;
import com.pelteria.mobility.cariqlib.schedulars.PelteRiaAlarmReceiver;
import com.pelteria.mobility.cariqlib.services.CreateNavEventService;
import com.pelteria.mobility.cariqlib.services.GetEventsService;
import com.pelteria.mobility.cariqlib.services.GetLocationService;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NavigateActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R2.id.fab)
    FloatingActionButton mFab;
    @BindView(R2.id.tvValue)
    TextView tvSpeed;
    @BindView(R2.id.fab2)
    FloatingActionButton fabEvent;
    private final String TAG = NavigateActivity.class.getSimpleName();


    /**
     * Whether the location service was started from the fab; it is saved to preferences on each
     * toggle and read back in onCreate.
     */
    private boolean isStarted = false;
    /**
     * Gates region fetching on camera moves; set true by the intro animation callback and never
     * reset in this class.
     */
    private boolean canTrackCamera = false;
    private GoogleMap mMap;
    /**
     * Last received fix, null until the first LocationEvent; showMenu ignores picks while it is
     * null and the events redraw places the car marker here.
     */
    private LatLng currentLatLong;
    /**
     * Car marker; staying null until the first fix is how plotCarLocation knows to create it and
     * run the intro animation.
     */
    private Marker marker = null;
    /**
     * Most recently added event marker, overwritten by every plot call; BounceTimerTask reads it
     * when constructed.
     */
    private Marker eventMarker = null;
    private Context mContext;
    private PelteRiaAlarmReceiver alarm = new PelteRiaAlarmReceiver();

    /**
     * Area last requested from the server; null until the first fetch, so the first tracked camera
     * change always fetches.
     */
    private Region currentRegion = null;

    @Override
    protected void onCreate() {
        setEventType(EventBusEventType.STICKY);
        setContentView(R.layout.activity_track);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext=this;
        // Restores the saved service state. onDestroy stops the service and clears the flag, so
        // after recreation the fab and the event button show tracking stopped.
        isStarted =Preferences.getBoolean(AppConstants.IS_SERVICE_STARTED.name(),false);
        mFab.setActivated(isStarted);
        toogleFab(isStarted);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap stays null until onMapReady runs; the drawing handlers expect it to be set before
        // locations or events arrive.
        mapFragment.getMapAsync(this);
    }



    @Override
    protected void onBackPressedActivity() {
        // The stopService() helper also calls finish(), so back press both stops tracking and
        // closes the screen.
        stopService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService();
        Preferences.saveBoolean(AppConstants.IS_SERVICE_STARTED.name(), false);
    }

    @Override
    protected void onResumeActivity() {


    }

    @Override
    protected String getScreenName() {
        return getString(R.string.navigate_activity);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Removes any markers left on the map and turns on the map's built-in my-location layer
        // next to the car marker.
        mMap.clear();
        mMap.setMyLocationEnabled(true);
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Stays false until the first intro animation finishes or is cancelled. Camera moves before that,
                // including the recentring on each fix, fetch nothing.
                if (canTrackCamera == true) {
                    fetchRegion(cameraPosition);
                }
            }
        });

    }

    private void fetchRegion(CameraPosition cameraPosition) {


        LogUtils.LOGI(TAG, "Camera Position Changed " + cameraPosition.target.toString());
        LogUtils.LOGD(TAG, "Bounds " + mMap.getProjection().getVisibleRegion().latLngBounds.northeast + " - " + mMap.getProjection().getVisibleRegion().latLngBounds.southwest);


        // Once tracking is on, each recentring in plotCarLocation also arrives here, so this check
        // keeps every fix from sending a new request while the view stays inside the fetched
        // region.
        if (currentRegion != null && currentRegion.containsRegion(mMap.getProjection().getVisibleRegion().latLngBounds)) {
            // There is no need for fetching data, same region is already fetched
            LogUtils.LOGD(TAG, "No change in Region");
            LogUtils.LOGD(TAG, "Enclosing region " + currentRegion.toString());
            return;
        }

        // The region is stored before the request goes out, so camera moves within it skip
        // fetching even before the reply arrives.
        currentRegion = new Region(mMap.getProjection().getVisibleRegion().latLngBounds).getEnclosedRegion();
        LatLng sw = currentRegion.getCurrentRegion().southwest;
        LatLng ne = currentRegion.getCurrentRegion().northeast;


        // Arguments go northeast first, then southwest, latitude before longitude, matching
        // fetchEvents' parameter order.
        fetchEvents(ne.latitude, ne.longitude, sw.latitude, sw.longitude);


    }

    private void plotCarLocation(LatLng currentLatLong) {


        if (currentLatLong == null) {
            LogUtils.LOGW(TAG, "Lat long is null");
            return;
        }
        // Recentres at zoom 17 without animation on every fix, which overrides any zoom or pan the
        // user made.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLong, 17));
        // First fix only: creates the tracked marker and runs a 2000 ms animation to bearing 90.
        // Tracking turns on when the animation finishes or is cancelled by a later camera move.
        if (marker == null) {
            marker = mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin))
                    .position(currentLatLong)
                    .flat(true)
            );

            CameraPosition.Builder postion = CameraPosition.builder();
            postion.target(currentLatLong);
            postion.zoom(17);
            postion.bearing(90);
            CameraPosition cp = postion.build();

            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    LogUtils.LOGV(TAG, "Animation Finished!!");
                    canTrackCamera = true;
                }

                @Override
                public void onCancel() {
                    canTrackCamera = true;
                }
            });


        }
        LogUtils.LOGV(TAG, "Setting position");
        // Runs on every fix, including the first, where the marker was just created at this same
        // point.
        marker.setPosition(currentLatLong);
        LogUtils.LOGV(TAG, "Position set");

    }

    /**
     * The returned marker is not stored, so it cannot be moved later and only clear() removes it.
     */
    private void plotCarMarker(LatLng latLng) {

        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin))
                .position(latLng));
    }

    /**
     * run() executes on the Timer thread and starts a new thread that only posts to mHandler;
     * mHandler is built when plot constructs the task on the main thread, so the marker animation
     * runs on the main thread.
     */
    class BounceTimerTask extends TimerTask {

        private Handler mHandler = new Handler();
        private final Marker mMarker = eventMarker;

        public BounceTimerTask(Context context) {
        }

        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {


                            // Created inside a runnable that runs on the main looper, so its
                            // repeated posts also run on the main thread.
                            final Handler handler = new Handler();
                            final long start = SystemClock.uptimeMillis();
                            final long duration = 1500;

                            final Interpolator interpolator = new BounceInterpolator();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    long elapsed = SystemClock.uptimeMillis() - start;
                                    // Progress over 1500 ms; at elapsed 0 the interpolation is 0,
                                    // so v becomes 1 and the anchor is (0.5, 3), drawing the pin
                                    // two icon heights above its point; at elapsed 1500 the
                                    // interpolation is 1, v becomes 0 and the anchor (0.5, 1) puts
                                    // the pin's bottom centre on the point.
                                    float t = elapsed / (float) duration;
                                    float v = interpolator.getInterpolation(t);
                                    // Interpolation values of 1 or more give v = 0, which ends the
                                    // reposting loop.
                                    v = Math.max(1 - v, 0);
                                    // Animates the marker that plot had just added when this
                                    // task was created.
                                    mMarker.setAnchor(0.5f, 1 + 2 * v);
                                    // Post again 16ms later.
                                    if (v > 0.0) {
                                        handler.postDelayed(this, 16);
                                    }
                                }
                            });


                        }
                    });
                }
            }).start();


        }

    }

    /**
     * Add an event icon, optionally bounce it and report it to the server
     */
    private void plot(LatLng latLng, NavigationEventTypes navigationEventTypes, boolean addToDB, boolean isAnimated, String time, boolean isServer) {

        // isServer is true for timestamps from fetched events and false for the local
        // DateUtil.getDateTime() value passed by showMenu.
        String displayTime = Utils.getHumanizedString(time,isServer);
        eventMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(navigationEventTypes.getItemPic()))
                .position(latLng)
                .title(navigationEventTypes.getItemName())
                .snippet("Reported " + displayTime)
        );
        if (isAnimated) {
            // Each animated plot gets its own Timer; the task runs once after 10 ms.
            Timer timer = new Timer();
            // delay in milliseconds before task is to be executed
            timer.schedule(new BounceTimerTask(mContext), 10L);
        }
        // Persistance
        if (addToDB == true) {
            NavigationEventRequest request = new NavigationEventRequest(navigationEventTypes.name(), "", latLng.latitude, latLng.longitude);
            // Posted sticky, so the bus keeps the request for a subscriber that registers after
            // this call, such as one in the service started next.
            EventBus.getDefault().postSticky(request);
            Intent mServiceStarter = new Intent();
            mServiceStarter.setClass(mContext, CreateNavEventService.class);
            startService(mServiceStarter);
        }

    }


    @OnClick(R2.id.fab)
    public void onFabClick() {
        // Without GPS the toggle is refused: an indefinite snackbar offers the location settings
        // screen and the state stays unchanged.
        if (ConnectivityUtil.isGPSOn(mContext) == false) {
            // if GPS is not on
            // Create snackbar to promt the user to turn on the GPS
            Snackbar snackbar = Snackbar.make(mFab, "Please turn on GPS", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Turn On", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent gpsOptionsIntent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(gpsOptionsIntent);
                        }
                    });
            snackbar.setActionTextColor(getResources().getColor(R.color.green_normal));
            snackbar.show();

            return;
        }
        Intent mServiceStarter = new Intent();
        mServiceStarter.setClass(this, GetLocationService.class);

        // Flips the tracking state; the event button is shown only while tracking.
        if (isStarted) {
            isStarted = false;
            toogleFab(false);
            stopService(mServiceStarter);

        } else {
            isStarted = true;
            toogleFab(true);
            startService(mServiceStarter);
            // The alarm is set only when starting; the stop branch only stops the service.
            alarm.setAlarm(this);
        }
        // Saved after either branch so onCreate can restore the fab state.
        Preferences.saveBoolean(AppConstants.IS_SERVICE_STARTED.name(), isStarted);
        mFab.setActivated(isStarted);
    }

    @OnClick(R2.id.fab2)
    public void recordEvent() {
        showMenu();
    }

    public void onEventMainThread(LocationEvent locationEvent) {
        LogUtils.LOGI(TAG, "Location Received " + locationEvent);
        if (locationEvent == null) {
            LogUtils.LOGW(TAG, "Event is null");
            return;
        }
        Location mCurrentLocation = locationEvent.getmLocation();
        currentLatLong = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        LogUtils.LOGD(TAG, "Plotting location " + currentLatLong);
        plotCarLocation(currentLatLong);
        if (mCurrentLocation.hasSpeed()) {
            // Location speed is in metres per second; times 3.6 gives km/h, e.g. 10 m/s becomes
            // 36.0, shown as the float's string.
            double currentSpeed = mCurrentLocation.getSpeed() * 3.6;
            String speed = String.valueOf((float) currentSpeed);
            tvSpeed.setText(speed);
        } else {
            tvSpeed.setText("0.00");
        }


    }

    public void onEventMainThread(MessageEvent event) {
        // Shows each MessageEvent text through CustomMessage.
        CustomMessage.showMessage(mContext, event.message);
    }

    private void stopService() {
        Intent mServiceStarter = new Intent();
        mServiceStarter.setClass(this, GetLocationService.class);
        stopService(mServiceStarter);

        // Called from both the back press and onDestroy, so stopping the service always ends the
        // activity too.
        finish();
    }

    private void showMenu() {
        // names[i] matches types[i] in enum declaration order, so the dialog's which index picks
        // the same type back.
        final NavigationEventTypes[] types = NavigationEventTypes.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getItemName();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Before the first fix there is no position to report, so the pick is dropped.
                if (currentLatLong != null) {
                    plot(currentLatLong, types[which], true, true, DateUtil.getDateTime(), false);
                }
            }
        }).show();
    }

    private void toogleFab(boolean start) {
        if (start == true) {
            fabEvent.setVisibility(View.VISIBLE);
        } else {
            fabEvent.setVisibility(View.GONE);
        }
    }

    private void fetchEvents(double xLatNE, double yLongNE, double xLatSW, double yLongSW) {
        LogUtils.LOGD(TAG, "Fetching events ");

        // Requests every category for the box given by the northeast and southwest corners.
        GetEventsRequest mGetEventsRequest = new GetEventsRequest("ALL", xLatNE, yLongNE, xLatSW, yLongSW);
        // Same sticky-then-start order as reporting in plot: the request is on the bus before
        // GetEventsService starts.
        EventBus.getDefault().postSticky(mGetEventsRequest);
        Intent mServiceStarter = new Intent();
        mServiceStarter.setClass(mContext, GetEventsService.class);
        startService(mServiceStarter);
    }


    /**
     * clear() removes every marker, including the tracked one. The car is redrawn as the tracked
     * marker before the fetched events are added.
     */
    public void onEventMainThread(EventsList eventsList) {
        mMap.clear();
        // The car marker is recreated at the last fix and kept in the marker field, so later fixes
        // move this new one.
        marker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin))
                .position(currentLatLong)
                .flat(true));

        List<NavigationEvent> events = eventsList.getNavEvents();

        for (NavigationEvent event : events) {
            // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException for
            // any value that is not a number.
            LatLng latLng = new LatLng(Double.parseDouble(event.getLatitude()), Double.parseDouble(event.getLongitude()));
            // Categories are matched to enum names; any unmatched category is drawn as OTHERS.
            // Fetched events are neither animated nor sent back to the server.
            if (event.getCategory().equals(NavigationEventTypes.ACCIDENT.name())) {
                plot(latLng, NavigationEventTypes.ACCIDENT, false, false,event.getItsTimeStamp(),true);
            } else if (event.getCategory().equals(NavigationEventTypes.ROADBLOCK.name())) {
                plot(latLng, NavigationEventTypes.ROADBLOCK, false, false,event.getItsTimeStamp(),true);
            } else if (event.getCategory().equals(NavigationEventTypes.ROAD_CONSTRUCTION.name())) {
                plot(latLng, NavigationEventTypes.ROAD_CONSTRUCTION, false, false,event.getItsTimeStamp(),true);
            } else if (event.getCategory().equals(NavigationEventTypes.BAD_ROAD.name())) {
                plot(latLng, NavigationEventTypes.BAD_ROAD, false, false,event.getItsTimeStamp(),true);
            } else if (event.getCategory().equals(NavigationEventTypes.OTHERS.name())) {
                plot(latLng, NavigationEventTypes.OTHERS, false, false,event.getItsTimeStamp(),true);
            } else {
                plot(latLng, NavigationEventTypes.OTHERS, false, false,event.getItsTimeStamp(),true);
            }
        }
    }


}
