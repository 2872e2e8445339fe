/*
 * Shows a roadside-assistance screen. For premium users it loads the car's assistance details in
 * the background and plots a location on a map; for other users it shows a blocked panel with a
 * subscribe button. onCreate picks the layout, starts AsyncRSA, requests the map asynchronously
 * and starts a device location fetch. Both the device fix and the car's last location flow into
 * plotCurrentLocation, which holds a point in pendingLatLng until onMapReady supplies the map.
 * onLocationFetched and AsyncRSA both write currentLat and currentLong, so whichever reports last
 * sets the marker. Calls go through makeCall, which first checks the CALL_PHONE permission.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.let.AskPermission;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCode;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RSAInfoResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.RSAServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.RSAInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationListenerIf;
import com.pelteria.mobility.cariqlib.utils.locationAPI.LocationMgr;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaPermissionsActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

/**
 * Roadside assistance activity. Shows relevant details of the RSA.
 */
public class RoadsideAssistanceActivity extends PelteRiaPermissionsActivity implements
OnMapReadyCallback, LocationListenerIf
{
  private final String TAG = RoadsideAssistanceActivity.class.getSimpleName();

  @BindView(R2.id.fab)
  FloatingActionButton fab;
  @BindView(R2.id.svContainer)
  NestedScrollView svContainer;
  @BindView(R2.id.llRSABlocked)
  LinearLayout llRSABlocked;
  @BindView(R2.id.tvCurrentLocation)
  TextView tvCurrentLocation;
  @BindView(R2.id.tvBatteryValue)
  TextView tvBatteryValue;
  @BindView(R2.id.tvErrorCount)
  TextView tvErrorCount;
  @BindView(R2.id.tvErrors)
  TextView tvErrors;
  @BindView(R2.id.txtCall)
  TextView txtCall;
  @BindView(R2.id.txtComingSoon)
  TextView txtComingSoon;
  @BindView(R2.id.llBatteryErrorContainer)
  LinearLayout llBatteryErrorContainer;

  /**
   * Null until onMapReady runs; plotCurrentLocation checks it to decide between drawing a point
   * and queuing it.
   */
  private GoogleMap mMap;
  private AsyncRSA rsaDetails;
  /**
   * Created on the first plot; later plots only move it.
   */
  private Marker marker = null;
  /**
   * Holds at most one point that arrived before the map was ready; a newer point overwrites an
   * older one, and onMapReady replays and clears it.
   */
  private LatLng pendingLatLng;
  /**
   * Written by onLocationFetched with the device fix and by AsyncRSA with the car position;
   * getLocationDetails reads both fields.
   */
  private double currentLat;
  private double currentLong;
  private LocationMgr locationManager;
  private String rsaNumber = "";
  private boolean isDeviceLess;

  @Override
  protected void onCreate() {
    setContentView(R.layout.activity_roadside_assistance);

    boolean premium = false;

    FirebaseEventManager.logFirebaseEvent(this,
        FirebaseEvents.ROAD_SIDE_ASISTANCE_PAGE_VIEWED.name(),
        new Bundle());

    rsaNumber = getResources().getString(R.string.rsa_phone_number);
    // The stored premium flag alone chooses between the full screen and the blocked panel, and it
    // defaults to false when absent.
    premium = Preferences.getBoolean(UserSessionEnum.PREMIUM_USER.name(), false);

    String rsaInfo = getString(FlavorHelper.isBhartiAxa() ? R.string.bhartiaxa_rsa_info : R.string.tagic_rsa_info);

    // The unbraced if covers only the next statement, so for that flavor txtCall keeps the
    // layout's text while its click listener is still set below.
    if(! FlavorHelper.isLOGIC())
    txtCall.setText(Html.fromHtml(rsaInfo));

    isDeviceLess = Utils.isDeviceLess();
    if (premium) {
      svContainer.setVisibility(View.VISIBLE);
      fab.setVisibility(View.VISIBLE);
      llRSABlocked.setVisibility(View.GONE);

      // For these flavors the battery and error block and the fab start hidden; a successful load
      // re-shows the fab only for flavors outside its own two-flavor check, which includes the
      // third flavor tested here.
      if(FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa() || FlavorHelper.isLOGIC()){
        llBatteryErrorContainer.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fe9f25")));
      }
      // Placeholders for accounts without a device; AsyncRSA still runs afterwards, and on success
      // it always replaces the error count and replaces the battery value when a voltage is
      // reported.
      if(isDeviceLess) {
          tvErrorCount.setText("-");
          tvErrors.setVisibility(View.GONE);
          tvBatteryValue.setText("-");
      }
      // The task starts only on the premium path, so rsaDetails stays null otherwise and onStop
      // skips the cancel.
      rsaDetails = new AsyncRSA();
      rsaDetails.execute();
    } else {
      llRSABlocked.setVisibility(View.VISIBLE);
      svContainer.setVisibility(View.GONE);
      fab.setVisibility(View.GONE);
    }

    // The map is requested on both paths; getMapAsync later calls onMapReady on this activity.
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
        .findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);

    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Stops the fab from dialing when the configured number is empty.
        if(rsaNumber.isEmpty()){
          CustomMessage.showMessage(mContext, "No RSA number found.");
          return;
        }

        makeCall(rsaNumber);
      }
    });


    txtCall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // This local shadows the rsaNumber field, so the text link dials a flavor-specific number
        // while the fab dials the general one.
        String rsaNumber = FlavorHelper.isBhartiAxa() ? getResources().getString(R.string.bhartiaxa_rsa) :
                getResources().getString(R.string.tagic_rsa);
        makeCall(rsaNumber);

      }
    });

    // Starts a device location request whose result arrives in onLocationFetched; onStop stops it.
    locationManager = new LocationMgr(mContext);
    locationManager.getLocation(this);

    if(FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa()) {
      txtComingSoon.setVisibility(View.GONE);
    }

  }

  @Override
  protected String getScreenName() {
    return getString(R.string.title_activity_roadside_assistance);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Clearing removes anything already on the map; then any point that arrived early is drawn and
    // the buffer is reset.
    this.mMap = googleMap;
    mMap.clear();
    if (pendingLatLng != null) {
      plotCurrentLocation(pendingLatLng);
      pendingLatLng = null;
    }
  }

  /**
   * Draws newLatLng or defers it. Null input is logged and dropped, and if there is no map yet the
   * point is stored in pendingLatLng. The first drawn point creates the flat car marker rotated
   * 245 degrees and animates the camera to bearing 90 over 2000 ms; later points only jump the
   * camera to zoom 17 and move the marker.
   */
  private void plotCurrentLocation(LatLng newLatLng) {
    if (newLatLng == null) {
      LogUtils.LOGW(TAG, "Lat long is null");
      return;
    }
    if (mMap == null) {
      pendingLatLng = newLatLng;
      return;
    }

    // Runs on every plot, so each update snaps the view to the new point before the first-time
    // animation starts.
    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 17));
    if (marker == null) {
      MarkerOptions options = new MarkerOptions();
      options.icon(BitmapDescriptorFactory.fromResource(R.drawable.car));
      options.position(newLatLng);
      options.flat(true);
      options.rotation(245);
      marker = mMap.addMarker(options);

      CameraPosition.Builder builder = new CameraPosition.Builder();
      builder.target(newLatLng);
      builder.zoom(17);
      builder.bearing(90);
      CameraPosition cameraPosition = builder.build();
      mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
    }
    // On the first plot this repeats the position already set in options; later plots skip the
    // block above and rely on it alone.
    marker.setPosition(newLatLng);
  }

  @Override
  protected void onBackPressedActivity() {
  }

  @Override
  protected void onResumeActivity() {
  }

  @OnClick(R2.id.btnBuySubscription)
  public void buySubscription() {

    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.vehicle-app.example"));
    startActivity(browserIntent);

  }

  /**
   * A null location is ignored and leaves the last plotted point in place.
   */
  @Override
  public void onLocationFetched(Location location) {
    if (location != null) {
      currentLat = location.getLatitude();
      currentLong = location.getLongitude();
      LatLng currentLatLng = new LatLng(currentLat, currentLong);
      plotCurrentLocation(currentLatLng);
    }
  }

  /**
   * ACTION_CALL dials directly, so the intent starts only when CALL_PHONE is granted; otherwise
   * the method asks for the permission under the "getCall" key and returns without dialing.
   */
  @AskPermission(Manifest.permission.CALL_PHONE)
  private void makeCall(String number) {
    Intent dialIntent = new Intent(Intent.ACTION_CALL);
    dialIntent.setData(Uri.parse("tel:" + number));

    if ((ContextCompat.checkSelfPermission(this,
        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
      askPermissions("getCall", Manifest.permission.CALL_PHONE);
      return;
    }
    startActivity(dialIntent);
  }

  /**
   * Plots the full-precision currentLat/currentLong, then looks up an address for a copy cut to
   * four decimals with Math.floor. Example: 19.076098 becomes floor(190760.98)/10000 = 19.0760,
   * and -73.12345 becomes floor(-731234.5)/10000 = -73.1235, since floor moves negative values
   * away from zero.
   */
  private void getLocationDetails() {
    LatLng newLatLng = new LatLng(currentLat, currentLong);
    plotCurrentLocation(newLatLng);
    double newLat = Math.floor(currentLat * 10000) / 10000;
    double newLong = Math.floor(currentLong * 10000) / 10000;
    newLatLng = new LatLng(newLat, newLong);
    // If the lookup is interrupted or returns null, tvCurrentLocation keeps whatever text it had.
    String addr = null;
    try {
      addr = Utils
          .getLocationDetails(this.mContext, newLatLng);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    if (addr != null) {
      String val = "You are near: \n" + addr;
      tvCurrentLocation.setText(val);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // rsaDetails is null on the non-premium path, hence the check.
    if (rsaDetails != null) {
      rsaDetails.cancel(true);
    }
    if (locationManager != null) {
      locationManager.stopLocationRequests();
    }
  }

  /**
   * Loads the RSA info and the car's last known location.
   */
  private class AsyncRSA extends PelteRiaAsyncTask
  {

    /**
     * Shown before the requests and dismissed in postExecuteBackgroundTask on both outcomes; the
     * user cannot cancel it.
     */
    private ProgressDialog mProgress;
    private RSAInfoResponseModel mResponse;
    private List<ErrorCode> arrErrorCodes;
    /**
     * Kept apart from currentLat/currentLong until the load succeeds, so a failed load never moves
     * the map.
     */
    private double carLat;
    private double carLong;

    @Override
    protected void preExecuteBackgroundTask() {
      mProgress = ProgressDialog
          .show(RoadsideAssistanceActivity.this.mContext, "", getString(R.string.loading_ui), true,
              false);
      hideKeyboard();
    }

    /**
     * Fetches the RSA info and then the car's last location with the same auth header and car id.
     * It returns true only when both coordinates are present. The car id comes from a stored
     * string; if it is absent, the default "" makes Long.parseLong throw NumberFormatException.
     * Error codes and voltage are kept even on a false result but are shown only on success.
     */
    @Override
    protected Boolean executeBackgroundTask(Object... params) {
      RSAInterface rsaService = new RSAServiceImpl();

      String oauth = Utils.getAuthHeader();
      long carId = Long.parseLong(Preferences.getString(UserSessionEnum.CAR_ID.name(), ""));

      mResponse = rsaService.getRSAInfo(oauth, carId);
      arrErrorCodes = mResponse.getErrorCodes();

      LastLocationResponseModel response = rsaService.getLastLocationDetail(oauth, carId);
      String lat = response.getLatitude();
      String lng = response.getLongitude();

      // Missing coordinates set the inherited errorMessage, which postExecuteBackgroundTask shows
      // in an alert.
      if (lat != null && lng != null) {
        carLat = Double.parseDouble(lat);
        carLong = Double.parseDouble(lng);
        return true;
      } else {
        errorMessage = "No Location found.";
        return false;
      }
    }

    /**
     * On success the car position replaces currentLat/currentLong, overriding any earlier device
     * fix, and the address, battery and error list are filled in. On failure the fab is hidden,
     * and an alert and a fixed message are shown.
     */
    @Override
    protected void postExecuteBackgroundTask(Object result) {

      boolean isSuccess = (Boolean) result;
      mProgress.dismiss();
      if (isSuccess) {

        currentLat = carLat;
        currentLong = carLong;
        getLocationDetails();


        if(! (FlavorHelper.isTAGIC() || FlavorHelper.isBhartiAxa())) {
          fab.setVisibility(View.VISIBLE);
        }


        // Example: a voltage of 12.4 is shown as "12.4 v"; a null voltage leaves the previous
        // text, such as the "-" placeholder.
        if (mResponse.getVoltage() != null) {
          tvBatteryValue.setText(mResponse.getVoltage() + " v");
        }

        // arrErrorCodes is used without a null check here, so getErrorCodes must have returned a
        // list, even if empty.
        if (arrErrorCodes.size() > 0) {
          tvErrorCount.setText(arrErrorCodes.size() + "");
          tvErrorCount.setTextColor(ContextCompat.getColor(mContext, R.color.Red));
          tvErrors.setVisibility(View.VISIBLE);
          // Lines are appended to whatever tvErrors already holds. Example: code A1 with
          // description "low" and code B2 with none give "A1 (low)\nB2\n" and a red count of 2.
          for (ErrorCode errorCode : arrErrorCodes) {

            tvErrors.append(errorCode.getCode());
            if (errorCode.getDescription() == null) {
              tvErrors.append("\n");
            } else {
              tvErrors.append(" (" + errorCode.getDescription() + ")\n");
            }

          }
        } else {
          tvErrorCount.setText("No errors");
          tvErrors.setVisibility(View.GONE);
        }


      } else {
        fab.setVisibility(View.GONE);
        showAlert(errorMessage);
        tvCurrentLocation.setText("Oops! We have not received your car's location.");
      }
    }

    @Override
    protected String getTaskName() {
      return AsyncRSA.class.getName();
    }
  }


}
