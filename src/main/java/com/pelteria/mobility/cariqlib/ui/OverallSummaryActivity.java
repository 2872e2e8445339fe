/*
 * Shows a one-screen car summary: on create it starts a batch of fourteen backend calls in one
 * CarIQAPIGroup, and most of their callbacks fill one card each, covering the error count,
 * distances, speeds, servicing, a weekly hours bar chart, battery, the last-seen map pin and
 * address, and fuel spend. The first callback that calls success() swaps the progress bar for the
 * content. error() shows the error view only while nothing has loaded yet, so isDashboardLoaded is
 * the shared gate between them. forceRefresh is set by pull-to-refresh and copied into each call
 * when it is built, so a refresh reaches every call of that batch before callbacks clear it. The
 * map arrives through onMapReady and the device position through onLocationFetched; either may
 * still be missing when the location callback or the navigate button runs, and the code checks for
 * that.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.CustomScrollView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.ScrollYDelegate;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.ErrorsListEvent;
import com.pelteria.mobility.cariqlib.implementations.graphengine.GraphEngineFactory;
import com.pelteria.mobility.cariqlib.implementations.graphengine.GraphEngineIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgDailyCommuteResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgSpeedResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarSpeedDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceTravelledInADayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GraphData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LongestTimeTraveledResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ResolveLocation;
import com.pelteria.mobility.cariqlib.utils.StringUtils;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.MarkerInfoWindowAdapter;
import com.pelteria.mobility.cariqlib.utils.ui.MyYAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGD;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGE;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGI;
import static com.dormelor.pelteria.cariqutilities.logger.LogUtils.LOGW;

public class OverallSummaryActivity extends BaseActivity implements ScrollYDelegate, OnMapReadyCallback, LocationListenerIf {

    /**
     * Log tag for every LOG call in this activity.
     */
    private final String TAG = OverallSummaryActivity.class.getSimpleName();
    /**
     * Gate shared by success() and error(). preExecute() clears it at the start of each load and
     * the first success() of that load sets it. While it is true, later success() calls do nothing
     * and error() no longer replaces the content.
     */
    private boolean isDashboardLoaded = false;
    /**
     * Both values are read in initDashboard before the first startTask. Every API getter passes
     * authHeader along and parses carId with Long.parseLong, so carId must hold a number by the
     * time the calls are built.
     */
    private String authHeader = "";
    private String carId = "";
    /**
     * Set by pull-to-refresh and passed into every CarIQAPI when it is built. Because the boolean
     * is copied at that moment, resetting it in success(), the location callback or the error-code
     * callback does not change calls already created for the same batch.
     */
    private boolean forceRefresh = false;

    /**
     * Both dates are computed once, when the activity object is created, and every startTask
     * reuses them, so a refresh within the same activity queries the same window. prevWeekDate and
     * currDate bound the two week-range calls.
     */
    private String currDate = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
    private String prevWeekDate = DateUtil.getPreviousWeekDate();
    /**
     * Holds the group currently in flight. startTask replaces it, and onFinish clears it only if
     * it still points at the group that finished, so a newer batch's reference is kept.
     */
    private CarIQAPIGroup apiGroup = null;

    /**
     * Views bound by ButterKnife from activity_overall_summary; each card's callback writes only
     * into its own group of them.
     */
    @BindView(R.id.tv_errors)
    TextView tvErrorCount;
    @BindView(R.id.tv_errorstatus)
    TextView tvErrorStatus;
    @BindView(R.id.tv_longest_distance)
    TextView tvLongestDistance;
    @BindView(R.id.tv_longest_time)
    TextView tvLongestTime;
    @BindView(R.id.tv_longcommute)
    TextView tvAvgDailyCommute;
    @BindView(R.id.tv_longcommute_subtext)
    TextView tvAvgDailyCommuteSubText;
    @BindView(R.id.tv_topspeed)
    TextView tvTopSpeed;
    @BindView(R.id.tv_avg_speed)
    TextView tvAvgSpeed;
    @BindView(R.id.tv_avgspeed_subtext)
    TextView tvAvgSpeedSubText;
    @BindView(R.id.tv_servicing)
    TextView tvServicing;
    @BindView(R.id.tv_dist_data)
    TextView tvDistance;
    @BindView(R.id.tv_hour_data)
    TextView tvHours;
    @BindView(R.id.tv_hour)
    TextView tvHoursLabel;
    @BindView(R.id.tv_last_seen_address)
    TextView tvLastSeenAddress;
    @BindView(R.id.iv_batt)
    ImageView ivBatt;
    @BindView(R.id.tv_batt_data)
    TextView tvBattValue;
    @BindView(R.id.tv_batt_desc)
    TextView tvBattStatus;
    @BindView(R.id.iv_engine)
    ImageView ivEngine;
    @BindView(R.id.tv_avg_eff)
    TextView tvEconomyStatus;
    @BindView(R.id.tv_avg_eff_data)
    TextView tvEconomyValue;
    @BindView(R.id.tv_in_gas)
    TextView tvFuelAmount;

    /**
     * Loading, error and content containers, switched together by preExecute(), success() and
     * error().
     */
    @BindView(R.id.error_view)
    ErrorView evError;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.sv_container)
    CustomScrollView svContainer;
    @BindView(R.id.srl_container)
    SwipeRefreshLayout swipeRefreshContainer;
    @BindView(R.id.ll_car_hardware_status_label)
    LinearLayout llCarHardwareStatusLabel;

    @BindView(R.id.tv_car_hardware_status_label)
    TextView tvCarHardwareStatusLabel;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    /**
     * Raw coordinate strings of the car's last reported position, set only when a location
     * response carries both. shareLocation and navigate refuse to run while either one is null or
     * empty.
     */
    private String lat = null;
    private String lng = null;

    /**
     * Device position from LocationMgr. Only navigate reads it, to build a route; it stays null
     * until onLocationFetched runs.
     */
    private Location currentLocation = null;

    /**
     * Parsed from the health response's car score when that string is non-empty, and 0 until then.
     */
    private double score = 0;
    /**
     * Last count from getErrorCount; showErrors uses it to choose between opening the detail
     * screen and showing a message.
     */
    private int errorCount = 0;

    /**
     * Codes from getErrors, null until that call returns; showErrors hands them to the details
     * screen through a sticky event.
     */
    private List<String> errorCodes;
    /**
     * Set only by onMapReady; setUpMap and mapCleanup do nothing while it is null.
     */
    private GoogleMap mMap;

    /**
     * Bar chart of daily hours, filled by setGraph.
     */
    @BindView(R.id.mChart)
    BarChart mChart;

    /**
     * Service object built in initDashboard and passed as the first argument of every
     * APIDefinition.
     */
    private DashBoardInterface mService;

    /**
     * No-argument hook of BaseActivity. The layout is set first because initDashboard works on its
     * views. The location request runs alongside the load and reports back through
     * onLocationFetched.
     */
    @Override
    protected void onCreate() {

        setContentView(R.layout.activity_overall_summary);
        new LocationMgr(mContext).getLocation(this);
        initDashboard();
    }

    /**
     * Nothing reloads on resume; data is fetched only from onCreate, the retry button and
     * pull-to-refresh.
     */
    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected String getScreenName() {
        return "Summary";
    }


    /**
     * Wires the views and listeners, then starts the first load. The map request starts here, and
     * its callback may arrive before or after the location response; setUpMap skips the pin if the
     * map is not ready.
     */
    private void initDashboard() {

        mService = new DashBoardServiceImpl();
        boolean isDemoUser = Preferences.getBoolean(UserSessionEnum.DEMO_USER.name(), false);
        boolean isPremiumUser = Preferences.getBoolean(UserSessionEnum.PREMIUM_USER.name(), false);

        boolean isDeviceLess = Utils.isDeviceLess();

        // Without a device (HAS_DEVICE false) the hardware status row, its label and the
        // disclaimer are hidden; with a device only the disclaimer is hidden.
        if (Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name()) == false) {

            llCarHardwareStatusLabel.setVisibility(View.GONE);
            tvCarHardwareStatusLabel.setVisibility(View.GONE);
            tvDisclaimer.setVisibility(View.GONE);
        } else {
            tvDisclaimer.setVisibility(View.GONE);
        }

        initializeMap();

        // Retry reloads with whatever forceRefresh holds at that moment, so a retry by itself does
        // not force fresh data.
        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                startTask();
            }
        });

        // Pull-to-refresh stays disabled until success() or isReadyToPull enables it.
        swipeRefreshContainer.setEnabled(false);

        // The scroll view reports through isReadyToPull whether pulling should be allowed, which
        // toggles the refresh layout.
        svContainer.setmScrollDelegate(this);
        swipeRefreshContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before startTask builds its calls, because each call copies it
                // at creation.
                forceRefresh = true;
                startTask();
            }
        });

        // These must be read before startTask, since the getters read both fields while building
        // the calls.
        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        // initDashboard runs only from onCreate, and only success() sets isDashboardLoaded to
        // true, so this starts the first load.
        if(isDashboardLoaded == false )
            startTask();

    }


    /**
     * Shows the loading state, builds one CarIQAPI per card and starts them together as a group.
     * Each getter captures authHeader, carId, the dates and forceRefresh at build time, and
     * getLocation clears the map while its call is built. The finish callback passes only the
     * first reported error to error(), which shows it only if no call has succeeded yet, and then
     * closes the group. The fuel service is started at the end of each load, separately from the
     * group.
     */
    private void startTask() {

        preExecute();

        // The local final copy lets onFinish tell whether apiGroup still refers to this batch
        // after a later startTask has replaced it.
        final CarIQAPIGroup group = new CarIQAPIGroup();
        apiGroup = group;
        apiGroup.add(getErrorCount());
        apiGroup.add(getHighestDistanceInADay());
        apiGroup.add(getLongestTimeTraveled());
        apiGroup.add(getAvgDailyCommuteAndPercentile());
        apiGroup.add(getAvgSpeedAndPercentile());
        apiGroup.add(getNextServiceDue());
        apiGroup.add(getTravelTimePerDay());
        apiGroup.add(getCarSpeedDetail());
        apiGroup.add(getTravelTimeAndDistanceForToday());
        apiGroup.add(getHealth());
        apiGroup.add(getErrors());
        apiGroup.add(getLocation());
        apiGroup.add(getDailyEconomyDetails());
        apiGroup.add(getWeeklyEconomyDetails());

        // onFinish receives a list of error objects; when the list is null there is nothing to
        // report and the group is simply closed.
        apiGroup.start(10000L, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> errorList) {

                // ARE THERE ANY ERRORS?
                if(errorList != null)
                {
                    for (Object err : errorList)
                    {
                        // Each entry is cast to Exception, and its message is taken three
                        // getCause() levels down. When that message is null, only a warning is
                        // logged and the error view is not shown.
                        Exception exception = (Exception) err;
                        String msg = exception.getCause().getCause().getCause().getMessage();
                        if(msg != null)
                        {
                            error(msg);
                            LOGE(TAG, msg);
                        }
                        else
                        {
                            LOGW(TAG, "exception is null! " + exception);
                        }
                        // Only the first entry is handled; the loop stops after it.
                        break;
                    }
                }

                // CLOSE THE GROUP
                group.close();
                // The field is cleared only for this batch; if a newer startTask has already
                // stored its own group, that group stays.
                if(apiGroup == group) apiGroup = null;
                LOGD(TAG, "No errors");
            }
        });
        // The pull-to-refresh spinner is hidden as soon as the batch is launched; from this point
        // pbLoading, shown by preExecute, indicates progress.
        swipeRefreshContainer.setRefreshing(false);


        //To get current fuel level
        Intent intent = new Intent(mContext, GetCurrentFuelService.class);
        // A fuel-level service is started on every load, including refresh and retry.
        startService(intent);
    }

    /**
     * Pins the car on the map and centres the view on it. Scroll and zoom gestures and the map
     * toolbar are turned off, so touch cannot pan or zoom the map. When mMap is still null nothing
     * is drawn, and nothing here redraws the pin later.
     */
    private void setUpMap(double lat, double lng, MarkerInfo markerInfo) {

        if (mMap != null) {

            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setMapToolbarEnabled(false);

            LatLng position = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));

            Marker marker = mMap.addMarker(markerOptions);
            // With marker info, a custom info-window adapter is installed for the whole map and
            // the new marker's window opens right away.
            if (markerInfo != null) {

                MarkerInfoWindowAdapter customInfoWindow = new MarkerInfoWindowAdapter(this, markerInfo);
                mMap.setInfoWindowAdapter(customInfoWindow);
                marker.showInfoWindow();
            }


            // Zoom 12 at the pin; tilt and bearing come from the current camera, so only position
            // and zoom change, animated over 2000 ms.
            CameraPosition cameraPosition = new CameraPosition(position, 12, mMap.getCameraPosition().tilt,
                    mMap.getCameraPosition().bearing);
            mMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition), 2000, null);
        }
    }

    /**
     * ScrollYDelegate callback from CustomScrollView; pull-to-refresh is enabled only while the
     * scroll view reports it is ready to pull.
     */
    @Override
    public void isReadyToPull(boolean isReadyToPull) {
        swipeRefreshContainer.setEnabled(isReadyToPull);
    }

    /**
     * Called after the getMapAsync request in initializeMap; until then setUpMap and mapCleanup
     * see a null map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    /**
     * Draws the daily hours bar chart from GraphData, with one bar per day at x index i and at
     * most seven bars. Null data leaves the chart untouched. Any exception while building, for
     * example an mHours array shorter than the labels used, is printed and the chart keeps its
     * previous state.
     */
    private void setGraph(GraphData graphData) {
        if (graphData != null) {
            try {
                String[] dayOfWeek = graphData.getDayOfWeek();
                double[] mHours = graphData.getmHours();
                mChart.setVisibility(View.VISIBLE);
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Tapping a bar shows its Y value, given in hours, as text; for example,
                        // 2.75 becomes "2 hrs 45 mins".
                        CustomMessage.showMessage(OverallSummaryActivity.this.mContext, getHourMinutes(e.getY()));
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                mChart.setDrawBarShadow(false);
                mChart.setDrawValueAboveBar(true);


                mChart.setDescription(getDescription());
                mChart.setNoDataText("We have not received data on your drives.");
                // Value labels are drawn only while at most 10 entries are visible; with up to
                // seven bars they stay drawn.
                mChart.setMaxVisibleValueCount(10);

                // scaling can now only be done on x- and y-axis separately
                mChart.setPinchZoom(false);

                mChart.setDoubleTapToZoomEnabled(false);

                mChart.setDrawGridBackground(false);

                mChart.setTouchEnabled(true);

                XAxis xAxis = mChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Adds 2 x-axis units of space after the last bar. Granularity 1 keeps labels on
                // whole indices, so each bar gets exactly one day label.
                xAxis.setSpaceMax(2f);
                xAxis.setGranularity(1f); // only intervals of 1 day


                MyYAxisValueFormatter custom = new MyYAxisValueFormatter();

                YAxis leftAxis = mChart.getAxisLeft();
                leftAxis.setDrawTopYLabelEntry(false);
                leftAxis.setDrawGridLines(false);
                // Up to 8 left-axis labels, not forced. Values pass through MyYAxisValueFormatter,
                // the axis starts at 0, and 15% headroom is added above the tallest bar.
                leftAxis.setLabelCount(8, false);
                leftAxis.setValueFormatter(custom);
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                leftAxis.setSpaceTop(15f);
                leftAxis.setAxisMinValue(0f); // this replaces setStartAtZero(true)


                // The right axis is fully hidden, so only the left axis carries values.
                YAxis rightAxis = mChart.getAxisRight();
                rightAxis.setDrawTopYLabelEntry(false);
                rightAxis.setDrawGridLines(false);
                rightAxis.setDrawLabels(false);
                rightAxis.setEnabled(false);


                Legend legend = mChart.getLegend();
                // The legend is off, since the chart holds a single data set.
                legend.setEnabled(false);
                // setting data
                ArrayList<IBarDataSet> dataSets = null;
                ArrayList<BarEntry> valueSet1 = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<String>();
                // at most one week of bars
                for (int i = 0; i < dayOfWeek.length; i++) {
                    if (i < 7) {
                        labels.add(dayOfWeek[i]);
                        float hours = (float) mHours[i];
                        valueSet1.add(new BarEntry(i, hours));
                    } else
                        break;
                }

                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Hours");
                dataSets = new ArrayList<IBarDataSet>();
                dataSets.add(barDataSet1);

                BarData barData = new BarData(dataSets);
                barData.setValueTextSize(10f);

                mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
                mChart.setData(barData);

                mChart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty description text, so the chart draws no description label.
     */
    private Description getDescription() {
        Description description = new Description();
        description.setText("");
        return description;
    }

    /**
     * Splits fractional hours into whole hours and rounded minutes. For 2.75, hr is 2 and mins is
     * round(0.75 × 60) = 45, giving "2 hrs 45 mins"; for 0.4, hr is 0, so only "24 mins" is
     * returned.
     */
    @NonNull
    private String getHourMinutes(double hrValue) {
        int hr = (int) Math.floor(hrValue);
        long mins = Math.round((hrValue - Math.floor(hrValue)) * 60);

        if (hr == 0)
            return Long.toString(mins) + " mins";
        else
            return hr + " hrs " + mins + " mins";
    }



    /**
     * Requests the map asynchronously from the fragment with id map, and onMapReady stores the
     * result. The request is skipped when a map is already held.
     */
    private void initializeMap() {
        if (mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Builds the error-count call for the car and currDate. The callback stores the count for
     * showErrors and colours the engine card: a count above 0 gives red text, a red engine icon
     * and "Needs Attention", while 0 gives green and "Good".
     */
    private CarIQAPI getErrorCount() {

        // Each APIDefinition names a service method as a string followed by its arguments; unlike
        // the other single-car calls, this one also passes currDate.
        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCount", authHeader, Long.parseLong(carId), currDate);
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                // success() runs before the card is filled, so the first answer of a load reveals
                // the content.
                success();

                ErrorCountResponseModel errorCount = (ErrorCountResponseModel) responseObject;

                OverallSummaryActivity.this.errorCount = errorCount.getErrorCount();

                int textColor = 0;
                String status = "";

                if (OverallSummaryActivity.this.errorCount > 0) {
                    textColor = ContextCompat.getColor(mContext, R.color.score_red);
                    status = "Needs Attention";
                    tvErrorCount.setTextColor(textColor);
                    tvErrorStatus.setTextColor(textColor);
                    ivEngine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dash_engine_red));
                } else {
                    textColor = ContextCompat.getColor(mContext, R.color.score_green);
                    status = "Good";
                    tvErrorCount.setTextColor(textColor);
                    tvErrorStatus.setTextColor(textColor);
                    ivEngine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dash_engine_green));
                }

                tvErrorCount.setText(OverallSummaryActivity.this.errorCount + " errors");
                tvErrorStatus.setText(status);

            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Stores the device position from LocationMgr for navigate; no other method reads it.
     */
    @Override
    public void onLocationFetched(Location location) {
        currentLocation = location;
    }

    /**
     * The highest distance arrives as a string. It is parsed, rounded to a whole number and put
     * into the dist_value template; for example, "123.6" becomes "124".
     */
    private CarIQAPI getHighestDistanceInADay() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getHighestDistanceInDay", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                DistanceTravelledInADayResponseModel highestDistanceInADay = (DistanceTravelledInADayResponseModel) responseObject;
                String highestDistance = Long.toString(Math.round(Double.parseDouble(highestDistanceInADay.getHighestDistance())));
                String value = String.format(getString(R.string.dist_value), highestDistance);
                tvLongestDistance.setText(value);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * The longest travel time is rounded before it is formatted into time_in_car_value; for
     * example, 3.5 becomes 4.
     */
    private CarIQAPI getLongestTimeTraveled() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getLongestTimeTraveled", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                LongestTimeTraveledResponseModel longestTime = (LongestTimeTraveledResponseModel) responseObject;
                long longestTimeTraveled = Math.round(longestTime.getLongestTimeTravelled());
                String value = String.format(getString(R.string.time_in_car_value), Long.toString(longestTimeTraveled));
                tvLongestTime.setText(value);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Both the commute and its percentile are rounded, and the percentile gets a " %" suffix
     * before formatting; for example, 72.4 shows as "72 %" in the avg_commute text.
     */
    private CarIQAPI getAvgDailyCommuteAndPercentile() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getAvgDailyCommuteAndPercentile", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                AvgDailyCommuteResponseModel averageDailyCommute = (AvgDailyCommuteResponseModel) responseObject;
                long avgDailyCommute = Math.round(averageDailyCommute.getAvgCommute());
                long percentile = Math.round(averageDailyCommute.getPercentile());
                String value = String.format(getString(R.string.avg_daily_commute_value), Long.toString(avgDailyCommute));
                String subtext = String.format(getString(R.string.avg_commute), percentile + " %");
                tvAvgDailyCommute.setText(value);
                tvAvgDailyCommuteSubText.setText(subtext);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Uses the same rounding as the commute card: average speed and percentile are rounded, and
     * the percentile gets a " %" suffix.
     */
    private CarIQAPI getAvgSpeedAndPercentile() {


        APIDefinition apiDefinition = new APIDefinition(mService, "getAvgSpeedAndPercentile", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                AvgSpeedResponseModel avgSpeedAndPercentile = (AvgSpeedResponseModel) responseObject;
                long avgSpeed = Math.round(avgSpeedAndPercentile.getAvgSpeed());
                long percentile = Math.round(avgSpeedAndPercentile.getPercentile());
                String value = String.format(getString(R.string.avg_speed_value), Long.toString(avgSpeed));
                String subtext = String.format(getString(R.string.avg_speed), percentile + " %");
                tvAvgSpeed.setText(value);
                tvAvgSpeedSubText.setText(subtext);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Chooses one servicing message. Overdue days take precedence: days -3 shows the overdue-days
     * text with 3, whatever the km value is. Otherwise a negative km value shows the
     * overdue-distance text with its absolute value, and if neither is negative, both remaining km
     * and days fill servicing_due. Both values arrive as strings and are parsed as ints;
     * Html.fromHtml lets the templates carry markup.
     */
    private CarIQAPI getNextServiceDue() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getNextServiceDue", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                NextServiceDueResponseModel nextServiceDue = (NextServiceDueResponseModel) responseObject;
                int numberOfKMs = Integer.parseInt(nextServiceDue.getKmValue());
                int numberOfDays = Integer.parseInt(nextServiceDue.getNumberOfDays());

                Spanned text = null;
                if (numberOfDays < 0) {
                    text = Html.fromHtml(String.format(getString(R.string.servicing_overdue_days), "" + (numberOfDays * -1)));
                } else if (numberOfKMs < 0) {
                    text = Html.fromHtml(String.format(getString(R.string.servicing_overdue_distance), "" + (numberOfKMs * -1)));
                } else
                    text = Html.fromHtml(String.format(getString(R.string.servicing_due), "" + numberOfKMs, "" + numberOfDays));

                tvServicing.setText(text);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * The response is an untyped list covering prevWeekDate to currDate. GraphEngineFactory picks
     * an engine for that list, and the engine turns it into GraphData for setGraph.
     */
    private CarIQAPI getTravelTimePerDay() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimePerDay", authHeader, Long.parseLong(carId), prevWeekDate, currDate);
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                List traveledTimePerDay = (List) responseObject;
                GraphEngineFactory graphEngineFactory = new GraphEngineFactory();
                GraphEngineIf graphEngine = graphEngineFactory.getGraphEngine(traveledTimePerDay);
                GraphData graphData = graphEngine.processGraphData(traveledTimePerDay);
                setGraph(graphData);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Here the two dates come before the car id, unlike in getTravelTimePerDay. The top speed is
     * rounded before formatting.
     */
    private CarIQAPI getCarSpeedDetail() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getCarSpeedDetail", authHeader, prevWeekDate, currDate, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                CarSpeedDetailResponseModel carSpeedDetail = (CarSpeedDetailResponseModel) responseObject;
                long maxSpeed = Math.round(carSpeedDetail.getMaxSpeed());
                String value = String.format(getString(R.string.top_speed_value), Long.toString(maxSpeed));
                tvTopSpeed.setText(value);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Today's distance is rounded. Times under one hour are shown in minutes, otherwise in whole
     * hours; for example, 0.75 gives 45 with the minutes label, and 2.4 gives 2 with the hours
     * label.
     */
    private CarIQAPI getTravelTimeAndDistanceForToday() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getTravelTimeAndDistanceForToday", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                success();

                TravelTimeResponseModel todaysTravelTimeAndDistance = (TravelTimeResponseModel) responseObject;
                long dist = Math.round(todaysTravelTimeAndDistance.getDistance());
                tvDistance.setText("" + dist);
                double hoursFraction = todaysTravelTimeAndDistance.getHours();
                long hours = 0;
                String label = "";
                if (hoursFraction < 1) {
                    label = getString(R.string.minutes);
                    hours = Math.round(hoursFraction * 60);
                } else {
                    label = getString(R.string.hours);
                    hours = Math.round(hoursFraction);
                }
                tvHours.setText("" + hours);
                tvHoursLabel.setText(label);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Logs the health response, reveals the content through success(), keeps the car score when
     * present and passes the voltage to setBatteryValue for the battery card.
     */
    private CarIQAPI getHealth() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getCarHealthDetail", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {

                CarHealthDetailResponseModel car = (CarHealthDetailResponseModel) responseObject;

                LOGI(TAG, "Health callback  " + car.toString());
                success();

                double voltageVal = car.getVoltage();
                car.getBatteryStatus();
                String scr = car.getCarScore();

                // An empty or missing score leaves the previous score value in place.
                if (scr != null && !scr.isEmpty()) {
                    score = Double.parseDouble(scr);
                }

                OverallSummaryActivity.this.setBatteryValue(voltageVal);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Removes everything drawn on the map, if the map is ready, so each reload ends with a single
     * pin.
     */
    private void mapCleanup()
    {
        if(mMap != null) mMap.clear();
    }

    /**
     * Clears the map while the call is built. On response it resolves an address, formats the
     * timestamp, stores the coordinates and drops a pin. This callback never calls success(), so
     * it cannot reveal the content by itself; it only resets forceRefresh.
     */
    private CarIQAPI getLocation() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getLastLocationDetail", authHeader, Long.parseLong(carId));
        mapCleanup();
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                LastLocationResponseModel lastLocationDetail = (LastLocationResponseModel) responseObject;
                LOGI(TAG, "location callback  " + lastLocationDetail.toString());

                forceRefresh = false;

                String address = "";
                String time = null;
                String latitude = lastLocationDetail.getLatitude();
                String longitude = lastLocationDetail.getLongitude();

                // The address is looked up only when both coordinates are present; otherwise the
                // address text is set to empty, replacing any earlier address.
                if (latitude != null && longitude != null) {
                    LatLng location = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    try {
                        address = Utils.getLocationDetails(OverallSummaryActivity.this, location);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                tvLastSeenAddress.setText(address);

                MarkerInfo markerInfo = null;
                try {
                    // The timestamp is reformatted from "yyyy-MM-dd HH:mm:ss" to day and short
                    // month; if parsing fails, time stays null and is passed on as null.
                    time = DateUtil.convertDateFormat(lastLocationDetail.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss", "dd MMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (latitude!=null && longitude!=null) {
                    // Coordinates are cut to four decimals with floor, for ResolveLocation only.
                    // 18.52047 becomes 18.5204, while -73.98567 becomes -73.9857, because floor
                    // rounds toward negative infinity. The map pin and the stored lat and lng use
                    // the full strings.
                    double updatedLat = Math.floor(Double.parseDouble(latitude) * 10000) / 10000;
                    double updatedLng = Math.floor(Double.parseDouble(longitude) * 10000) / 10000;
                    LOGD(TAG, "Latitude " + updatedLat + "\t Long " + updatedLng);
                    markerInfo = ResolveLocation.getLocationInfo(updatedLat, updatedLng, time, mContext);

                    // This is the only place lat and lng are set, so share and navigate keep the
                    // last good position when a response lacks coordinates.
                    OverallSummaryActivity.this.lat = latitude;
                    OverallSummaryActivity.this.lng = longitude;

                    setUpMap(Double.parseDouble(latitude), Double.parseDouble(longitude), markerInfo);
                }

            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Puts the screen into the loading state. It clears the loaded gate so that the next success()
     * can reveal content, shows the progress bar, and hides the error view and the content.
     */
    private void preExecute() {
        isDashboardLoaded = false;
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        svContainer.setVisibility(View.GONE);
    }

    /**
     * Ten of the fourteen callbacks call this method, but only the first call after preExecute
     * acts. That call hides the progress bar and error view, shows the content, enables
     * pull-to-refresh and clears forceRefresh.
     */
    private void success() {

        if(isDashboardLoaded )
            return;
        isDashboardLoaded = true;
        forceRefresh = false;
        pbLoading.setVisibility(View.GONE);
        swipeRefreshContainer.setEnabled(true);
        evError.setVisibility(View.GONE);
        svContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error view with the message only while no callback has succeeded in this load;
     * once content is visible, the caller only logs the message. View changes go through
     * runOnUiThread, which runs them at once on the UI thread and posts them from any other
     * thread.
     */
    private void error(final String errorMessage) {

        if(isDashboardLoaded )
            return;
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

    /**
     * Shares the car's last position as a maps link through the system chooser; without stored
     * coordinates it shows a message instead.
     */
    @OnClick(R.id.bt_share_location)
    public void shareLocation() {

        if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
            CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again!");
            return;
        }

        String mapsURLAddress = "http://maps.google.com/maps?saddr=" + lat + "," + lng;

        final String message = "Here is my location \n " + mapsURLAddress;

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * When the device location is known, opens the maps app with a driving route from the device
     * (saddr) to the car (daddr); otherwise the link holds only the car's coordinates. The intent
     * names the maps activity class explicitly, so when that app is missing, startActivity throws
     * and the snackbar asks the user to install it.
     */
    @OnClick(R.id.bt_navigate)
    public void navigate() {
        if (StringUtils.isNullOrEmpty(lat) || StringUtils.isNullOrEmpty(lng)) {
            CustomMessage.showMessage(mContext, "Location not found. Please refresh and try again!");
            return;
        }

        String mapsURLAddress = "http://maps.google.com/maps?saddr=" + lat + "," + lng;

        if (currentLocation != null)
            mapsURLAddress = "http://maps.google.com/maps?saddr=" + currentLocation.getLatitude() + ","
                    + currentLocation.getLongitude() + "&daddr=" + lat + ","
                    + lng + "&mode=d";

        try {
            Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsURLAddress));

            googleIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

            startActivity(googleIntent);

        } catch (Exception e) {
            e.printStackTrace();
            showSnackBar("Google map app not found, Please install!", "OK", null);
        }

    }

    /**
     * With errors, opens the details screen and posts the codes as a sticky event, which stays
     * available for that screen to receive when it registers, even though it is posted after
     * startActivity. With zero errors, only a message is shown.
     */
    @OnClick(R.id.ll_errors)
    public void showErrors() {

        if (errorCount > 0) {

            startActivity(new Intent(mContext, CarErrorDetailsActivity.class));
            EventBus.getDefault().postSticky(new ErrorsListEvent(errorCodes));
        }
    else
        {
            CustomMessage.showMessage(mContext, "No errors");
        }

    }

    /**
     * Stores the code list for showErrors and resets forceRefresh; it does not call success(), so
     * it never reveals the content.
     */
    private CarIQAPI getErrors() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getErrorCodes", authHeader, Long.parseLong(carId));
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                errorCodes = (List<String>) responseObject;
                forceRefresh = false;
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Colours the economy card by the weekly saving: 0 or more is green with "approx. Saved ", and
     * a negative value is red with "approx. Overshot". The amount goes through
     * Utils.doubleToStringWithComma in string form and is prefixed with the R.string.Rs text and a
     * space.
     */
    private CarIQAPI getWeeklyEconomyDetails() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getWeeklyEconomyDetails", authHeader, Long.parseLong(carId), "NOW");
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {
                DriverEconomyBean driverEconomyBean = (DriverEconomyBean) responseObject;
                double savings = driverEconomyBean.getSaving();
                String savingsStr = Utils.doubleToStringWithComma(String.valueOf(savings));
                int textColor = 0;
                String status = "";

                if (savings >= 0) {
                    textColor = ContextCompat.getColor(mContext, R.color.score_green);
                    tvEconomyStatus.setTextColor(textColor);
                    tvEconomyValue.setTextColor(textColor);
                    status = "approx. Saved ";
                } else {
                    textColor = ContextCompat.getColor(mContext, R.color.score_red);
                    tvEconomyStatus.setTextColor(textColor);
                    tvEconomyValue.setTextColor(textColor);
                    status = "approx. Overshot";
                }

                tvEconomyStatus.setText(status);
                String value = getString(R.string.Rs) + " " + savingsStr;
                tvEconomyValue.setText(value);
            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Puts the spent-on-fuel amount, formatted the same way as the weekly saving, into the fuel
     * card; like the weekly call, it neither calls success() nor touches forceRefresh.
     */
    private CarIQAPI getDailyEconomyDetails() {

        APIDefinition apiDefinition = new APIDefinition(mService, "getDailyEconomyDetails", authHeader, Long.parseLong(carId), "NOW");
        return new CarIQAPI(apiDefinition, new PelteRiaBaseActivity.BaseAPICallback() {
            @Override
            protected void processResponse(Object responseObject) {

                DriverEconomyBean driverEconomyBean = (DriverEconomyBean) responseObject;
                double spentOnFuel = driverEconomyBean.getSpentOnFuel();
                String spentOnFuelStr = Utils.doubleToStringWithComma(String.valueOf(spentOnFuel));
                tvFuelAmount.setText(spentOnFuelStr);

            }
        }, forceRefresh, CacheStorage.getInstance());
    }

    /**
     * Both the full-summary button and the details text open DriverSummaryActivity.
     */
    @OnClick({R.id.bt_view_full_summary, R.id.tv_details})
    public void viewEconomyDetails() {
        startActivity(new Intent(mContext, DriverSummaryActivity.class));
    }


    /**
     * Maps voltage to three bands with strict thresholds: above 11.5 is green "Good", above 9.0 up
     * to 11.5 is yellow "OK", and 9.0 or lower is red "Bad". So 12.1 is Good, exactly 11.5 is OK
     * and exactly 9.0 is Bad. The raw double is shown with a " v" suffix, for example "12.1 v".
     */
    private void setBatteryValue(double batteryValue) {

        tvBattValue.setText(batteryValue + " v");
        if (batteryValue > 11.5) {
            tvBattValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_green));
            tvBattStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_green));
            tvBattStatus.setText("Good");
            ivBatt.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dash_battery_green));
        } else if (batteryValue > 9.0) {
            tvBattStatus.setText("OK");
            tvBattStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_yellow));
            tvBattValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_yellow));
            ivBatt.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dash_battery_yellow));
        } else {
            tvBattStatus.setText("Bad");
            tvBattStatus.setTextColor(ContextCompat.getColor(mContext, R.color.score_red));
            tvBattValue.setTextColor(ContextCompat.getColor(mContext, R.color.score_red));
            ivBatt.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dash_battery_red));
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }
}
