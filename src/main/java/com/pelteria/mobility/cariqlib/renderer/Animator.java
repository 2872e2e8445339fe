package com.pelteria.mobility.cariqlib.renderer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.PlaceInfoView;
import com.pelteria.mobility.cariqlib.customviews.RippleMarker;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Place;
import com.pelteria.mobility.cariqlib.ui.helper.AppRater;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.MapUtil;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Marker View Animator class
 */
public class Animator implements Scalable
{
    // Google Map object instance
    private GoogleMap googleMap;
    // Marker instance to animate
    private Marker marker;
    // Polyline instance to show routes
    // on map
    private Polyline polyline;
    // GeoBit instance
    private GeoBit previousGeoBit;
    // current activity context
    private Activity context;
    // Live progress bar instance to show
    // current tracking progress
    protected LiveProgressHandler liveProgressBar;
    // Speed viewer value instance
    protected SpeedViewer speedViewer;
    // Ripple marker instance
    private RippleMarker rippleMarker;
    // NearBy place view
    private RelativeLayout rlPlaceLayout;
    // current scaling factor
    private int scale = 1;
    // difference factor
    private long difference = 0;

    /**
     * The scale argument is not stored, so scale stays 1 until setScale is called.
     */
    public Animator(Activity context, GoogleMap googleMap,
                    LiveProgressHandler liveProgressBar,
                    SpeedViewer speedViewer,
                    RippleMarker rippleMarker,
                    int scale,
                    RelativeLayout rlPlaceLayout)
    {
        this.googleMap = googleMap;
        this.context = context;
        this.liveProgressBar = liveProgressBar;
        this.speedViewer = speedViewer;
        this.rippleMarker = rippleMarker;
        this.rlPlaceLayout = rlPlaceLayout;
    }

    // method overridden in ActivityReplayAnimator
    public void setupDataState(int rowsAffected, GeoBit geoBit, Statistics statistics)
    {
        String msg = "set: setting point number : " + rowsAffected;
        // disabling the live progress bar
        liveProgressBar.setEnabled(false);

        // setting up PlaceView with data from geobits
        Place place = geoBit.getPlace();
        // The place view is shown only for points whose closing point came from the live source.
        if (place != null && statistics.getClosingPoint().isFromLive())
        {
            String log = "setupDataState: " + place.getPhotoLink();
            new PlaceInfoView(context, rlPlaceLayout).setInformation(place);
        }

        // asking for app rating
        askRating(statistics);

        // The first point only clears the map and is remembered. The marker and polyline are
        // created on the second point, from both points.
        if (previousGeoBit == null)
        {
            refreshMap();
            updatePreviousGeoBit(geoBit);
            return;
        }

        if (marker != null && polyline != null)
        {
            // updating marker position
            updateMarker(geoBit, statistics);
            // updating velocimeter
            if (rowsAffected % 12 == 0)
                updateVelocimeter(geoBit);
            // getting current position
            LatLng newPosition = getLocation(geoBit);
            // updating polyline
            updatePolyLine(newPosition);
            // updating ripple marker
            updateRippleMarker(newPosition);
            // changing camera position
            if (rowsAffected % (30/scale) == 0)
                updateCameraPosition(getLocation(previousGeoBit), newPosition, null);
            // setting current geobit instance as previous
            // geobit for further use
            updatePreviousGeoBit(geoBit);
        }
        else
        {
            // initialize the animation settings
            init(previousGeoBit, geoBit, statistics);
            // setting current geobit instance as previous
            // geobit for further use
            updatePreviousGeoBit(geoBit);
        }
    }

    // updating marker to the parked position
    // when the last point is older than 10 minutes
    protected void setParked(GeoBit lastGeoBit, Statistics statistics)
    {
        String statisticsMessage = "setParked: PARKED LAST GEOBIT TIME: " + lastGeoBit.getTime();
        // Positive minutes mean the point is in the past.
        difference = getDateTimeDifference(lastGeoBit.getTime());

        // A point 0 to 10 minutes old counts as still moving. Older points and future times are
        // drawn as parked.
        if (difference <= 10 && difference >= 0)
        {
            return;
        }

        liveProgressBar.setEnabled(false);
        getLocalizedDate(lastGeoBit);
        if (marker == null)
        {
            // With no marker yet, the same point is used as both ends, so the bearing is taken
            // between identical positions.
            init(lastGeoBit, lastGeoBit, statistics);
        }
        updatePreviousGeoBit(lastGeoBit);
        LatLng position = getLocation(lastGeoBit);
        updateMarker(lastGeoBit, statistics);
        updateRippleMarker(position);
    }

