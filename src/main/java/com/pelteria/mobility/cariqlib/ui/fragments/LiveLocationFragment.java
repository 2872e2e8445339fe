package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.DashBoardServiceImpl;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationUpdatedAPIActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Live tab with the car's last known location from the server as a map marker. Tapping the car
 * opens the bottom drawer with its name and address; the drawer's button starts navigation to it.
 */
public class LiveLocationFragment extends BaseFragmentv4 implements OnMapReadyCallback {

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
    private LatLng carPosition;
    private String carAddress;

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_location;
    }

    @Override
    protected void onCreateView(View view) {
        onShadowClick();
        // The drawer shows a car, which has no fuel rates or facilities.
        llFuelValueContainer.setVisibility(View.GONE);
        gvFacilities.setVisibility(View.GONE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        new CarLocationTask().execute();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showDrawer();
                return true;
            }
        });
        showCar();
    }

    /**
     * Runs once both the map and the location are there, whichever comes last.
     */
    private void showCar() {
        if (googleMap == null || carPosition == null) {
            return;
        }
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .position(carPosition)
                .title(Preferences.getString(UserSessionEnum.CAR_NAME.name()))
                .snippet(carAddress)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_car_blue)));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carPosition, 15));
    }

    private void showDrawer() {
        tvPetrolPumpName.setText(Preferences.getString(UserSessionEnum.CAR_NAME.name()));
        tvPetrolPumpAddress.setText(carAddress);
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
        if (carPosition != null) {
            FuelPumpLocationUpdatedAPIActivity.startNavigation(getActivity(), carPosition.latitude, carPosition.longitude);
        }
    }

    /**
     * Fetches the last location and resolves its address; a failed lookup leaves the coordinates
     * as the address.
     */
    private class CarLocationTask extends PelteRiaAsyncTask {
        private LatLng position;
        private String address;

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            String carId = Preferences.getString(UserSessionEnum.CAR_ID.name());
            LastLocationResponseModel location = new DashBoardServiceImpl().getLastLocationDetail(Utils.getAuthHeader(), Long.parseLong(carId));
            if (location == null || location.getLatitude() == null || location.getLongitude() == null) {
                return false;
            }
            position = new LatLng(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
            try {
                address = Utils.getLocationDetails(getActivity(), position);
            } catch (Exception e) {
                address = position.latitude + ", " + position.longitude;
            }
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if (!isAdded()) {
                return;
            }
            if ((Boolean) success) {
                carPosition = position;
                carAddress = address;
                showCar();
            } else {
                String message = getErrorMessage();
                CustomMessage.showMessage(getActivity(), (message == null || message.isEmpty()) ? getString(R.string.car_location_not_available) : message);
            }
        }

        @Override
        protected String getTaskName() {
            return "CarLocationTask";
        }
    }
}
