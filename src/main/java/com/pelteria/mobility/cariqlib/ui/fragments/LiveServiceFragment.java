package com.pelteria.mobility.cariqlib.ui.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.LiveMenu;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.FuelPumpFacilityAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Attributes;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DummyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LocationServiceResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.BookingServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.GarageConnectServiceImpl;
import com.pelteria.mobility.cariqlib.rest.impl.LocationServiceImpl;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationUpdatedAPIActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Live tab of nearby services of one category (fuel pumps, garages) around the phone's position,
 * from the server's location service. A tapped fuel pump opens the pump drawer (rates,
 * facilities, navigate); a tapped garage opens the booking drawer (date, booking request,
 * navigate, call the user's own garage).
 */
public class LiveServiceFragment extends BaseFragmentv4 implements OnMapReadyCallback, LocationListenerIf {

    private static final String ARG_CATEGORY = "category";

    @BindView(R.id.llGarageBookingDrawer)
    LinearLayout llGarageBookingDrawer;
    @BindView(R.id.tvGarageName)
    TextView tvGarageName;
    @BindView(R.id.tvGarageAddress)
    TextView tvGarageAddress;
    @BindView(R.id.btnSelectedDate)
    Button btnSelectedDate;
    @BindView(R.id.btnNavigateLocation)
    Button btnNavigateLocation;
    @BindView(R.id.btnCallGarages)
    Button btnCallGarages;
    @BindView(R.id.tvPetrolPumpName)
    TextView tvPetrolPumpName;
    @BindView(R.id.tvAddress)
    TextView tvPetrolPumpAddress;
    @BindView(R.id.tvContact)
    TextView tvContact;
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
    @BindView(R.id.btnNavigate)
    Button btnNavigate;

    private String category;
    private boolean isGarage;
    private GoogleMap googleMap;
    private LocationMgr locationMgr;
    private Location currentLocation;
    private boolean locationRequested;
    private boolean locationStopped;
    private List<LocationServiceResponseModel> places;
    private HashMap<String, LocationServiceResponseModel> markerPlaces = new HashMap<>();
    private LocationServiceResponseModel selectedPlace;
    private String bookingDate;
    private String garageContact;

    /**
     * Implemented by the screens that host this fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    public LiveServiceFragment() {
    }

    /**
     * category is the location service name searched, as given by the LiveMenu.
     */
    public static LiveServiceFragment newInstance(String category) {
        LiveServiceFragment fragment = new LiveServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY);
        }
        isGarage = LiveMenu.GARAGE.getCategory().equals(category);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_service;
    }

    @Override
    protected void onCreateView(View view) {
        onShadowClick();
        tvContact.setVisibility(View.GONE);
        btnCallGarages.setVisibility(View.GONE);
        btnSelectedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBookingDate();
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        locationMgr = new LocationMgr(getActivity());
        // The search starts from the first fix, which needs the location permission.
        askPermissions("getCurrentLocation", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (isGarage) {
            new GarageContactTask().execute();
        }
    }

    @Override
    protected void onPermissionGranted(String token, List<String> permissions) {
        if (locationMgr != null) {
            locationRequested = true;
            locationMgr.getLocation(this);
        }
    }

    /**
     * Only the first fix is used; the places do not move with the phone.
     */
    @Override
    public void onLocationFetched(Location location) {
        if (currentLocation != null) {
            return;
        }
        currentLocation = location;
        locationMgr.stopLocationRequests();
        new ServiceSearchTask().execute();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LocationServiceResponseModel place = markerPlaces.get(marker.getId());
                if (place == null) {
                    return false;
                }
                showDrawer(place);
                return true;
            }
        });
        showPlaces();
    }

    /**
     * Runs once both the map and the search result are there, whichever comes last.
     */
    private void showPlaces() {
        if (googleMap == null || places == null || !isAdded()) {
            return;
        }
        googleMap.clear();
        markerPlaces.clear();
        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        for (LocationServiceResponseModel place : places) {
            if (place.getLatitude() == null || place.getLongitude() == null) {
                continue;
            }
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(place.getLatitude(), place.getLongitude()))
                    .title(place.getName())
                    .snippet(place.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(isGarage ? R.drawable.red_pin : R.drawable.marker_icon)));
            markerPlaces.put(marker.getId(), place);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 13));
        if (places.isEmpty()) {
            CustomMessage.showMessage(getActivity(), getString(R.string.no_services_found));
        }
    }

    private void showDrawer(LocationServiceResponseModel place) {
        selectedPlace = place;
        if (isGarage) {
            tvGarageName.setText(place.getName());
            tvGarageAddress.setText(place.getAddress());
            llGarageBookingDrawer.setVisibility(View.VISIBLE);
        } else {
            tvPetrolPumpName.setText(place.getName());
            tvPetrolPumpAddress.setText(place.getAddress());
            Attributes attributes = place.getAttributes();
            if (attributes != null && (attributes.getMsrate() != null || attributes.getHsdrate() != null)) {
                llFuelValueContainer.setVisibility(View.VISIBLE);
                tvPetrolVal.setText(FuelPumpLocationUpdatedAPIActivity.getRate(getActivity(), attributes.getMsrate()));
                tvDieselVal.setText(FuelPumpLocationUpdatedAPIActivity.getRate(getActivity(), attributes.getHsdrate()));
            } else {
                llFuelValueContainer.setVisibility(View.GONE);
            }
            gvFacilities.setAdapter(new FuelPumpFacilityAdapter(getActivity(), FuelPumpLocationUpdatedAPIActivity.getFacilities(attributes)));
            llDrawer.setVisibility(View.VISIBLE);
        }
        vShadow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.vShadow)
    public void onShadowClick() {
        llDrawer.setVisibility(View.GONE);
        llGarageBookingDrawer.setVisibility(View.GONE);
        vShadow.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnNavigate)
    public void navigate() {
        navigateToSelected();
    }

    @OnClick(R.id.btnNavigateLocation)
    public void navigateLocation() {
        navigateToSelected();
    }

    private void navigateToSelected() {
        if (selectedPlace != null) {
            FuelPumpLocationUpdatedAPIActivity.startNavigation(getActivity(), selectedPlace.getLatitude(), selectedPlace.getLongitude());
        }
    }

    /**
     * Calls the user's own garage; the button is shown only once its number is known.
     */
    @OnClick(R.id.btnCallGarages)
    public void callGarage() {
        if (garageContact == null || garageContact.isEmpty()) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + garageContact)));
    }

    @OnClick(R.id.btnRequestBooking)
    public void requestBooking() {
        if (selectedPlace == null) {
            return;
        }
        if (bookingDate == null) {
            CustomMessage.showMessage(getActivity(), getString(R.string.select_booking_date));
            return;
        }
        new BookingTask().execute();
    }

    /**
     * Bookings start from today.
     */
    private void selectBookingDate() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(year, month, dayOfMonth);
                bookingDate = DateUtil.getStringFromDate(date.getTime(), "dd MMM yyyy");
                btnSelectedDate.setText(bookingDate);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationMgr != null) {
            locationMgr.stopLocationRequests();
            locationStopped = locationRequested && currentLocation == null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationStopped) {
            locationStopped = false;
            locationMgr.getLocation(this);
        }
    }

    private class ServiceSearchTask extends PelteRiaAsyncTask {
        private List<LocationServiceResponseModel> result;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            result = new LocationServiceImpl().fetchLocationServiceData(Utils.getAuthHeader(), category,
                    currentLocation.getLatitude(), currentLocation.getLongitude(),
                    FuelPumpLocationUpdatedAPIActivity.SEARCH_REGION, 1L, FuelPumpLocationUpdatedAPIActivity.SEARCH_PAGE_SIZE);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if (!isAdded()) {
                return;
            }
            if ((Boolean) success) {
                places = (result != null) ? result : new ArrayList<LocationServiceResponseModel>();
                showPlaces();
            } else {
                CustomMessage.showMessage(getActivity(), getErrorMessage());
            }
        }

        @Override
        protected String getTaskName() {
            return "ServiceSearchTask";
        }
    }

    /**
     * Reads the user's own garage (stored workshop id) for the call button. Without one the
     * button stays hidden.
     */
    private class GarageContactTask extends PelteRiaAsyncTask {
        private GarageInfo garageInfo;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            String workshopId = Preferences.getString(UserSessionEnum.WORKSHOP_ID.name());
            if (workshopId.isEmpty()) {
                return false;
            }
            garageInfo = new GarageConnectServiceImpl().getGarageInfo(Utils.getAuthHeader(), Long.parseLong(workshopId));
            return garageInfo != null && garageInfo.getTelephoneNumber() != null && !garageInfo.getTelephoneNumber().isEmpty();
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if (!isAdded() || !(Boolean) success) {
                return;
            }
            garageContact = garageInfo.getTelephoneNumber();
            tvContact.setText(getString(R.string.your_garage_contact, garageInfo.getWorkshopName(), garageContact));
            tvContact.setVisibility(View.VISIBLE);
            btnCallGarages.setVisibility(View.VISIBLE);
        }

        @Override
        protected String getTaskName() {
            return "GarageContactTask";
        }
    }

    private class BookingTask extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            btnSelectedDate.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            return new BookingServiceImpl().requestBooking(Utils.getAuthHeader(), new DummyResponseModel()) != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if (!isAdded()) {
                return;
            }
            btnSelectedDate.setEnabled(true);
            if ((Boolean) success) {
                CustomMessage.showMessage(getActivity(), getString(R.string.booking_requested, selectedPlace.getName(), bookingDate));
                onShadowClick();
            } else {
                CustomMessage.showMessage(getActivity(), getErrorMessage());
            }
        }

        @Override
        protected String getTaskName() {
            return "BookingTask";
        }
    }
}
