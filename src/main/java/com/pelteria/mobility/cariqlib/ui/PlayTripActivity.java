package com.pelteria.mobility.cariqlib.ui;

import android.os.Handler;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

/**
 * Shows a map and drops pins for a list of trip points posted on the event bus.
 */
public class PlayTripActivity extends BaseActivity implements OnMapReadyCallback {
    /****************************************************************************************
     * DECLARATION
     ****************************************************************************************/
    private Handler animHandler = new Handler();
    private Handler locationAnimHandler = new Handler();
    private GoogleMap mMap;
    private List<LatLng> pendingPoints;

    /****************************************************************************************
     * OVERRIDDEN METHODS
     ****************************************************************************************/

    @Override
    protected void onCreate() {
        // The layout has to be set before setUpMapIfNeeded, which looks up the map fragment by id.
        setContentView(R.layout.activity_play_trip);
        //register with shared message
        setEventType(EventBusEventType.STICKY);

        setUpMapIfNeeded();
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected void onBackPressedActivity() {}

    /**
     * Requests the map from the map fragment; {@link #onMapReady(GoogleMap)} is called once it is available.
     */
    private void setUpMapIfNeeded() {
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync returns immediately. The map arrives later through onMapReady, so mMap is
        // unset until then.
        fragment.getMapAsync(this);

    }

    /**
     * Adds a single marker at latitude/longitude 0,0.
     * <p/>
     * Called when {@link #mMap} is not null.
     */
    private void setUpMap() {

        GoogleMap googleMap = mMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(0, 0));
        markerOptions.title("Marker");
        googleMap.addMarker(markerOptions);
    }

    /**
     * Adds a red pin at each point except the first. For example, 5 points give 4 pins at indexes
     * 1 to 4. With an empty or single-point list, size()-1 is -1 or 0, so no pin is added. If
     * onMapReady has not yet set mMap, the points are kept and added once it has.
     */
    public void onEventMainThread(List<LatLng> points) {
        LogUtils.LOGD("PlayTripActivity", "Trying to add poly lines");
        if (mMap == null) {
            pendingPoints = points;
            return;
        }


        for(int i=0;i<points.size()-1; i++)
        {
            LatLng nextLatLng = points.get(i+1);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(nextLatLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_pin));

            mMap.addMarker(markerOptions);
        }

        CameraPosition.Builder camBuilder = new CameraPosition.Builder();
        camBuilder.target(new LatLng(0,0));
        camBuilder.bearing(45);
        camBuilder.tilt(90);
        camBuilder.zoom(mMap.getCameraPosition().zoom);
        CameraPosition cameraPosition = camBuilder.build();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.play_trip);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored so that onEventMainThread can add markers to it.
        mMap = googleMap;

        // Check if we were successful in obtaining the map.
        if (mMap != null) {
            setUpMap();
            if (pendingPoints != null) {
                List<LatLng> points = pendingPoints;
                pendingPoints = null;
                onEventMainThread(points);
            }
        }
    }
}
