package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.listadapters.FuelPumpFacilityAdapter;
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
import java.util.HashMap;
import java.util.List;

/**
 * Fuel pumps around the phone's position, fetched from the server's location service and shown
 * as map markers. Tapping a pump opens the bottom drawer with its name, address, petrol and diesel
 * rates and facilities; the drawer's button starts navigation to it.
 */
public class FuelPumpLocationUpdatedAPIActivity extends BaseActivity implements OnMapReadyCallback, LocationListenerIf {

    /**
     * Location service name of fuel pumps.
     */
    public static final String FUEL_PUMP_SERVICE = "FUEL";
    /**
     * Region path value of a search around the given position.
     */
    public static final String SEARCH_REGION = "NEARBY";
    public static final long SEARCH_PAGE_SIZE = 20L;

    @BindView(R.id.tvPetrolPumpName)
    TextView tvPetrolPumpName;
    @BindView(R.id.tvAddress)
    TextView tvPetrolPumpAddress;
    @BindView(R.id.llDrawer)
    LinearLayout llDrawer;
    @BindView(R.id.llFuelValueContainer)
    LinearLayout llFuelValueContainer;
    @BindView(R.id.vShadow)
    FrameLayout vShadow;
    @BindView(R.id.tvPetrolVal)
    TextView tvPetrolVal;
    @BindView(R.id.tvDieselVal)
    TextView tvDieselVal;
    @BindView(R.id.gvFacilities)
    GridView gvFacilities;

    private GoogleMap googleMap;
    private LocationMgr locationMgr;
    private Location currentLocation;
    private List<LocationServiceResponseModel> fuelPumps;
    private HashMap<String, LocationServiceResponseModel> markerPumps = new HashMap<>();
    private LocationServiceResponseModel selectedPump;
    private boolean locationRequested;
    private boolean locationStopped;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fuel_pump_location_updated);
        onShadowClick();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        locationMgr = new LocationMgr(mContext);
        // The search starts from the first fix, which needs the location permission.
        askPermissions("getCurrentLocation", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onPermissionGranted(String token, List<String> permissions) {
        if (!ConnectivityUtil.isGPSOn(mContext)) {
            Utils.showGPSSettings(mContext, gvFacilities);
        }
        locationRequested = true;
        locationMgr.getLocation(this);
    }

    /**
     * Only the first fix is used; the pumps do not move with the phone.
     */
    @Override
    public void onLocationFetched(Location location) {
        if (currentLocation != null) {
            return;
        }
        currentLocation = location;
        locationMgr.stopLocationRequests();
        new FuelPumpSearchTask().execute();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LocationServiceResponseModel pump = markerPumps.get(marker.getId());
                if (pump == null) {
                    return false;
                }
                showDrawer(pump);
                return true;
            }
        });
        showPumps();
    }

    /**
     * Runs once both the map and the search result are there, whichever comes last.
     */
    private void showPumps() {
        if (googleMap == null || fuelPumps == null) {
            return;
        }
        googleMap.clear();
        markerPumps.clear();
        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        for (LocationServiceResponseModel pump : fuelPumps) {
            if (pump.getLatitude() == null || pump.getLongitude() == null) {
                continue;
            }
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(pump.getLatitude(), pump.getLongitude()))
                    .title(pump.getName())
                    .snippet(pump.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_icon)));
            markerPumps.put(marker.getId(), pump);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 13));
        if (fuelPumps.isEmpty()) {
            CustomMessage.showMessage(mContext, getString(R.string.no_fuel_pumps_found));
        }
    }

    private void showDrawer(LocationServiceResponseModel pump) {
        selectedPump = pump;
        tvPetrolPumpName.setText(pump.getName());
        tvPetrolPumpAddress.setText(pump.getAddress());
        Attributes attributes = pump.getAttributes();
        if (attributes != null && (attributes.getMsrate() != null || attributes.getHsdrate() != null)) {
            llFuelValueContainer.setVisibility(View.VISIBLE);
            tvPetrolVal.setText(getRate(mContext, attributes.getMsrate()));
            tvDieselVal.setText(getRate(mContext, attributes.getHsdrate()));
        } else {
            llFuelValueContainer.setVisibility(View.GONE);
        }
        gvFacilities.setAdapter(new FuelPumpFacilityAdapter(mContext, getFacilities(attributes)));
        llDrawer.setVisibility(View.VISIBLE);
        vShadow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.vShadow)
    public void onShadowClick() {
        llDrawer.setVisibility(View.GONE);
        vShadow.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnNavigate)
    public void navigate() {
        if (selectedPump != null) {
            startNavigation(mContext, selectedPump.getLatitude(), selectedPump.getLongitude());
        }
    }

    /**
     * A rate as "Rs 96.72", or the not-available text when the pump gave none.
     */
    public static String getRate(Context context, String rate) {
        if (rate == null || rate.trim().isEmpty()) {
            return context.getString(R.string.fuel_rate_not_available);
        }
        return context.getString(R.string.Rs) + " " + rate;
    }

    /**
     * Names of the facilities the pump flags as available ("Y", "YES", "TRUE" or "1").
     */
    public static ArrayList<String> getFacilities(Attributes attributes) {
        ArrayList<String> facilities = new ArrayList<>();
        if (attributes == null) {
            return facilities;
        }
        addFacility(facilities, attributes.getAtm(), "ATM");
        addFacility(facilities, attributes.getCng(), "CNG");
        addFacility(facilities, attributes.getAutolpg(), "Auto LPG");
        addFacility(facilities, attributes.getCstore(), "Convenience store");
        addFacility(facilities, attributes.getRestaurant(), "Restaurant");
        addFacility(facilities, attributes.getDhaba(), "Dhaba");
        addFacility(facilities, attributes.getBookshop(), "Bookshop");
        addFacility(facilities, attributes.getTyres(), "Tyres");
        addFacility(facilities, attributes.getBattery(), "Battery");
        addFacility(facilities, attributes.getAutoaccess(), "Auto accessories");
        addFacility(facilities, attributes.getVcpuc(), "PUC");
        addFacility(facilities, attributes.getInsurance(), "Insurance");
        addFacility(facilities, attributes.getLoanshop(), "Loan shop");
        addFacility(facilities, attributes.getClubhp(), "Club HP");
        addFacility(facilities, attributes.getDtplus(), "DT Plus");
        addFacility(facilities, attributes.getKvk(), "KVK");
        return facilities;
    }

    private static void addFacility(List<String> facilities, String flag, String name) {
        if (flag == null) {
            return;
        }
        String value = flag.trim();
        if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("YES")
                || value.equalsIgnoreCase("TRUE") || value.equals("1")) {
            facilities.add(name);
        }
    }

    /**
     * Opens Google Maps (or any maps app) with directions to the given point.
     */
    public static void startNavigation(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        context.startActivity(intent);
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

    /**
     * Searches around the first fix; the result is drawn as soon as the map is ready.
     */
    private class FuelPumpSearchTask extends PelteRiaAsyncTask {
        private List<LocationServiceResponseModel> result;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            result = new LocationServiceImpl().fetchLocationServiceData(Utils.getAuthHeader(), FUEL_PUMP_SERVICE,
                    currentLocation.getLatitude(), currentLocation.getLongitude(), SEARCH_REGION, 1L, SEARCH_PAGE_SIZE);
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
            return "FuelPumpSearchTask";
        }
    }
}
