package com.pelteria.mobility.cariqlib.ui.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.RippleMarker;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.renderer.LiveAnimator;
import com.pelteria.mobility.cariqlib.renderer.LiveFeeder;
import com.pelteria.mobility.cariqlib.renderer.Renderer;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationUpdatedAPIActivity;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Live "Track" tab: follows the car on the map while it drives. A LiveFeeder polls the car's
 * drive data and the LiveAnimator moves the car marker, speed view and progress text. Tapping the
 * car opens the bottom drawer with its address and a navigate button; the info icon shows what
 * the marker colours mean.
 */
public class LiveFragmentRevamped extends BaseFragmentv4 implements OnMapReadyCallback {

    @BindView(R.id.liveProgressTextView)
    LiveProgressTextView pbLive;
    @BindView(R.id.speedView)
    SpeedView velocimeterView;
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
    @BindView(R.id.layoutInfo)
    RelativeLayout layoutInfo;
    @BindView(R.id.overlay)
    RelativeLayout overlay;
    @BindView(R.id.rlPlaceInfo)
    RelativeLayout rlPlaceInfo;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    private LiveFeeder liveFeeder;
    private Renderer renderer;
    private RippleMarker rippleMarker;
    private LatLng selectedPosition;

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_revamped;
    }

    @Override
    protected void onCreateView(View view) {
        onShadowClick();
        // The drawer shows the car, which has no fuel rates or facilities.
        llFuelValueContainer.setVisibility(View.GONE);
        gvFacilities.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.GONE);
        rlPlaceInfo.setVisibility(View.GONE);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgInfoClick();
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * The feeder, animator and renderer are built once the map exists, like the trip replay.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null || !isAdded()) {
            return;
        }
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showDrawer(marker.getPosition());
                return true;
            }
        });

        String carId = Preferences.getString(UserSessionEnum.CAR_ID.name());
        if (carId.isEmpty()) {
            CustomMessage.showMessage(getActivity(), getString(R.string.car_location_not_available));
            return;
        }
        liveFeeder = new LiveFeeder(Utils.getAuthHeader(), Long.parseLong(carId), getString(R.string.google_snap_to_road_api_key));

        rippleMarker = new RippleMarker(googleMap, new LatLng(0, 0), getActivity());
        rippleMarker.withNumberOfRipples(3);
        rippleMarker.withFillColor(Color.parseColor("#FF878eda"));
        rippleMarker.withStrokewidth(0);

        LiveAnimator animator = new LiveAnimator(getActivity(), googleMap, pbLive, velocimeterView, rippleMarker, 1, rlPlaceInfo);
        renderer = new Renderer(liveFeeder, animator);

        // The feeder is started before the renderer that consumes it.
        liveFeeder.start();
        renderer.start();
    }

    private void showDrawer(LatLng position) {
        selectedPosition = position;
        tvPetrolPumpName.setText(Preferences.getString(UserSessionEnum.CAR_NAME.name()));
        tvPetrolPumpAddress.setText(position.latitude + ", " + position.longitude);
        llDrawer.setVisibility(View.VISIBLE);
        vShadow.setVisibility(View.VISIBLE);
        new AddressTask(position).execute();
    }

    @OnClick(R.id.vShadow)
    public void onShadowClick() {
        llDrawer.setVisibility(View.GONE);
        vShadow.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the marker colour legend over the map.
     */
    @OnClick(R.id.imgInfo)
    public void imgInfoClick() {
        int visibility = (overlay.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE;
        overlay.setVisibility(visibility);
        layoutInfo.setVisibility(visibility);
    }

    @OnClick(R.id.btnNavigate)
    public void navigate() {
        if (selectedPosition != null) {
            FuelPumpLocationUpdatedAPIActivity.startNavigation(getActivity(), selectedPosition.latitude, selectedPosition.longitude);
        }
    }

    /**
     * The polling thread and the render loop end with the view; a new view starts new ones.
     */
    @Override
    public void onDestroyView() {
        if (liveFeeder != null) {
            liveFeeder.stop();
            liveFeeder = null;
        }
        if (renderer != null) {
            renderer.stop();
            renderer = null;
        }
        if (rippleMarker != null) {
            rippleMarker.stopRippleMapAnimation();
        }
        if (pbLive != null) {
            pbLive.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Resolves the tapped position's address off the main thread.
     */
    private class AddressTask extends PelteRiaAsyncTask {
        private final LatLng position;
        private String address;

        AddressTask(LatLng position) {
            this.position = position;
        }

        @Override
        protected void preExecuteBackgroundTask() {
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            address = Utils.getLocationDetails(getActivity(), position);
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object success) {
            if ((Boolean) success && isAdded() && position.equals(selectedPosition)) {
                tvPetrolPumpAddress.setText(address);
            }
        }

        @Override
        protected String getTaskName() {
            return "AddressTask";
        }
    }
}