    // localized date from UTC to local time
    private static String getLocalizedDate(GeoBit lastCachedGeoBit)
    {
        String time = DateUtil.getStringFromDate(lastCachedGeoBit.getTime(),
                "MMM dd, yyyy hh:mm:ss a");
        return DateUtil.getDateInGivenFormat(DateUtil.getLocalDateFromUTC(
                time, "MMM dd, yyyy hh:mm:ss a").toString(),
                "EEE MMM dd HH:mm:ss ZZZ yyyy", "dd-MMM-yyyy hh:mm a");
    }

    // getting difference in minutes to current date
    private long getDateTimeDifference(Date geoBitTime)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null;
        Date geoBitDate = null;

        String time = DateUtil.getStringFromDate(geoBitTime,
                "MMM dd, yyyy hh:mm:ss a");

        Date date = DateUtil.getLocalDateFromUTC(time, "MMM dd, yyyy hh:mm:ss a");
        String localDateMsg = "getDateTimeDifference: LOCAL DATE FROM GEOBIT : " + date;
        String parsedDateMsg = "getDateTimeDifference: PARSED DATE FROM GEOBIT : " + sdf.format(date);

        try
        {
            // Both times are formatted to whole seconds and parsed back with the same pattern. The
            // result is then truncated to whole minutes, so 10 min 59 s counts as 10.
            geoBitDate = sdf.parse(sdf.format(date));
            now = sdf.parse(sdf.format(new Date()));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        long diffMin = (now.getTime() - geoBitDate.getTime()) / (60 * 1000);
        String diffMsg = "getDateTimeDifference: DATEDIFF : ====>>>> " + diffMin;
        return diffMin;
    }

    // clearing the google map instance
    // and removes the half done work
    private void refreshMap()
    {
        googleMap.clear();
    }

    // updating ripple marker instance with lat/lng
    private void updateRippleMarker(LatLng position)
    {
        if (!rippleMarker.isAnimationRunning())
        {
            rippleMarker.startRippleMapAnimation();
        }

        rippleMarker.withLatLng(position);

        // Closer zoom levels use the smaller ripple radius of 100, others 500.
        if (googleMap.getCameraPosition().zoom > 16)
        {
            rippleMarker.withDistance(100);
        }
        else
        {
            rippleMarker.withDistance(500);
        }
    }

    // updating velocimeter ticker
    // negative speeds are ignored
    private void updateVelocimeter(GeoBit geoBit)
    {
        float speed = geoBit.getSpeed().floatValue();
        String msg = "updateVelocimeter: speed : " + speed;
        if (speed >= 0)
        {
            speedViewer.setValue(speed, false);
        }
    }

    // setting up init state
    public void setupInitState(int rowsAffected, Statistics statistics)
    {
        liveProgressBar.setEnabled(true);
        speedViewer.setValue(0, false);
        clearPolyline();
        if (statistics.getFeederState().equals(FeederState.BUFFERING)
                && statistics.getClosingPoint().getPoint() != null)
        {
            setParked(statistics.getClosingPoint().getPoint(), statistics);
        }
        else
        {
            rippleMarker.stopRippleMapAnimation();

            if (rowsAffected < 2)
            {
                liveProgressBar.setLoaderString("Initializing...");
            }
            else if (rowsAffected < 3)
            {
                liveProgressBar.setLoaderString("Connecting...");
            }
            else
            {
                liveProgressBar.setLoaderString("Motion Detection...");
            }

        }
    }

    // calling app rating when the statistics
    // count exceeds 2000
    protected void askRating(Statistics statistics)
    {
        if (statistics.getCount() > 2000)
        {
            AppRater appRater = AppRater.getAppRater();
            if (!appRater.isHasActivated())
            {
                appRater.rate(context, context.getFragmentManager(), "RATE_ME");
            }
        }
    }

    public void setupEOFState()
    {
        showSessionEndWindow();

        liveProgressBar.setEnabled(false);
        speedViewer.setValue(0, false);
        rippleMarker.stopRippleMapAnimation();

        clearPolyline();
    }

