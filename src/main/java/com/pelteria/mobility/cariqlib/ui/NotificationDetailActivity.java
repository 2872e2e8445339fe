/*
 * Shows the details of one vehicle alert: a map marker, a "detected on" time and place line, and
 * optional speed, RPM and engine-load rows. The intent extras choose one of two paths. With
 * "vehicleId", onCreate starts an AsyncPidDetails task, which fetches the readings from the alerts
 * service and fills the views in postExecuteBackgroundTask. With "latitude", onMapReady calls
 * getAlertDetails, which uses the location and log time carried in the extras. The map loads
 * asynchronously and the task may finish before or after it, so both onMapReady and the task's
 * post-execute step call setUpMap, which does nothing until mMap is set.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.NotificationDetailBean;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GetPidResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.AlertsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.ui.models.MarkerInfo;
import com.pelteria.mobility.cariqlib.uiinterface.AlertsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.ResolveLocation;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import tr.xip.errorview.ErrorView;

public class NotificationDetailActivity extends BaseActivity implements
        OnMapReadyCallback
{
    //region the class variables
    @BindView(R2.id.tvTime) TextView           tvTime;
    /**
     * These view fields are filled by NotificationDetailActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R2.id.tvRPM)  TextView           tvRPM;
    @BindView(R2.id.tvSpeed) TextView          tvSpeed;
    @BindView(R2.id.tvEngineLoad) TextView     tvEngineLoad;
    @BindView(R2.id.pbLoading) ProgressBar     pbLoading;
    @BindView(R2.id.evError) ErrorView         evError;
    @BindView(R2.id.llContainer) LinearLayout  llContainer;
    @BindView(R2.id.svContainer) ScrollView    svContainer;
    @BindView(R2.id.llSpeed) LinearLayout      llSpeed;
    @BindView(R2.id.llEngineLoad) LinearLayout llEngineLoad;
    @BindView(R2.id.llRPM) LinearLayout        llRPM;

    /**
     * Created in onCreate; the background task uses it to fetch the reading.
     */
    private AlertsInterface    mService;
    private GoogleMap          mMap;
    /**
     * Latest task started by startTask; if the map becomes ready after that task has finished,
     * onMapReady reads its location and marker info from here.
     */
    private AsyncPidDetails    mDetailTask;

    /**
     * Latest readings copied in by the task; 0 means no reading, and both setValue and isValidData
     * treat it that way.
     */
    private long speed = 0;
    private long rpm = 0;
    private long engineLoad = 0;
    /**
     * Read from preferences in onCreate; when false, the readings panel stays hidden even if
     * readings exist.
     */
    private boolean hasDevice;
    /**
     * Intent extras: "vehicleId" and "pid" feed the fetch, "latitude", "longitude" and "logtime"
     * feed the local path, and "alertType" feeds the title. getScreenName also reassigns this
     * field.
     */
    private Bundle bundle;
    //endregion

    /*--------------------------------------------------------------------------
            onCreateOptionsMenu(Menu menu)
    ----------------------------------------------------------------------------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_pid_detail, menu);
        return true;
    }//end onCreateOptionsMenu

    /*--------------------------------------------------------------------------
            onOptionsItemSelected(MenuItem item)
    ----------------------------------------------------------------------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }//end onOptionsItemSelected

    /*--------------------------------------------------------------------------
            onMapReady(GoogleMap googleMap)
    ----------------------------------------------------------------------------*/
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // The map is stored first so that setUpMap, called from either branch, can draw on it.
        mMap = googleMap;
        // Extras with a location take the local path. Otherwise the marker is drawn here only if
        // the fetch has already finished and set mInfo; if it has not, postExecuteBackgroundTask
        // draws it later.
        if(bundle.containsKey("latitude"))
        {
            getAlertDetails();
        }
        else if(mDetailTask != null && mDetailTask.mInfo != null)
            setUpMap(mDetailTask.mLat, mDetailTask.mLong, mDetailTask.mInfo);
    }//end onMapReady

    /*--------------------------------------------------------------------------
            setData()
    ----------------------------------------------------------------------------*/
    private void setData()
    {
        // Each row shows its value with a unit, or is hidden when the value is 0.
        setValue(speed, tvSpeed, " Kms/Hr", llSpeed);
        setValue(engineLoad, tvEngineLoad, " Percent", llEngineLoad);
        setValue(rpm, tvRPM, " RPM", llRPM);
    }//end setData

    /*--------------------------------------------------------------------------
            setValue(long value, TextView textView, String tag, LinearLayout linearLayout)
    ----------------------------------------------------------------------------*/
    private void setValue(long value, TextView textView, String tag, LinearLayout linearLayout)
    {
        // Example: speed 62 gives "62 Kms/Hr", while speed 0 hides llSpeed instead of showing "0
        // Kms/Hr".
        if(value != 0)
            textView.setText(value + tag);
        else
            linearLayout.setVisibility(View.GONE);
    }//end setValue

    /*--------------------------------------------------------------------------
            initializeMap()
    ----------------------------------------------------------------------------*/
    private void initializeMap()
    {
        // The map fragment is looked up in the layout set in onCreate, so this must run after
        // setContentView; the map itself arrives later in onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }//end initializeMap

    /*--------------------------------------------------------------------------
            setUpMap(final double latitude, final double longitude, final MarkerInfo info)
    ----------------------------------------------------------------------------*/
    private void setUpMap(final double latitude, final double longitude, final MarkerInfo info)
    {
        // Before onMapReady has run, the call is skipped; the other caller draws the marker once
        // both the map and the data exist.
        if (mMap != null)
        {
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions mp = new MarkerOptions();
            mp.position(latLng);
            mp.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
            mMap.addMarker(mp);

            // Zooms to level 12 and keeps the current tilt and bearing; the animation lasts 2000
            // ms and has no completion callback.
            CameraPosition cameraPosition = new CameraPosition(latLng, 12,
                    mMap.getCameraPosition().tilt,
                    mMap.getCameraPosition().bearing);
            mMap.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    2000, null);
        }
    }//end setUpMap

    /*--------------------------------------------------------------------------
            onCreate()
    ----------------------------------------------------------------------------*/
    @Override
    protected void onCreate()
    {
        // The layout must be set before initializeMap looks up the map fragment.
        setContentView(R.layout.activity_notification_detail);

        mService = new AlertsServiceImpl();

        initializeMap();
        FirebaseEventManager.logFirebaseEvent(NotificationDetailActivity.this, FirebaseEvents.NOTIFICATION_DETAILS_PAGE_VIEWED.name(), new Bundle());

        hasDevice = Preferences.getBoolean(UserSessionEnum.HAS_DEVICE.name());
        // Retry reruns the fetch with the same extras.
        evError.setOnRetryListener(new ErrorView.RetryListener()
        {
            @Override
            public void onRetry()
            {
                startTask();
            }
        });

        // onMapReady reads this bundle, so it has to be set before the map callback arrives.
        // Without "vehicleId", no fetch starts and the screen relies on the location path in
        // onMapReady.
        bundle = getIntent().getExtras();
        if(bundle.containsKey("vehicleId"))
            startTask();

    }//end onCreate

    /*--------------------------------------------------------------------------
            onEvent(NotificationDetailBean notificationDetailBean)
    ----------------------------------------------------------------------------*/
    public void onEvent(NotificationDetailBean notificationDetailBean)
    {
        // The bean's pid only decides whether to reload; the request still uses the vehicleId and
        // pid from the intent extras.
        if (notificationDetailBean.getPid() != null)
            startTask();
    }//end onEvent


    /*--------------------------------------------------------------------------
            startTask()
    ----------------------------------------------------------------------------*/
    private void startTask()
    {
        // A missing "pid" extra reads as 0 through Bundle.getLong's default. Each call replaces
        // mDetailTask, so onMapReady sees only the most recent task.
        mDetailTask = new AsyncPidDetails(bundle.getLong("vehicleId"),
                bundle.getLong("pid"));
        mDetailTask.execute();
    }//end startTask

    @Override
    protected void onResumeActivity()
    {

    }

    @Override
    protected void onBackPressedActivity()
    {

    }

    /*--------------------------------------------------------------------------
            getScreenName()
    ----------------------------------------------------------------------------*/
    @Override
    protected String getScreenName()
    {
        // Builds the title from "alertType". A type containing "Speed" uses the overspeed string,
        // and any other type gets a suffix, e.g. "Idling" becomes "Idling Alert Details". Without
        // extras, the title is empty.
        bundle = getIntent().getExtras();
        String alertType = "";
        if(bundle != null)
        {
            alertType = bundle.getString("alertType");
            if(alertType.contains("Speed"))
                alertType = this.getString(R.string.overspeed_alert_details);
            else
                alertType = alertType + " Alert Details";
        }
        return alertType;
    }//end getScreenName

    /*--------------------------------------------------------------------------
            getAlertDetails()
    ----------------------------------------------------------------------------*/
    private void getAlertDetails()
    {
        try
        {
            // This path makes no server call: the location and log time come from the extras, and
            // only the location text is resolved here.
            double lat = bundle.getDouble("latitude");
            double lon = bundle.getDouble("longitude");
            String time = bundle.getString("logtime");

            String dateTime = DateUtil.getLocalDateTime(time, "yyyy-MM-dd HH:mm:ss",
                    "MMM dd, yyyy hh:mm a");
            String location = ResolveLocation.getLocationInfo(lat, lon, mContext);
            tvTime.setText(Utils.getHtmlStyledString(String.format(getString(R.string.detected_on_near), dateTime, location)));
            // Shows the main container but hides the readings panel, since this path has no speed,
            // RPM or engine-load values.
            evError.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
            svContainer.setVisibility(View.GONE);

            // The marker info uses the short "dd MMM" form of the same log time.
            MarkerInfo markerInfo = ResolveLocation.getLocationInfo(lat, lon,
                    DateUtil.convertDateFormat(time, "yyyy-MM-dd HH:mm:ss",
                            "dd MMM"), mContext);

            setUpMap(bundle.getDouble("latitude"),
                    bundle.getDouble("longitude"), markerInfo);
        }
        catch (Exception e)
        {
            // Any exception is only printed, and the views keep whatever state was set before it
            // was thrown.
            e.printStackTrace();
        }
    }//end getAlertDetails

    /*--------------------------------------------------------------------------
            isValidData()
    ----------------------------------------------------------------------------*/
    public boolean isValidData()
    {
        // True when at least one reading is non-zero; when all three are 0, the readings panel is
        // hidden.
        if(speed != 0 || rpm != 0 || engineLoad != 0)
            return true;
        else
            return false;
    }//end isValidData

    /* Async task to get pid details */
    private class AsyncPidDetails extends PelteRiaAsyncTask
    {
        private long carId = 0;
        private long pidCode = 0;
        private String errorMessage = "";
        private String time = "";
        private String address ="";
        GetPidResponseModel mNotificationDetail;
        /**
         * These stay 0 when the response has no usable coordinates, and postExecuteBackgroundTask
         * reads (0, 0) as no location.
         */
        private double mLat = 0;
        private double mLong = 0;
        /**
         * Set only on success in postExecuteBackgroundTask; onMapReady checks it to tell whether
         * the task has finished.
         */
        private MarkerInfo mInfo;

        /* Private constructor to initialize class properties*/
        private AsyncPidDetails(long carId, long pidCode)
        {
            this.carId = carId;
            this.pidCode = pidCode;
        }//end constructor

        @Override
        protected void preExecuteBackgroundTask() throws Exception
        {
            // Turns the spinner on and hides the content and the error view while the request
            // runs.
            pbLoading.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
            evError.setVisibility(View.GONE);
        }//end preExecuteBackgroundTask

        @Override
        protected String getTaskName()
        {
            return null;
        }

        @Override
        protected Object executeBackgroundTask(Object... voids) throws Exception
        {
            // The auth header is read on every run and sent with the pid and car id.
            String token = Utils.getAuthHeader();
            mNotificationDetail = mService.getPidDetail(token, pidCode, carId);
            if (mNotificationDetail != null)
            {
                // Each reading is copied only when present, so a missing one keeps its previous
                // value, which is 0 on the first run. Speed goes through intValue() first, which
                // drops any fraction; rpm and engine load are rounded from the double value, e.g.
                // 2499.6 becomes 2500.
                if (mNotificationDetail.getSpeed() != null)
                    speed = Math.round(mNotificationDetail.getSpeed().intValue());
                if (mNotificationDetail.getRpm() != null)
                    rpm = Math.round(mNotificationDetail.getRpm().doubleValue());
                if (mNotificationDetail.getEngineLoad() != null)
                    engineLoad = Math.round(mNotificationDetail.getEngineLoad().doubleValue());


                // The "MMM dd, yyyy hh:mm a" form is what the detected-on line shows.
                time = DateUtil.getLocalDateTime(mNotificationDetail.getItsTimeStamp(), "yyyy-MM-dd HH:mm:ss",
                        "MMM dd, yyyy hh:mm a");
                String lat = mNotificationDetail.getLatitude();
                String lon = mNotificationDetail.getLongitude();
                // Both coordinates must be present and non-empty; otherwise mLat and mLong stay 0.
                if(lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty())
                {
                    mLat = Double.parseDouble(lat);
                    mLong = Double.parseDouble(lon);
                }
            }
            // Returns true whenever no exception is thrown and the service returned a response.
            return mNotificationDetail != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) throws Exception
        {
            // The Boolean comes from executeBackgroundTask's return value.
            Boolean status = (Boolean) o;
            // unbind in the binding class sets the views to null, so a task that finishes after
            // unbinding stops here instead of touching the views.
            if (pbLoading == null) return;

            System.out.println("In post execute of get error detail");
            pbLoading.setVisibility(View.GONE);
            if (status)
            {
                System.out.println("success");
                evError.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);

                try
                {
                    // Resolves the address from the parsed coordinates; on failure, an alert is
                    // shown and address stays empty.
                    address = Utils.getLocationDetails(NotificationDetailActivity.this, new LatLng(mLat, mLong));

                }
                catch (Exception e)
                {
                    showAlert(getString(R.string.weak_network), getString(R.string.unable_to_resolve_address));
                    e.printStackTrace();
                }

                // The marker title is the server time stamp in the "dd MMM" form.
                String name = DateUtil.convertDateFormat(mNotificationDetail.getServerTimeStamp(),
                        "yyyy-MM-dd HH:mm:ss", "dd MMM");
                mInfo = new MarkerInfo(name, address);
                // (0, 0) means no coordinates were parsed, so the line leaves out the place.
                if(mLat == 0 && mLong == 0)
                    tvTime.setText(Utils.getHtmlStyledString(String.format(getString(R.string.detected_on), time)));
                else
                    tvTime.setText(Utils.getHtmlStyledString(String.format(getString(R.string.detected_on_near), time, address)));

                // The readings panel is shown only when some reading is non-zero and the user has
                // a device; otherwise it is hidden.
                if(isValidData())
                {
                    if(hasDevice)
                        setData();
                    else
                        svContainer.setVisibility(View.GONE);
                }
                else
                    svContainer.setVisibility(View.GONE);

                // Draws the marker if the map is already ready; if it is not, onMapReady does it
                // later from mInfo.
                if(mInfo != null)
                    setUpMap(mLat, mLong, mInfo);
            }
            else
            {
                System.out.println("Failure");
                // On failure, the content is hidden and the error view is shown; its retry action
                // calls startTask.
                llContainer.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
            }
        }//end postExecuteBackgroundTask
    }//end AsyncPidDetails
}//end NotificationDetailActivity
