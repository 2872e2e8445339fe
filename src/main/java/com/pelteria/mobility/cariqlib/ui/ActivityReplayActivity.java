/*
 * Replays one recorded trip on a Google map. onCreate reads the trip model from the intent,
 * converts its UTC start and end times to local dates, shortens the addresses and fills the time
 * and address labels, then requests the map. In onMapReady, an ActivityFeeder and an
 * ActivityReplayAnimator are built and joined by a Renderer, the feeder is started, any pending
 * speed scale is applied, and the renderer is started. Dragging the seek bar pauses progress
 * animation; releasing it resumes animation and hands the new position to the feeder. Forward and
 * back buttons set a 1x–5x speed scale, and the feeder and renderer are stopped on back press and
 * on destroy.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomSeekBar;
import com.pelteria.mobility.cariqlib.customviews.LiveProgressTextView;
import com.pelteria.mobility.cariqlib.customviews.RippleMarker;
import com.pelteria.mobility.cariqlib.customviews.SpeedView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionApplication;
import com.pelteria.mobility.cariqlib.flavour.decision.DecisionSubject;
import com.pelteria.mobility.cariqlib.renderer.ActivityFeeder;
import com.pelteria.mobility.cariqlib.renderer.ActivityReplayAnimator;
import com.pelteria.mobility.cariqlib.renderer.Renderer;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class ActivityReplayActivity extends BaseActivity implements OnMapReadyCallback{

    /**
     * Read in onCreate and used only when the feeder is built in onMapReady. carId is parsed there
     * with Long.valueOf.
     */
    private String authHeader,carId;
    /**
     * Local times of the trip. The time labels and getTimeFromProgress are derived from them.
     */
    private Date startTime,endTime;
    private String startAddress,endAddress;
    private GoogleMap googleMap;
    /**
     * The feeder, renderer and animator stay null until onMapReady builds them. The stop calls in
     * onBackPressedActivity and onDestroy sit inside try blocks that catch any exception.
     */
    private ActivityFeeder activityFeeder;
    private Renderer renderer;
    private ActivityReplayAnimator animator;
    private RippleMarker rippleMarker;

    @BindView(R2.id.velocimeterView)
    protected SpeedView velocimeterView;
    @BindView(R2.id.pbLive)
    protected LiveProgressTextView pbLive;
    @BindView(R2.id.sbActivityProgress)
    protected CustomSeekBar sbActivityProgress;

    @BindView(R2.id.tvStartTime)
    protected TextView tvStartTime;

    @BindView(R2.id.tvEndTime)
    protected TextView tvEndTime;

    @BindView(R2.id.tvStartTime1)
    protected TextView tvStartTime1;

    @BindView(R2.id.tvEndTime1)
    protected TextView tvEndTime1;

    @BindView(R2.id.tvStartAddress1)
    protected TextView tvStartAddress1;

    @BindView(R2.id.tvEndAddress1)
    protected TextView tvEndAddress1;

    @BindView(R2.id.tvSbActivityProgress)
    protected TextView tvSbActivityProgress;

    @BindView(R2.id.llScalingLayout)
    protected LinearLayout llScalingLayout;

    @BindView(R2.id.tvScale)
    protected TextView tvScale;

    @BindView(R2.id.rlMapOverlayContainer)
    protected RelativeLayout rlMapOverlayContainer;

    @BindView(R2.id.tvForward)
    protected Button tvForward;

    @BindView(R2.id.tvBackword)
    protected Button tvBackword;

    /**
     * Playback speed multiplier. forward and backword keep it within 1 to 5 and show it as "Nx".
     */
    private int scaleX = 1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_replay);
        DecisionApplication.getApplication().applyDecision(new DecisionSubject(rlMapOverlayContainer), "enabled-replay-footer");
        DecisionApplication.getApplication().applyDecision(new DecisionSubject(llScalingLayout), "disable-scale-layout");

        authHeader = Utils.getAuthHeader();
        carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.ACTIVITY_REPLAY_VIEWED.name(), new Bundle());
        // The "BREAKUP_MODEL" extra must be present, because the next line dereferences it.
        BreakupTripsResponseModel model = (BreakupTripsResponseModel) getIntent().getSerializableExtra("BREAKUP_MODEL");
        String s = "onCreate: model : " + model.toString();

        startTime = DateUtil.getLocalDateFromUTC(model.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss");
        endTime = DateUtil.getLocalDateFromUTC(model.getEndTimestamp(), "yyyy-MM-dd HH:mm:ss");

        // getSubAddress cuts each address at the index Utils.ordinalIndexOf returns for the third
        // ",". When that index lies outside the string, the whole address is kept.
        startAddress = getSubAddress(model.getStartAddress(), ",", 3);
        endAddress = getSubAddress(model.getEndAddress(), ",", 3);

        // "hh:mm" is 12-hour time without an AM/PM marker.
        tvStartTime.setText(DateUtil.getStringFromDate(startTime, "hh:mm"));
        tvEndTime.setText(DateUtil.getStringFromDate(endTime, "hh:mm"));
        tvStartTime1.setText(DateUtil.getStringFromDate(startTime, "hh:mm"));
        tvEndTime1.setText(DateUtil.getStringFromDate(endTime, "hh:mm"));

        setActivityAddresses();
        initializeMap();

    }

    /**
     * An address that Utils.isValidAddress rejects is turned into a LatLng and replaced by
     * Utils.getLocationDetails. If that lookup throws, the shortened text is shown as it was.
     */
    private void setActivityAddresses() {
        if (!Utils.isValidAddress(startAddress)){
            LatLng latLng = Utils.getAddressLatLng(startAddress);
            try {
                startAddress = Utils.getLocationDetails(this, latLng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvStartAddress1.setText(startAddress);

        if (!Utils.isValidAddress(endAddress)){
            LatLng latLng = Utils.getAddressLatLng(endAddress);
            try {
                endAddress = Utils.getLocationDetails(this, latLng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvEndAddress1.setText(endAddress);
    }


    /**
     * The map arrives asynchronously in onMapReady, so every playback object is built there rather
     * than here.
     */
    private void initializeMap() {
        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void onBackPressedActivity() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            activityFeeder.stop();
            renderer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.activity_replay);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // A null map returns before the feeder is created, leaving the playback fields null.
        if (this.googleMap == null) {
            return;
        }
        activityFeeder = new ActivityFeeder(startTime, endTime, authHeader, Long.valueOf(carId),
                getString(R.string.google_snap_to_road_api_key));

        // The marker starts at (0,0) with three ripples, the given fill colour and no stroke.
        rippleMarker = new RippleMarker(this.googleMap, new LatLng(0,0), this);
        rippleMarker.withNumberOfRipples(3);
        rippleMarker.withFillColor(Color.parseColor("#FF878eda"));
        rippleMarker.withStrokewidth(0);

        velocimeterView.setVisibility(View.VISIBLE);

        animator = new ActivityReplayAnimator(this, this.googleMap, pbLive, velocimeterView,
                rippleMarker, sbActivityProgress, tvSbActivityProgress, 0, null);

        animator.setActivityStartTime(startTime);
        animator.setActivityEndTime(endTime);

        // The renderer connects the feeder's data to the animator that draws it.
        renderer = new Renderer(activityFeeder, animator);

        sbActivityProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Moves the time label along with the thumb while the value changes.
                String time = getTimeFromProgress(progressValue);
                tvSbActivityProgress.setLayoutParams(getLayoutParams());
                tvSbActivityProgress.setText(time);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Progress animation is paused during a drag, so the animator does not fight the
                // user's thumb.
                animator.setShouldProgressAnimate(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                animator.setShouldProgressAnimate(true);
                int progress = seekBar.getProgress();
                String time = getTimeFromProgress(progress);
                tvSbActivityProgress.setText(time);
                tvSbActivityProgress.setLayoutParams(getLayoutParams());

                // The feeder is given a new position only on release, not on every change during
                // the drag.
                activityFeeder.setProgress(progress);
            }
        });

        activityFeeder.start();
        // A scale picked before the map was ready is applied now that the feeder runs; at the
        // starting 1x the feeder and animator keep their own defaults.
        if (scaleX != 1)
            setUpdatedScale(scaleX);
        // Started last, after the feeder is running and any pending scale is set.
        renderer.start();

    }

    /**
     * Label and scale change even before the map is ready. setUpdatedScale does nothing until
     * then, and onMapReady applies the pending value.
     */
    @OnClick(R2.id.tvForward)
    public void forward(){
        if(scaleX<5){
            scaleX++;
            tvScale.setText(String.format("%dx", scaleX));
            setUpdatedScale(scaleX);

        }
    }

    @OnClick(R2.id.tvBackword)
    public void backword(){
        if(scaleX>1){
            scaleX--;
            tvScale.setText(String.format("%dx", scaleX));
            setUpdatedScale(scaleX);

        }
    }

    /**
     * The feeder's interpolation and the animator always receive the same scale. The method does
     * nothing until onMapReady has built both.
     */
    private void setUpdatedScale(int scale) {
        if (activityFeeder == null || animator == null) {
            return;
        }
        activityFeeder.setInterpolationScale(scale);
        animator.setScale(scale);
    }

    /**
     * The left margin is the thumb's centre x plus a quarter of the label width plus 5 px. For
     * example, centre 200 and width 80 give 200 + 20 + 5 = 225.
     */
    public RelativeLayout.LayoutParams getLayoutParams(){
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(sbActivityProgress.getThumb().getBounds().centerX() + tvSbActivityProgress.getWidth()/2/2 + 5, 0, 0, 0);
        return params;
    }

    /**
     * Uses integer division. For a trip from 10:00:00 to 10:20:00, each step is 1,200,000 / 100 =
     * 12,000 ms, so 50 gives 10:10:00 AM. A trip shorter than 100 ms maps every progress value to the
     * start time.
     */
    private String getTimeFromProgress(int progress) {

        long startInMillis = startTime.getTime();
        long endInMillis = endTime.getTime();

        long timeInterval = endInMillis - startInMillis;
        long progressInterval = timeInterval / 100;

        long currentTimeInMillis = startInMillis + (progressInterval*progress);

        String time = DateUtil.getStringFromDate(new Date(currentTimeInMillis), "hh:mm:ss a");

        return time;
    }

    /**
     * The catch returns the untouched address when idx lies outside the string, for example when
     * it is negative.
     */
    private String getSubAddress(String address, String match, int occurance) {
        int idx = Utils.ordinalIndexOf(address, match, occurance);
        try {
            return address.substring(0, idx);
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            return address;
        }
    }

    /**
     * Null checks cover a stop before binding or before onMapReady has created the ripple marker.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(pbLive != null) {
            pbLive.destroy();
        }
        if(rippleMarker != null) {
            rippleMarker.stopRippleMapAnimation();
        }
    }

    /**
     * Repeats the back-press cleanup. If back press already ran, stop is called a second time,
     * inside the same kind of try block.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            activityFeeder.stop();
            renderer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
