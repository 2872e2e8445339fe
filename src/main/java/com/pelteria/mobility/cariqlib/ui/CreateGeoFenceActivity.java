/*
 * Lets the user draw, resize and save a rectangular geofence on a Google map. The starting corners
 * come from the intent extras or, when Preferences says a geofence is saved, from a settings fetch
 * run by AsyncGeoFenceSetting. initUI turns the corners into a centre, a height and a width, and
 * createGeofence turns that centre and those sizes back into corners, which drawGeoFence paints. A
 * long press moves the centre and the two seek bars change the sides; each of these redraws around
 * selectedPoint. Back and Save both post the current corners as sticky EventBus events, and Save
 * also posts the alert request and starts GeoFenceService.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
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
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import de.greenrobot.event.EventBus;

/**
 * Editor for a rectangular geofence. maxLat/maxLong hold the north-east (max) corner and minLat/minLong
 * the south-west (min) corner; height and width are sides in km.
 */
public class CreateGeoFenceActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R2.id.rlHeight)
    public RelativeLayout rlHeight;
    @BindView(R2.id.rlWidth)
    public RelativeLayout rlWidth;
    @BindView(R2.id.sbheight)
    public SeekBar sbHeight;
    @BindView(R2.id.sbwidth)
    public SeekBar sbWidth;
    @BindView(R2.id.tvheight)
    public TextView tvHeight;
    @BindView(R2.id.tvwidth)
    public TextView tvWidth;

    private GoogleMap googleMap;
    /**
     * Box sides in km; each seek bar sets its side to 1 + progress.
     */
    private double height = 1;
    private double width = 1;
    /**
     * Distance from the centre to a corner, handed to MapUtil; it is computed from half of each
     * side.
     */
    private double diagonal = 0;
    private double centerAngle;
    /**
     * Angles in degrees used to step from the centre to the max and min corners; swAngle is always
     * neAngle + 180.
     */
    private double neAngle;
    private double swAngle;
    /**
     * Current corners. A value of 0 means unset, and initUI treats equal max and min values as
     * having no area.
     */
    private double maxLat = 0;
    private double maxLong = 0;
    private double minLat = 0;
    private double minLong = 0;
    private double centerLat = 0;
    private double centerLon = 0;
    /**
     * Alert options sent with the save request. The fetched settings overwrite them in
     * setValToComponent; totalMinutes is sent as 1440 because nothing here changes it.
     */
    private boolean isEmail = false;
    private boolean isSMS = false;
    private int totalMinutes = 1440;
    private boolean isGeoAlert = false;
    private boolean isPushNoti = false;
    /**
     * Read in onCreate; decides whether initUI runs when the map is ready or after the fetch.
     */
    private Boolean isGeofenceSet = false;
    /**
     * Centre of the box; every redraw from a long press or a seek bar uses it.
     */
    private LatLng selectedPoint;
    private GeoFenceResponseModel responseModel;
    private AsyncGeoFenceSetting asyncGeoFenceSetting;
    private long carId;
    private String authHeader;
    private UserCarSettingInterface geoFenceAlertService;


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_geo_fence);

        //log event for firebase
        Bundle bundle=new Bundle();
        FirebaseEventManager.logFirebaseEvent(CreateGeoFenceActivity.this, FirebaseEvents.CONFIGURE_GEOFENCE_EDIT_PAGE_VIEWED.name(),
                bundle);

        Intent intent = getIntent();


        // An extra equal to 0 is treated as absent, which leaves the field at its 0 default either
        // way.
        if (intent.getDoubleExtra("maxLat", 0) != 0)
            maxLat = intent.getDoubleExtra("maxLat", 0);

        if (intent.getDoubleExtra("maxLong", 0) != 0)
            maxLong = intent.getDoubleExtra("maxLong", 0);

        if (intent.getDoubleExtra("minLat", 0) != 0)
            minLat = intent.getDoubleExtra("minLat", 0);

        if (intent.getDoubleExtra("minLong", 0) != 0)
            minLong = intent.getDoubleExtra("minLong", 0);


        // The map arrives later in onMapReady, so nothing can be drawn yet.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.geoMap);
        mapFragment.getMapAsync(this);

        authHeader = Utils.getAuthHeader();
        isGeofenceSet = Preferences.getBoolean(AlertEnums.isGeofenceSet.name());
        String carIdStr = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        //If car id is not found, show error and close the screen
        if (carIdStr.isEmpty()) {
            // finish() only schedules the close, so the return below is what keeps Long.parseLong
            // from running on the empty string; the fetch task is still null at this point.
            redirect();
            CustomMessage.showMessage(mContext, "Car not found. Please re-login and try again!");
            return;
        }
        // Long.parseLong throws NumberFormatException if the stored id is not a decimal number.
        carId = Long.parseLong(carIdStr);

        /**
         * if Geofence is already set,
         *
         *  then call for AsyncTask
         *
         *  else, show default map setting.
         */
        if (isGeofenceSet) {
            // In this case the task's result, not onMapReady, calls initUI.
            asyncGeoFenceSetting = new AsyncGeoFenceSetting();
            asyncGeoFenceSetting.execute();
        }
    }

    /**
     * Cancels the fetch task, if one was started, then closes the screen.
     */
    private void redirect() {
        if (asyncGeoFenceSetting != null) asyncGeoFenceSetting.cancel(true);
        finish();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {
        // Hands the current corners to GeofenceData subscribers without saving them. The argument
        // order is maxLat, minLat, maxLong, minLong, which is not the field order.
        EventBus.getDefault().postSticky(new GeofenceData(maxLat, minLat, maxLong, minLong));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_geo_fence, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            EventBus.getDefault().postSticky(new GeofenceData(maxLat, minLat, maxLong, minLong));
            // Coordinates go into the request as strings by concatenation: 12.5 + "" gives "12.5".
            // The alert flags are the fetched ones or the field defaults.
            GeoFenceSettingRequestImpl geoFenceSettingRequest = new GeoFenceSettingRequestImpl(
                    maxLat + "", minLat + "",
                    maxLong + "", minLong + "", isEmail,
                    isSMS, totalMinutes, isGeoAlert,
                    isPushNoti);
            // Posted sticky before the service starts, so it stays available to subscribers that
            // register afterwards.
            EventBus.getDefault().postSticky(geoFenceSettingRequest);
            Intent intent = new Intent();
            intent.setClass(mContext, GeoFenceService.class);
            startService(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the saved geofence settings for carId using authHeader and applies them through
     * setValToComponent.
     */
    private class AsyncGeoFenceSetting extends PelteRiaAsyncTask {

        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() {
            // Indeterminate and not cancelable, so the user waits until postExecuteBackgroundTask
            // dismisses it.
            mProgress = ProgressDialog.show(mContext, "",
                    getString(R.string.pd_request), true, false);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            // Stores the response in the activity's responseModel field, which setValToComponent
            // reads later; the method returns true whatever the response holds.
            geoFenceAlertService = new UserCarSettingServiceImpl();
            responseModel = geoFenceAlertService.getGeoFenceSetting(authHeader, carId);
            return true;
        }


        @Override
        protected void postExecuteBackgroundTask(Object result) {
            final Boolean execStatus = (Boolean) result;

            // Dismissed before branching, so the dialog closes on either outcome.
            mProgress.dismiss();
            if (execStatus) {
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
     * Rebuilds all four corners around latLng from the current height and width. The diagonal
     * comes from the half-sides, so it spans centre to corner. For a 10 by 10 km box, neAngle is
     * atan(10/10) = 45° and swAngle is 225°, which puts the min corner opposite the max corner
     * through the centre.
     */
    private void createGeofence(LatLng latLng) {
        diagonal = MapUtil.calculateDiagonal(height / 2, width / 2);
        neAngle = Math.toDegrees(Math.atan(height / width));
        swAngle = 180 + neAngle;

        // Latitude comes first because calculateLong needs the new corner's latitude as well as
        // the start point.
        maxLat = MapUtil.calculateLat(latLng.latitude, neAngle, diagonal);
        maxLong = MapUtil.calculateLong(latLng.latitude, latLng.longitude, maxLat, neAngle, diagonal);

        minLat = MapUtil.calculateLat(latLng.latitude, swAngle, diagonal);
        minLong = MapUtil.calculateLong(latLng.latitude, latLng.longitude, minLat, swAngle, diagonal);

        drawGeoFence();
    }

    private void drawGeoFence() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // point1 to point4 are SE, NE, NW and SW. The polygon takes them in that order, so its
        // edges run round the perimeter.
        LatLng point1 = new LatLng(minLat, maxLong);
        LatLng point2 = new LatLng(maxLat, maxLong);
        LatLng point3 = new LatLng(maxLat, minLong);
        LatLng point4 = new LatLng(minLat, minLong);
        // The inclusion order does not matter; the bounds only grow to cover every point.
        addLocationToBuilder(builder, point3);
        addLocationToBuilder(builder, point1);
        addLocationToBuilder(builder, point4);
        addLocationToBuilder(builder, point2);


        if (googleMap != null) {
            // Clears earlier shapes so only the current box is shown.
            googleMap.clear();
            googleMap.addPolygon(new PolygonOptions().add(point1, point2, point3, point4)
                    .fillColor(Color.parseColor("#BBDEFB")))
                    .setStrokeColor(Color.parseColor("#2196F3"));
        }

        final LatLngBounds bounds = builder.build();

        if (googleMap != null) {
            // newLatLngBounds needs the map to be laid out, hence the wait for onMapLoaded. Each
            // call replaces the previous callback, so only the latest bounds are used.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Padding of 50 px around the box; the camera animation runs for 2000 ms.
                    int padding = 50;
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    googleMap.animateCamera(cu, 2000, null);
                }
            });
        }

    }

    /**
     * Copies the fetched settings into the fields and builds the UI from them.
     */
    private void setValToComponent() {

        isGeoAlert = responseModel.isGeoAlert();
        // Only maxLat is checked; the other three are parsed as given, and Double.parseDouble
        // throws on null or non-numeric text.
        if (responseModel.getMaxLat() != null && !responseModel.getMaxLat().isEmpty()) {
            maxLat = Double.parseDouble(responseModel.getMaxLat());
            maxLong = Double.parseDouble(responseModel.getMaxLong());
            minLat = Double.parseDouble(responseModel.getMinLat());
            minLong = Double.parseDouble(responseModel.getMinLong());
            findCenterPoint();

            // initUI below sets selectedPoint again in both of its branches.
            selectedPoint = new LatLng(maxLat, maxLong);
        }

        initUI();

        // The alert flags are read after initUI; drawing does not use them.
        isEmail = responseModel.isEmailAlertForGeoFencing();
        isSMS = responseModel.isSmsAlertForGeoFencing();
        isPushNoti = responseModel.isPushNoficationsForGeoAlert();
    }

    /**
     * Finds the centre by stepping half the diagonal from the south-west corner (minLat, minLong),
     * using the two side lengths measured between the corners.
     */
    public void findCenterPoint() {
        // Height is measured along the west edge (minLong) and width along the north edge
        // (maxLat).
        double heightKm = MapUtil.findDistance(maxLat, minLong, minLat, minLong);
        double widthKm = MapUtil.findDistance(maxLat, maxLong, maxLat, minLong);

        double diagonalCal = MapUtil.calculateDiagonal(widthKm / 2, heightKm / 2);
        double angle = Math.toDegrees(Math.atan(widthKm / heightKm));

        // This centerLat is a local that hides the field of the same name, which stays unchanged;
        // only selectedPoint receives the result.
        double centerLat = MapUtil.calculateLat(minLat, angle, diagonalCal);
        double centerLong = MapUtil.calculateLong(minLat, minLong, centerLat, angle, diagonalCal);

        selectedPoint = new LatLng(centerLat, centerLong);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_geo_fence);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (!isGeofenceSet) {
            initUI();
        }

        // A long press recentres the box at the pressed point, keeps the current sizes and shows
        // the height and width rows.
        this.googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng point) {
                selectedPoint = point;
                createGeofence(selectedPoint);

                rlHeight.setVisibility(View.VISIBLE);
                rlWidth.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Initialises the seek bars and draws the geofence from the current bounds, or a default one if no bounds are set.
     */
    private void initUI() {

        // Use the existing bounds when they span an area.
        if (maxLat != minLat && maxLong != minLong) {
            //finding distance between max lat and min lat
            height = MapUtil.findDistance(maxLat, minLong, minLat, minLong);

            //finding distance between max long and min long
            width = MapUtil.findDistance(maxLat, maxLong, maxLat, minLong);

            // Existing bounds show the size rows at once; the default branch leaves them until a
            // long press.
            rlHeight.setVisibility(View.VISIBLE);
            rlWidth.setVisibility(View.VISIBLE);

            // Progress p stands for 1 + p km. A measured 4.3 km gives progress ceil(3.3) = 4 and
            // the label ceil(4.3) = 5 km. These calls run before the listeners are attached, so
            // they do not trigger a redraw.
            sbHeight.setProgress((int) Math.ceil(height - 1));
            tvHeight.setText((int) Math.ceil(height) + " km");
            sbWidth.setProgress((int) Math.ceil(width - 1));
            tvWidth.setText((int) Math.ceil(width) + " km");

            // The centre is found by stepping the half-diagonal from the min corner at
            // atan(height/width) degrees. createGeofence then recomputes all four corners from it,
            // replacing the loaded values.
            diagonal = MapUtil.calculateDiagonal(height / 2, width / 2);
            centerAngle = Math.toDegrees(Math.atan(height / width));
            centerLat = MapUtil.calculateLat(minLat, centerAngle, diagonal);
            centerLon = MapUtil.calculateLong(minLat, minLong, centerLat, centerAngle, diagonal);

            selectedPoint = new LatLng(centerLat, centerLon);
            createGeofence(selectedPoint);

        } else {
            // Reached when the corners are all zero or the box is flat. The box is centred on
            // (maxLat, maxLong), for example (0, 0) when nothing was passed in, with 10 by 10 km
            // sides.
            selectedPoint = new LatLng(maxLat, maxLong);
            // Default geofence setting
            height = 10;
            width = 10;
            tvHeight.setText("10 km");
            tvWidth.setText("10 km");
            createGeofence(selectedPoint);

            if (googleMap != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        selectedPoint, 8));
        }

        // A max of 95 limits each side to 1 to 96 km. Because the max is set after setProgress,
        // ProgressBar clamps any larger progress to 95.
        sbHeight.setMax(95);
        // With no saved geofence, both bars start at the progress matching the drawn box.
        if (!Preferences.getBoolean(AlertEnums.isGeofenceSet.name())) {
            // For the 10 km default this sets progress 9, matching the labels.
            sbHeight.setProgress((int) Math.ceil(height - 1));
            sbHeight.refreshDrawableState();

            sbWidth.setProgress((int) Math.ceil(width - 1));
            sbHeight.refreshDrawableState();
        }

        sbHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 95 maps to 1 to 96 km. fromUser is ignored, so programmatic
                // progress changes also redraw.
                height = 1;
                height += progress;
                // Redraws around the unchanged centre, so the box grows or shrinks about
                // selectedPoint.
                createGeofence(selectedPoint);
                int roundedHeight = (int) Math.ceil(height);
                tvHeight.setText(roundedHeight + " km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbWidth.setMax(95);
        sbWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the height bar, applied to the width.
                width = 1;
                width += progress;
                createGeofence(selectedPoint);

                int roundedWidth = (int) Math.ceil(width);
                tvWidth.setText(roundedWidth + " km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * @param builder - instance of {@link LatLngBounds.Builder}, used for animating camera to show the polygon in boundary.
     * @param latLng  - latLng of point.
     */
    private void addLocationToBuilder(LatLngBounds.Builder builder, LatLng latLng) {
        // The MarkerOptions only carries the position; no marker is added to the map.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        builder.include(markerOptions.getPosition());
    }
}