    // showing alert when live session
    // gets over
    protected void showSessionEndWindow()
    {
        Utils.showAlert(context.getFragmentManager(), "Live session ended!",
                "It seems the car is not moving or it is out of network coverage.");
    }

    // setting latest geobit to previous
    // geobit for further use
    private void updatePreviousGeoBit(GeoBit currentBit)
    {
        previousGeoBit = currentBit;
    }

    // moving camera to current position
    public void updateCameraPosition(LatLng prev, LatLng current, GoogleMap.CancelableCallback callback)
    {
        float bearing = (float) MapUtil.bearingBetweenLatLngs(prev, current);
        float tilt = 90;
        float currentZoom;
        // Zoom is kept at least 16, and a closer user zoom is kept as it is.
        if (googleMap.getCameraPosition().zoom >= 16)
        {
            currentZoom = googleMap.getCameraPosition().zoom;
        }
        else
        {
            currentZoom = 16;
        }

        CameraPosition cameraPosition = getCameraPosition(current, bearing, tilt, currentZoom);

        animateCamera(cameraPosition, callback);
    }

    // initialising google map go the first point
    public void init(GeoBit firstGeoBit, GeoBit geoBit, Statistics statistics)
    {
        LatLng first = getLocation(firstGeoBit);
        LatLng newPosition = getLocation(geoBit);
        if (marker == null)
        {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_dot);

            // creating marker on map to show vehicle
            // position
            marker = createMarker(newPosition, "Car TimeStamp",
                    DateUtil.getStringFromDate(geoBit.getTime(), "dd-MMM-yyyy hh:mm a"), icon);

            // initialising polyline to indicate the route
            // on google map
            initPolyline(newPosition);
        }
        // When the animation finishes, the marker is updated at geoBit. If it is cancelled, the
        // marker stays at geoBit.
        updateCameraPosition(first, newPosition, new GoogleMap.CancelableCallback()
        {
            @Override
            public void onFinish()
            {
                updateMarker(geoBit, statistics);
            }

            @Override
            public void onCancel()
            {
            }
        });
    }

    // updating marker position and other components
    // on google map
    public void updateMarker(GeoBit geoBit, Statistics statistics)
    {
        LatLng newPosition = getLocation(geoBit);
        // Requires a marker, so init must run before this.
        marker.setPosition(newPosition);

        // this string data is passed to custom info window
        String snippet = getSnippet(geoBit, statistics);
        String msg = "updateMarker: STATISTICS: >>>>>>>> " + snippet;
        marker.setSnippet(snippet);
        // The adapter is set again on every update.
        googleMap.setInfoWindowAdapter(new InfoWindowCustom(context));
    }

    // getting the map information string to show in the
    // custom info window
    private static String getSnippet(GeoBit geoBit, Statistics statistics)
    {
        StringBuilder snippet = new StringBuilder();
        try
        {
            // Every part is built before any append, so a failure anywhere gives an empty snippet
            // rather than a partial one.
            String localizedDate = getLocalizedDate(geoBit);
            GeoBit closingPoint = statistics.getClosingPoint().getPoint();
            FeederState feederState = statistics.getFeederState();

            String carTimeInfo = "Vehicle time: " + localizedDate + ", ";
            String lastPointInfo = "Last point: " + closingPoint.toString() + ",";
            String feederStateInfo = "Feeder state: " + feederState + ", ";
            String stateDurationInfo = "Buffer duration: " + statistics.getQueueDuration() + "ms, ";
            String pointsInBufferInfo = "Points in buffer:" + statistics.getQueueLength() + ", ";
            String dryCallCntInfo = "Dry call count: " + statistics.getDryCallCount() + ", ";
            String feedingSource = "Feeding From: " + statistics.getClosingPoint().getSource() + ", ";
            String movementDetails = "Movement details: " + getMovementDetails(geoBit, statistics);

            snippet.append(carTimeInfo);
            snippet.append(lastPointInfo);
            snippet.append(feederStateInfo);
            snippet.append(stateDurationInfo);
            snippet.append(pointsInBufferInfo);
            snippet.append(dryCallCntInfo);
            snippet.append(feedingSource);
            snippet.append(movementDetails);
        }
        catch (Exception ex)
        {
            Log.e("Animator", "getSnippet: " + ex.getMessage());
        }

        return snippet.toString();
    }

    private static String getMovementDetails(GeoBit geoBit, Statistics statistics)
    {
        Date current = DateUtil.getDateObjectInUTC(new Date());
        long diffMin = DateUtil.getDiffInMinutes(current, geoBit.getTime());

        // More than 10 minutes since the point is reported as parked, matching the setParked
        // threshold.
        if (diffMin > 10)
        {
            return "Parked at(diff:" + diffMin + ") " + getLocalizedDate(geoBit);
        }
        else
        {
            return "(diff:" + diffMin + ")" + "Running";
        }
    }

    // getting latlng value from the supplied
    // geobit
    public LatLng getLocation(GeoBit geobit)
    {
        // Latitude and longitude must not be null, because they are unboxed here.
        double latitude = geobit.getLatitude();
        double longitude = geobit.getLongitude();
        return new LatLng(latitude, longitude);
    }

    // just for animation purpose
    public void animateCamera(CameraPosition cameraPosition, GoogleMap.CancelableCallback callback)
    {
        int duration;
        // Duration drops 50 ms per scale step. Scale 4 gives 800 ms, and scale 20 gives 0.
        if (scale != 1)
        {
            duration = 1000 - scale * 50;
        }
        else
        {
            duration = 1000;
        }

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                duration, callback);
    }

    // getting camera position to move there
    // with bearing and specified zoom level; tilt is always 90
    public static CameraPosition getCameraPosition(LatLng target, float bearing, float tilt, float zoom)
    {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(target);
        // Bearing is offset 20 degrees from the direction of travel, and tilt is always 90
        // whatever is passed in.
        builder.bearing(bearing + 20);
        builder.tilt(90);
        builder.zoom(zoom);
        return builder.build();
    }

    // initialising polyline to draw route on the map
    // that vehicle travels
    public void initPolyline(LatLng position)
    {
        PolylineOptions options = new PolylineOptions();
        options.color(Color.BLUE);
        options.add(position);

        polyline = googleMap.addPolyline(options);
    }

    // updating polyline data with new geobit value
    // adds latlng data to old array and trims it
    // to the last 500 points once it exceeds 1000
    public void updatePolyLine(LatLng newPosition)
    {
        List<LatLng> oldPoints = polyline.getPoints();
        oldPoints.add(newPosition);
        List<LatLng> newPoints = oldPoints;
        // Once the list passes 1000 points, only the newest 500 are kept. Example: 1001 points
        // keep indices 501 to 1000.
        if (oldPoints.size() > 1000)
        {
            newPoints = oldPoints.subList(oldPoints.size() - 500, oldPoints.size());
        }
        polyline.setPoints(newPoints);
    }

    // clearing array data from polyline
    public void clearPolyline()
    {
        // The polyline stays on the map with no points, so later updates append to it again.
        if (polyline != null)
        {
            List<LatLng> points = polyline.getPoints();
            points.clear();
            polyline.setPoints(points);
        }
    }

    // creating marker to show the vehicle postion
    // on google map. press it to show details about
    // vehicle
    public Marker createMarker(LatLng position, String title, String snippet, BitmapDescriptor defaultMarker)
    {
        googleMap.setInfoWindowAdapter(new InfoWindowCustom(context));
        return googleMap.addMarker(new MarkerOptions().position(position)
                .title(title)
                .snippet(snippet)
                .icon(defaultMarker));
    }

    // just for animation purpose
    public void setScale(int scale)
    {
        this.scale = scale;
    }

    /**
     * Requires that the marker has already been created.
     */
    protected final void setMarkerIcon(BitmapDescriptor descriptor)
    {
        this.marker.setIcon(descriptor);
    }

    // custom information window class to display
    // formatted data on google map
    public static class InfoWindowCustom implements GoogleMap.InfoWindowAdapter
    {
        Context context;

        public InfoWindowCustom(Context context)
        {
            this.context = context;
        }

        @Override
        public View getInfoWindow(Marker marker)
        {
            // Returning a view here replaces the whole info window, so getInfoContents is not
            // consulted.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.White));

            TextView titleTextView = new TextView(context);
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setText(marker.getTitle());

            TextView debugInfoTextView = new TextView(context);
            debugInfoTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
            debugInfoTextView.setGravity(Gravity.LEFT);
            debugInfoTextView.setText(marker.getSnippet());

            layout.addView(titleTextView);
            layout.addView(debugInfoTextView);
            return layout;
        }

        @Override
        public View getInfoContents(Marker marker)
        {
            // Not used, because getInfoWindow always returns a view.
            return null;
        }
    }
}
