/*
 * Displays one day's driving summary and its route on a map. The day arrives as a sticky String in
 * onEvent, which stores it in selectedDate and starts an AsyncDownloadAlerts task. The task's
 * background step fetches that day's trip detail, rounds the speed and distance figures and turns
 * location strings into LatLng points. Its post-execute step fills the text views and draws the
 * route. The map is requested asynchronously in onCreate, so the map and the download can finish
 * in either order: mPendingLatLng holds the points when the download finishes first, and
 * onMapReady plots them.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.EventBusEventType;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationWithAccelResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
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
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import tr.xip.errorview.ErrorView;

public class TripDetailsActivity extends BaseActivity implements
		OnMapReadyCallback {
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvAvgSpeed)
	TextView tvAvgSpeed;
	@BindView(R.id.tvTopSpeed)
	TextView tvTopSpeed;
	@BindView(R.id.tvDistanceTravelled)
	TextView tvDistanceTravelled;
	@BindView(R.id.evError)
	ErrorView evError;
	@BindView(R.id.pbLoading)
	ProgressBar pbLoading;
	@BindView(R.id.llContainer)
	LinearLayout llContainer;
	/**
	 * Null until onMapReady runs; plotPolyLines dereferences it, so its callers check it first.
	 */
	private GoogleMap mMap;
	/**
	 * Header date text, written by the background step and read in postExecuteBackgroundTask.
	 */
	private String time = "";
	/**
	 * Expected in yyyy-MM-dd form, the pattern executeBackgroundTask parses it with.
	 */
	private String selectedDate;
	private TripsInterface mTripsService;
	private AsyncDownloadAlerts mAlertTask;
	/**
	 * Points downloaded before the map was ready; cleared once plotted so they are not drawn
	 * twice.
	 */
	private List<LatLng> mPendingLatLng;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_trip_details);
		setEventType(EventBusEventType.STICKY);
		mTripsService = new TripsServiceImpl();
		initializeMap();
		evError.setOnRetryListener(new ErrorView.RetryListener() {
			@Override
			public void onRetry() {
				// Reuses the selectedDate from the last sticky event; startTask builds a new task
				// object each time.
				startTask();
			}
		});
	}

	@Override
	protected void onResumeActivity() {

	}

	@Override
	protected void onBackPressedActivity() {

	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// Non-null only when the download finished first and postExecuteBackgroundTask parked its
		// points here.
		if (mPendingLatLng != null) {
			plotPolyLines(mPendingLatLng);
			mPendingLatLng = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_trip_details, menu);
		return true;
	}

	/**
	 * Sticky handler. Stores the selected date and starts loading the trip
	 * details.
	 * 
	 * @param value
	 *            selected date
	 */
	public void onEvent(String value) {
		LogUtils.LOGD("TripDetailsActivity", " Selected date from sticky -- " + value);
		// Used as the start day of the request window.
		selectedDate = value;
		startTask();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Needs the layout set in onCreate to hold a SupportMapFragment with id map; getMapAsync
	 * reports back through onMapReady.
	 */
	private void initializeMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
	}

	/**
	 * Only the latest task is kept in mAlertTask; an earlier one is not cancelled here.
	 */
	private void startTask() {
		mAlertTask = new AsyncDownloadAlerts();
		mAlertTask.execute();
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.title_activity_trip_details);
	}

	/**
	 * Requires a non-empty list and a ready map, which both callers ensure. Draws one segment per
	 * neighbouring pair: for four points len is 3 and the loop draws 0-1, 1-2 and 2-3. With one
	 * point no segment is drawn and both pins sit on the same spot.
	 */
	private void plotPolyLines(List<LatLng> points) {
		LogUtils.LOGD("TripDetailsActivity", "Trying to add poly lines");
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(points.get(0));
		int i = 0;
		int len = points.size() - 1;
		while (i < len) {
			LatLng src = points.get(i);
			// The pre-increment both advances the loop and selects the segment's end point.
			LatLng dest = points.get(++i);
			MarkerOptions opt = new MarkerOptions();
			opt.position(dest);
			// Destinations are added to the bounds; the first point is added before the loop.
			builder.include(opt.getPosition());
			mMap.addPolyline(new PolylineOptions()
					.add(src, dest).width(10).color(Color.BLUE).geodesic(true));
			// i has already been advanced, so i - 1 is the index of the segment's start point.
			LogUtils.LOGD("TripDetailsActivity", "Added Polyline " + (i - 1));

		}

		// Start and end pins use the same drawable.
		MarkerOptions sourceMarkerOptions = new MarkerOptions();
		sourceMarkerOptions.position(points.get(0));
		sourceMarkerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.red_pin));
		mMap.addMarker(sourceMarkerOptions);

		MarkerOptions destinationMarkerOptions = new MarkerOptions();
		destinationMarkerOptions.position(points.get(points.size() - 1));
		destinationMarkerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.red_pin));
		mMap.addMarker(destinationMarkerOptions);
		final UiSettings overlayGoogleMapUiSettings = mMap.getUiSettings();
		overlayGoogleMapUiSettings.setScrollGesturesEnabled(true);
		overlayGoogleMapUiSettings.setZoomGesturesEnabled(true);
		final LatLngBounds bounds = builder.build();
		// The bounds fit waits for the map-loaded callback because newLatLngBounds needs the map
		// view to have its size; 50 is the edge padding in pixels and 2000 the animation time in
		// milliseconds.
		mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				CameraUpdate cameraUpdate = CameraUpdateFactory
						.newLatLngBounds(bounds, 50);
				mMap.animateCamera(cameraUpdate,
						2000, null);
			}
		});

	}

	private class AsyncDownloadAlerts extends PelteRiaAsyncTask {

		private long topSpeed;
		private long avgSpeed;
		private long distanceTravelled;
		private List<LatLng> mArrLatLng;

		@Override
		protected void preExecuteBackgroundTask() {
			// Hides the content and any earlier error while the download runs.
			pbLoading.setVisibility(View.VISIBLE);
			llContainer.setVisibility(View.GONE);
			evError.setVisibility(View.GONE);
			return;
		}

		@Override
		protected Boolean executeBackgroundTask(Object... params) {
			String authHeader = Utils.getAuthHeader();

			String carId = Preferences.getString(UserSessionEnum.CAR_ID.name(),
					"");
			// Parsed from the yyyy-MM-dd string; the same day is reformatted as abbreviated month,
			// day and year for the header.
			DateTime selectedDay = DateUtil.getDateFromStringInTimeZone(selectedDate,
					"yyyy-MM-dd");
			time = DateUtil
					.getStringFromDate(selectedDay.toDate(), "MMM dd, yyyy");

			String fromDate = DateUtil.getUTCDateForPlatform(selectedDay);

			LogUtils.LOGD("TripDetailsActivity", "From Date " + fromDate);
			// The request window runs from the selected day to the start of the next day. For day
			// D the end is D plus one at 00:00:00 in yyyy-MM-dd HH:mm:ss form, while the start
			// goes through getUTCDateForPlatform.
			DateTime toDate = selectedDay.plusDays(1);
			String toDateStr = DateUtil.getStringFromDate(toDate.toDate(),
					"yyyy-MM-dd HH:mm:ss");
			TripsDetailResponseModel tripDetails = mTripsService
					.getTripDetail(authHeader, fromDate, toDateStr,
							Long.parseLong(carId));
			if (tripDetails != null) {
				long avgCommute = Math.round(tripDetails.getItsSpeedDetail()
						.getAvgDailyCommute());
				// Math.round gives whole numbers for display, so an average of 42.5 shows as 43.
				avgSpeed = Math.round(tripDetails.getItsSpeedDetail()
						.getAvgSpeed());
				topSpeed = Math.round(tripDetails.getItsSpeedDetail()
						.getMaxSpeed());
				distanceTravelled = Math.round(tripDetails.getItsSpeedDetail()
						.getDistanceTraveled());

				List<LastLocationWithAccelResponseModel> locations = tripDetails
						.getItsLastLocationList();

				if (locations != null) {
					// The list is created only for a non-empty location list; otherwise it stays
					// null and postExecuteBackgroundTask skips plotting.
					if (locations.size() > 0)
						mArrLatLng = new ArrayList<LatLng>();
					for (LastLocationWithAccelResponseModel gpsLocation : locations) {
						String latV = gpsLocation.getLatitude();
						String longV = gpsLocation.getLongitude();

						if (latV != null && !latV.isEmpty() && longV != null
								&& !longV.isEmpty()) {
							// parseDouble throws NumberFormatException on text that is not a
							// number.
							Double latitude = Double.parseDouble(latV);
							Double longitude = Double.parseDouble(longV);
							// Points with a zero latitude or a zero longitude are dropped.
							if (latitude != 0 && longitude != 0)
								mArrLatLng.add(new LatLng(latitude, longitude));
						}
					}
				}

			}
			// True whenever no exception escaped. A null detail response still succeeds and shows
			// 0 km/hr and 0 km, because the fields of this new task keep their defaults.
			return true;
		}

		@Override
		protected void postExecuteBackgroundTask(Object o) {
			Boolean result = (Boolean) o;
			// pbLoading is null after unbind clears the bindings; in that case no view is touched.
			if (pbLoading != null) {
				pbLoading.setVisibility(View.GONE);

				if (result) {
					evError.setVisibility(View.GONE);
					llContainer.setVisibility(View.VISIBLE);

					tvTime.setText(Utils.getHtmlStyledString(String.format(
							getString(R.string.activity_for), time)));
					tvTopSpeed.setText(String.valueOf(topSpeed) + " km/hr");
					tvAvgSpeed.setText(String.valueOf(avgSpeed) + " km/hr");
					tvDistanceTravelled.setText(String
							.valueOf(distanceTravelled) + " km");
					if (mArrLatLng != null && !mArrLatLng.isEmpty()) {
						// If the map is not ready yet, the points are parked for onMapReady.
						if (mMap != null)
							plotPolyLines(mArrLatLng);
						else
							mPendingLatLng = mArrLatLng;
					}
				} else {
					evError.setVisibility(View.VISIBLE);
					llContainer.setVisibility(View.GONE);
					evError.setSubtitle(errorMessage);
				}

			}
		}

		@Override
		protected String getTaskName() {
			// The task name is the fully qualified class name.
			return AsyncDownloadAlerts.class.getName();
		}

	}

}
