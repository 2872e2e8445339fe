/*
 * Shows one day's trip details: a header with date, duration and distance, a list of the day's
 * broken-up trips, and each trip's route drawn on a map. onCreate fills the header from intent
 * extras and starts BreakUpTripsTask, which loads the day's trips and builds one TripTrack per
 * trip. When that task completes it starts GoogleAddressResolver, which fills in missing addresses
 * and installs the list adapter, and DriveDataTask, which loads each trip's points and asks for
 * that track to be drawn. The map arrives separately through onMapReady, so tracks loaded before
 * it are drawn there and later ones through drawUI. Switch taps in the list send a business or
 * personal tag to the server.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.TripListDetailsAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.TripTagModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriveDataResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.AppRater;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.BreakUpTripsListener;
import com.pelteria.mobility.cariqlib.uiinterface.OnBreakupItemSelectedListener;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tr.xip.errorview.ErrorView;


/**
 * Acts as the listener for its own background tasks, for the map callback and for the list's row
 * and tag callbacks.
 */
public class RevampedTripDetailsActivity extends BaseActivity implements BreakUpTripsListener, OnMapReadyCallback, OnListEndListener, OnBreakupItemSelectedListener {


    /**
     * One track per breakup trip, added by BreakUpTripsTask in the server's order; an index into
     * this list is the index passed to onDriveDataTaskCompleted and drawUI.
     */
    private ArrayList<TripTrack> trips;
    /**
     * Null until onMapReady; a draw that happens before then is dropped and redone in onMapReady.
     */
    private GoogleMap mMap;
    private long carId;
    private String authHeader;
    @BindView(R.id.rlTouchToReplayContainer)
    RelativeLayout rlTouchToReplayContainer;
    private TripsInterface tripsService;
    private TripListDetailsAdapter listAdapter;

