package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (Play services are not on these machines). The map
 * is a renderer: it keeps the markers, polylines, polygons and circles the app adds, the camera it
 * moves and the listeners it sets, so a run can read them through getMarkers() and the other
 * getters; it draws no tiles. Camera animations take their duration on the main looper and end in
 * onFinish, or onCancel when another move comes first. An info window is the adapter's view put
 * in the map view. A run stands in for the user's touch with clickMarker, clickMap and longClickMap.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final int DEFAULT_ANIMATION_MS = 300;

    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM, 0, 0);
    private CancelableCallback animationCallback;
    private Runnable animationEnd;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    GoogleMap(FrameLayout view) {
        this.view = view;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, line, area and circle, and any open info window. */
    public final void clear() {
        closeInfoWindow(null);
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = update.apply(camera, view.getWidth(), view.getHeight(), density());
        notifyCameraChange();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        cancelAnimation();
        camera = update.apply(camera, view.getWidth(), view.getHeight(), density());
        animationCallback = callback;
        animationEnd = new Runnable() {
            @Override
            public void run() {
                animationEnd = null;
                animationCallback = null;
                notifyCameraChange();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(animationEnd, durationMs);
    }

    private void cancelAnimation() {
        if (animationEnd == null) {
            return;
        }
        handler.removeCallbacks(animationEnd);
        CancelableCallback callback = animationCallback;
        animationEnd = null;
        animationCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void notifyCameraChange() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** As in the SDK, turning the my-location layer on needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    /** Takes the style if its JSON parses as an array of style rules; null goes back to the default. */
    public final boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** The callback runs once, on the main looper, after the map view has been laid out. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (callback == null) {
            return;
        }
        final Runnable deliver = new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback loaded = onMapLoadedCallback;
                onMapLoadedCallback = null;
                if (loaded != null) {
                    loaded.onMapLoaded();
                }
            }
        };
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            handler.post(deliver);
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getWidth() > 0 && v.getHeight() > 0) {
                    v.removeOnLayoutChangeListener(this);
                    handler.post(deliver);
                }
            }
        });
    }

    /** Called by Marker.showInfoWindow: puts the adapter's view (or title and snippet) in the map view. */
    public void openInfoWindow(Marker marker) {
        closeInfoWindow(null);
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setBackgroundColor(0xffffffff);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindow = window;
        infoWindowMarker = marker;
    }

    /** Closes the open info window if it belongs to the marker, or whichever is open for null. */
    public void closeInfoWindow(Marker marker) {
        if (infoWindow != null && (marker == null || marker == infoWindowMarker)) {
            view.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    /** The markers on the map, in the order added (live list). */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    /** A tap on a marker: the app's listener, else the SDK's default of centring on it with its info window. */
    public void clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        camera = new CameraPosition(marker.getPosition(), camera.zoom, camera.tilt, camera.bearing);
        notifyCameraChange();
        marker.showInfoWindow();
    }

    /** A tap on the map away from markers: closes the info window and tells the app's listener. */
    public void clickMap(LatLng point) {
        closeInfoWindow(null);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    public void longClickMap(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    @Override
    public String toString() {
        return "GoogleMap{camera=" + camera + ", mapType=" + mapType + ", markers=" + markers
                + ", polylines=" + polylines + ", polygons=" + polygons + ", circles=" + circles
                + ", buildings=" + buildingsEnabled + ", indoor=" + indoorEnabled + ", traffic="
                + trafficEnabled + ", myLocation=" + myLocationEnabled + ", styled=" + (mapStyle != null)
                + ", " + uiSettings + "}";
    }
}
