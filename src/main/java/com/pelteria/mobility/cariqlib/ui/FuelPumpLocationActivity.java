package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.widget.Button;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Attributes;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.LocationServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.ConnectivityUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearest fuel pumps (opened from the low-fuel alerts and notification): pumps around the phone's
 * position from the server's location service, as map markers whose info window shows the address
 * and rates. The button starts navigation to the tapped pump.
 */
public class FuelPumpLocationActivity extends BaseActivity implements OnMapReadyCallback, LocationListenerIf {

    private GoogleMap googleMap;
    private LocationMgr locationMgr;
    private Location currentLocation;
    private List<LocationServiceResponseModel> fuelPumps;
    private Marker selectedMarker;
    private Button btnNavigate;
    private boolean locationRequested;
    private boolean locationStopped;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fuel_pump_location);
        btnNavigate = (Button) findViewById(R.id.btnNavigate);
        btnNavigate.setEnabled(false);
        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng position = selectedMarker.getPosition();
                FuelPumpLocationUpdatedAPIActivity.startNavigation(mContext, position.latitude, position.longitude);
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        locationMgr = new LocationMgr(mContext);
        askPermissions("getCurrentLocation", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onPermissionGranted(String token, List<String> permissions) {
        if (!ConnectivityUtil.isGPSOn(mContext)) {
            Utils.showGPSSettings(mContext, btnNavigate);
        }
        locationRequested = true;
        locationMgr.getLocation(this);
    }

    /**
     * Only the first fix is used.
     */
    @Override
    public void onLocationFetched(Location location) {
        if (currentLocation != null) {
            return;
        }
        currentLocation = location;
        locationMgr.stopLocationRequests();
        new FuelPumpTask().execute();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedMarker = marker;
                marker.showInfoWindow();
                btnNavigate.setEnabled(true);
                return true;
            }
        });
        showPumps();
    }

    /**
     * Runs once both the map and the pumps are there, whichever comes last.
     */
    private void showPumps() {
        if (googleMap == null || fuelPumps == null) {
            return;
        }
        googleMap.clear();
        for (LocationServiceResponseModel pump : fuelPumps) {
            if (pump.getLatitude() == null || pump.getLongitude() == null) {
                continue;
            }
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(pump.getLatitude(), pump.getLongitude()))
                    .title(pump.getName())
                    .snippet(getSnippet(pump))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon)));
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 13));
        if (fuelPumps.isEmpty()) {
            CustomMessage.showMessage(mContext, getString(R.string.no_fuel_pumps_found));
        }
    }

    /**
     * Address, then the petrol and diesel rates.
     */
    private String getSnippet(LocationServiceResponseModel pump) {
        Attributes attributes = pump.getAttributes();
        String address = (pump.getAddress() != null) ? pump.getAddress() : "";
        if (attributes == null) {
            return address;
        }
        return address + "\n" + getString(R.string.label_petrol) + ": " + FuelPumpLocationUpdatedAPIActivity.getRate(mContext, attributes.getMsrate())
                + ", " + getString(R.string.label_diesel) + ": " + FuelPumpLocationUpdatedAPIActivity.getRate(mContext, attributes.getHsdrate());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationMgr != null) {
            locationMgr.stopLocationRequests();
            locationStopped = locationRequested && currentLocation == null;
        }
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {
        if (locationStopped) {
            locationStopped = false;
            locationMgr.getLocation(this);
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_fuel_pump_location);
    }

    private class FuelPumpTask extends PelteRiaAsyncTask {
        private List<LocationServiceResponseModel> result;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            result = new LocationServiceImpl().fetchLocationServiceData(Utils.getAuthHeader(),
                    FuelPumpLocationUpdatedAPIActivity.FUEL_PUMP_SERVICE, currentLocation.getLatitude(), currentLocation.getLongitude(),
                    FuelPumpLocationUpdatedAPIActivity.SEARCH_REGION, 1L, FuelPumpLocationUpdatedAPIActivity.SEARCH_PAGE_SIZE);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if ((Boolean) success) {
                fuelPumps = (result != null) ? result : new ArrayList<LocationServiceResponseModel>();
                showPumps();
            } else {
                showAlert(getErrorMessage());
            }
        }

        @Override
        protected String getTaskName() {
            return "FuelPumpTask";
        }
    }
}