    /**
     * Set by initializeHeader from the date split at its comma; its first part is also passed to
     * the replay screen.
     */
    String[] mDateParameters;
    private CQConfiguratorIf.FLAVOUR flavour;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.evError)
    ErrorView errorView;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.pbLoading2)
    ProgressBar pbLoading2;
    @BindView(R.id.lvBrokenTrips)
    RecyclerView lvBrokenTrips;

    /**
     * Replaced wholesale by BreakUpTripsTask with the server's list; GoogleAddressResolver then
     * edits the same model objects that the TripTracks hold.
     */
    private ArrayList<BreakupTripsResponseModel> breakUpTrips;

    @BindView(R.id.header_date)
    TextView headerDate;
    @BindView(R.id.header_time)
    TextView headerTime;
    @BindView(R.id.header_distance)
    TextView headerDistance;

    private String date;
    private Integer time;
    private Double distance;

    @Override
    protected void onCreate() {
        // The layout must be set before initializeMap looks up the map fragment by id.
        setContentView(R.layout.activity_revamped_trip_details);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.ACTIVITY_DETAILS_PAGE_VIEWED.name(), new Bundle());
        initializeMap();
        FlavorHelper.isBikeIQ();
        flavour = CQConfigurator.getInstance().getFlavour();
        tripsService = new TripsServiceImpl();
        if (flavour.equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            rlTouchToReplayContainer.setVisibility(View.GONE);
        }
        trips = new ArrayList<>();
        authHeader = Utils.getAuthHeader();
        // The car id comes from the stored session preferences and is sent with every trip request
        // made here.
        carId = Long.parseLong(Preferences.getString(UserSessionEnum.CAR_ID.name(), ""));
        breakUpTrips = new ArrayList<>();
        date = getIntent().getStringExtra("TRIP_DATE");
        time = getIntent().getIntExtra("TRIP_TIME", 0);
        distance = getIntent().getDoubleExtra("TRIP_DISTANCE", 0d);
        startBreakUpTask();
        initializeHeader(date, time, distance);
        // The list gets its layout manager here but its adapter only later, from
        // GoogleAddressResolver.
        initListView();
    }

    private void initListView() {
        lvBrokenTrips.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResumeActivity() {
        AppRater.showAppRaterIfVideoRecorded(this);
    }

    private void startBreakUpTask() {
        // The argument order is main content, error view, loader: only the loader shows while
        // trips load.
        setupViewsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        new BreakUpTripsTask(authHeader, carId, date, this).execute();
    }

    private void setupViewsVisibility(int mainContentVisibility, int errorVisibility, int loadingVisibility) {
        // The view binding's unbind sets these fields to null, so after that this method does
        // nothing instead of throwing.
        if (mainContent == null || errorView == null || pbLoading == null) {
            return;
        }
        mainContent.setVisibility(mainContentVisibility);
        errorView.setVisibility(errorVisibility);
        pbLoading.setVisibility(loadingVisibility);
    }

    private void initializeHeader(String date, Integer duration, Double distance) {
        // Distances strictly between 0 and 1 keep their decimal, and all others print as whole
        // numbers; for example, a rounded 0.5 gives "0.5 km" and 12.3 gives "12 km". The BikeIQ
        // flavour shows no unit.
        double rvdistance = Utils.getRoundValueFromString(String.valueOf(distance), 1);
        String km = FlavorHelper.isBikeIQ() ? "" : " km";
        if (rvdistance < 1 && rvdistance > 0)
            headerDistance.setText((rvdistance) + km);
        else
            headerDistance.setText((Math.round(rvdistance)) + km);

        try {
            // The date is reformatted from yyyy-MM-dd to "dd MMM yyyy,EEEE" and split at the
            // comma, so only the day, month and year are shown. A parse or other failure is logged
            // and leaves the header date and time unset.
            mDateParameters = Utils.split(DateUtil.getLocalDateTime(date, "yyyy-MM-dd", "dd MMM yyyy,EEEE"), ",");
            headerDate.setText(mDateParameters[0]);
            // The duration extra goes through DateUtil.MillisecondsConverter, and BikeIQ shows it
            // without a unit.
            if (FlavorHelper.isBikeIQ())
                headerTime.setText(new DateUtil.MillisecondsConverter(duration.intValue()).getTimeWithoutUnit());
            else
                headerTime.setText(new DateUtil.MillisecondsConverter(duration.intValue()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initializeMap() {
        // The map loads asynchronously and is handed to onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Tracks whose data arrived before the map was ready are drawn now.
        for (int i = 0; i < trips.size(); i++) {
            // Tracks that have no drive data yet are skipped here; DriveDataTask draws them when
            // their points arrive.
            if (trips.get(i).driveDataModels != null) {
                drawUI(i);
            }
        }
    }

    @Override
    public void onBreakUpTripsCompleted() {
        // This is posted to the main thread because it starts tasks and changes view visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUiThread();
            }
        });

    }

    private void updateUiThread() {
        // Both tasks run at once over the same trip models: the resolver fills in addresses for
        // the list while DriveDataTask loads route points for the map. Main content shows now, and
        // pbLoading2 stays visible until the list adapter is set.
        new GoogleAddressResolver(breakUpTrips).execute();
        new DriveDataTask(authHeader, carId, this).execute();
        setupViewsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onDriveDataTaskCompleted(final int tripToDraw) {
        // DriveDataTask calls this from its background loop, once per trip, as soon as that trip's
        // points are stored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawUI(tripToDraw);
            }
        });

    }

    private void drawUI(int tripToDraw) {
        TripTrack trackToDraw = null;
        // An index outside trips is logged, and nothing is drawn.
        try {
            trackToDraw = trips.get(tripToDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (trackToDraw != null) {
            // Each trip gets its own colour from Utils.getRandomColorForAppTheme.
            PolyLineDrawingManager dm = new PolyLineDrawingManager(trackToDraw.getLocationPoints(), Color.parseColor(Utils.getRandomColorForAppTheme()));
            dm.draw();
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected String getScreenName() {
        return "Activity";
    }


    @Override
    public void onFirstItemVisible(boolean b) {

    }

    @Override
    public void onListEnd() {

    }

    @Override
    public void onTagClicked(long breakupId, Switch view) {
        tagTripFromSwitch(breakupId, view);
    }

    @Override
    public void onListItemSelected(BreakupTripsResponseModel trip) {
        // Under BAGIC, rows open nothing, matching the replay container that onCreate hides.
        if (!flavour.equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            Intent intent = new Intent(this, ActivityReplayActivity.class);
            intent.putExtra("BREAKUP_MODEL", trip);
            // This relies on initializeHeader having filled mDateParameters.
            intent.putExtra("header_date", mDateParameters[0]);
            startActivity(intent);
        }
    }

    /**
     * Draws one trip as a polyline with markers at its first and last points, then moves the
     * camera to fit it.
     */
    private class PolyLineDrawingManager
    {
        private List<LatLng> mLatLng;
        private int color;

        public PolyLineDrawingManager(List<LatLng> latLng, int color)
        {
            this.mLatLng = latLng;
            this.color = color;
        }

        private void draw(){
            LogUtils.LOGD("RevampedTripDetailsActi", "Trying to add poly lines");
            // The bounds are collected off the main thread while the options are built, then built
            // on the main thread.
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final PolylineOptions options = new PolylineOptions();
                    options.width(10);
                    options.color(color);
                    options.geodesic(true);

                    for (int i = 0; i < mLatLng.size(); i++) {
                        options.add(mLatLng.get(i));
                        builder.include(mLatLng.get(i));
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // This check must come before building the bounds, because
                            // LatLngBounds.Builder.build throws when no point was included; a null
                            // map means onMapReady will redraw the track later.
                            if(mLatLng.size() == 0 || mMap == null)
                            {
                                return;
                            }

                            mMap.addPolyline(options);

                            MarkerOptions markerStartOptions = new MarkerOptions();
                            markerStartOptions.position(mLatLng.get(0));
                            markerStartOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));
                            mMap.addMarker(markerStartOptions);

                            MarkerOptions markerEndOptions=new MarkerOptions();
                            markerEndOptions.position(mLatLng.get(mLatLng.size()-1));
                            markerEndOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));
                            mMap.addMarker(markerEndOptions);

                            UiSettings uiSettings = mMap.getUiSettings();

                            uiSettings.setScrollGesturesEnabled(true);
                            uiSettings.setZoomGesturesEnabled(true);

                            final LatLngBounds bounds = builder.build();

                            // Each draw replaces the previous loaded callback; once the map
                            // reports loaded, the camera moves to these bounds with 50 px padding
                            // over 2000 ms.
                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                                    mMap.animateCamera(cu, 2000, null);
                                }
                            });

                        }
                    });

                }
            }).start();
        }

    }

    /**
     * Holds one breakup trip and, once DriveDataTask sets them, its raw drive-data points.
     */
    private class TripTrack {

        /**
         * Null means the data is not loaded yet; onMapReady reads this field directly to decide
         * what to draw.
         */
        protected Collection<? extends DriveDataResponseModel> driveDataModels;
        private BreakupTripsResponseModel tripModel;

        public TripTrack(BreakupTripsResponseModel tripModel) {
            this.tripModel = tripModel;
        }

        public void setDriveData(Collection<? extends DriveDataResponseModel> driveData) {
            this.driveDataModels = driveData;
        }


        public ArrayList<LatLng> getLocationPoints() {
            ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
            // Null or empty data gives an empty list, which draw treats as nothing to draw.
            if (driveDataModels == null || driveDataModels.size() <= 0) {
                return latLngList;
            }

            for (DriveDataResponseModel driveData : driveDataModels) {
                Double latitude = driveData.getLatitude();
                Double longitude = driveData.getLongitude();
                // Points with a missing coordinate or a coordinate of exactly 0.0 are skipped, so
                // the polyline and bounds use only the rest.
                if (latitude == null || longitude == null || latitude == 0.0 || longitude == 0.0) {
                    continue;
                }

                LatLng latLng = new LatLng(latitude, longitude);
                latLngList.add(latLng);
            }

            return latLngList;
        }


        public BreakupTripsResponseModel getTripModel() {
            return tripModel;
        }
    }

    /**
     * Adds nothing to TripTrack; BreakUpTripsTask creates every track as this type.
     */
    private class SnappedTripTrack extends TripTrack {
        public SnappedTripTrack(BreakupTripsResponseModel tripModel) {
            super(tripModel);
        }
    }

    /**
     * Fills in readable start and end addresses before the trips are listed, then installs the
     * list adapter.
     */
    private class GoogleAddressResolver extends PelteRiaAsyncTask {

        private ArrayList<BreakupTripsResponseModel> trips;
        private ArrayList<BreakupTripsResponseModel> breakupTrips = new ArrayList<>();

        public GoogleAddressResolver(ArrayList<BreakupTripsResponseModel> trips) {
            this.trips = trips;
            new Geocoder(RevampedTripDetailsActivity.this);
        }

        @Override
        protected void preExecuteBackgroundTask() throws Exception {

        }

        @Override
        protected Object executeBackgroundTask(Object... objects) throws Exception {

            for (int i = 0; i < trips.size(); i++) {
                BreakupTripsResponseModel trip = trips.get(i);
                // An address that fails Utils.isValidAddress is turned into a LatLng and passed to
                // Utils.getAddress. The models are changed in place, so the same objects held by
                // the TripTracks see the new addresses.
                if (!Utils.isValidAddress(trip.getStartAddress())) {
                    LatLng latLng = Utils.getAddressLatLng(trip.getStartAddress());
                    trip.setStartAddress(Utils.getAddress(RevampedTripDetailsActivity.this, latLng, 6));
                }
                if (!Utils.isValidAddress(trip.getEndAddress())) {
                    LatLng latLng = Utils.getAddressLatLng(trip.getEndAddress());
                    trip.setEndAddress(Utils.getAddress(RevampedTripDetailsActivity.this, latLng, 6));
                }
                breakupTrips.add(trip);
            }

            return breakupTrips;
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) throws Exception {


            ArrayList<BreakupTripsResponseModel> addressResolvedTrips = (ArrayList<BreakupTripsResponseModel>) o;

            // This runs after the background loop, when the bound views may already be null, hence
            // the checks.
            listAdapter = new TripListDetailsAdapter(RevampedTripDetailsActivity.this, addressResolvedTrips);
            if (lvBrokenTrips != null) {
                lvBrokenTrips.setAdapter(listAdapter);
            }
            if (pbLoading2 != null) {
                pbLoading2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected String getTaskName() {
            return "GoogleAddressResolver";
        }
    }

    /**
     * Loads the day's breakup trips for the car and date and creates one track per trip.
     */
    private class BreakUpTripsTask extends PelteRiaAsyncTask {

        private long carId;
        private String basicAuth;
        private String date;
        private BreakUpTripsListener listener;
        private TripsInterface mTripsService;

        public BreakUpTripsTask(String basicAuth, long carId, String date, BreakUpTripsListener listener) {
            this.basicAuth = basicAuth;
            this.carId = carId;
            this.date = date;
            mTripsService = new TripsServiceImpl();
            this.listener = listener;
        }

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Boolean executeBackgroundTask(Object... objects) {
            // This overwrites the activity's breakUpTrips, so later steps see the server's list
            // rather than the empty one made in onCreate.
            breakUpTrips = mTripsService.getBreakUpTrips(basicAuth, carId, date);

            for (BreakupTripsResponseModel trip : breakUpTrips) {
                // Tracks are appended in list order, which keeps trips and breakUpTrips aligned by
                // index.
                trips.add(new SnappedTripTrack(trip));
            }
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) {
            boolean success = (Boolean) o;
            if (success) {
                // The listener is the activity, which moves the next steps to the main thread.
                listener.onBreakUpTripsCompleted();
            } else {
                // show error
                setupViewsVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            }
        }

        @Override
        protected String getTaskName() {
            return BreakUpTripsTask.class.getName();
        }
    }

    /**
     * Loads the route points for every track in order, with one request per trip.
     */
    private class DriveDataTask extends PelteRiaAsyncTask {

        private String authHeader;
        private long carId;
        private BreakUpTripsListener listener;
        private TripsInterface tripsService;

        public DriveDataTask(String authHeader, long carId, BreakUpTripsListener listener) {
            this.authHeader = authHeader;
            this.carId = carId;
            this.listener = listener;
            tripsService = new TripsServiceImpl();
        }

        @Override
        protected void preExecuteBackgroundTask() {

        }

        @Override
        protected Object executeBackgroundTask(Object... objects) {
            try {
                for (int i = 0; i < trips.size(); i++) {
                    TripTrack trip = trips.get(i);
                    // Each request covers the trip's start to end timestamps, with a point count
                    // scaled by the trip's distance.
                    trip.setDriveData(tripsService.getDriveDataByPointCount(authHeader, carId, trip.getTripModel().getStartTimestamp(), trip.getTripModel().getEndTimestamp(), getNumberOfPoints(trip.getTripModel().getDistanceKm())));
                    // Each trip is drawn as soon as its own data arrives rather than after the
                    // whole loop.
                    listener.onDriveDataTaskCompleted(i);
                }
                // Any exception stops the loop; trips already loaded stay drawn, and a snackbar
                // reports the failure.
                return true;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object o) {
            Boolean result = (Boolean) o;
            if (result == null || !result) {
                showSnackBar("Something went wrong! Try again",null,null);
            }
        }

        @Override
        protected String getTaskName() {
            return DriveDataTask.class.getName();
        }

        // Twice the distance, rounded up to a multiple of 100 (at least 100), minus one.
        private int getNumberOfPoints(double distanceKm) {
            int minPoints = 100;
            // The cast applies before the doubling, so the fraction is dropped first. For example,
            // 7.9 km gives 14 and so 99 points; 50 km gives exactly 100 and so 99 points; 120.5 km
            // gives 240, the loop climbs to 300, and the result is 299 points.
            int distanceCheck = (int) distanceKm * 2;
            while (true) {
                if (distanceCheck > minPoints)
                    minPoints = minPoints + 100;
                else
                    break;
            }
            minPoints--;
            return minPoints;
        }
    }

    private void tagTripFromSwitch(final long breakupId, final Switch view) {
        String tag;
        // A checked switch means BUSINESS, and an unchecked one means PERSONAL.
        if (view.isChecked())
            tag = "BUSINESS";
        else
            tag = "PERSONAL";
        updateTripTag(breakupId, tag, view);
    }

    private void updateTripTag(long breakupId, String tag, final Switch view) {
        TripTagModel tripTag = new TripTagModel();
        tripTag.setBreakupId(breakupId);
        tripTag.setCarId(carId);
        tripTag.setTag(tag);
        // The switch label changes right away, before the server replies; the reply only shows a
        // snackbar.
        view.setText(tripTag.getTag());

        // Builds the call, then hands it to executeAPI as a one-item batch.
        CarIQAPI updateTripTagAPI = updateTripTag(tripTag, authHeader, view);
        ArrayList<CarIQAPI> requestedAPIs = new ArrayList<>();
        requestedAPIs.add(updateTripTagAPI);
        PelteRiaBaseActivity.executeAPI(requestedAPIs);

    }

    /**
     * Only builds the call; it runs when passed to PelteRiaBaseActivity.executeAPI. Both outcomes
     * report through a snackbar.
     */
    public CarIQAPI updateTripTag(final TripTagModel tripTag, String auth, final TextView view) {

        APIDefinition apiDefinition = new APIDefinition(tripsService, "tagBreakupTrip", auth, tripTag);

        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object data) {
                showSnackBar("Tag updated successfully!",null,null);
            }

            @Override
            public void onFailure(Exception ex) {
                showSnackBar("Something went wrong! Try again",null,null);
            }
        }, true, CacheStorage.getInstance());

        return carIQAPI;
    }

}
