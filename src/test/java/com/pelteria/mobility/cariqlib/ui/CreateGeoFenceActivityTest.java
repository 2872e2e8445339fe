package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AlertEnums;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** Draw a geofence on the map and save it through GeoFenceService; its alert settings screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateGeoFenceActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static GoogleMap mapOf(Activity screen, int fragment) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(fragment)).getMapAsync(m -> map[0] = m);
        AppHost.settle(screen, 100);
        return map[0];
    }

    /** A person dragging the bar to that value. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static JsonObject fence() throws Exception {
        return AppHost.backend().store().list("geofences").get(0).getAsJsonObject();
    }

    @Test
    public void fenceDrawnOnTheMapIsSavedAndShownOnTheAlertScreen() throws Exception {
        NotificationsActivityTest.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGeoFenceActivity.class);
        intent.putExtra("maxLat", 18.52).putExtra("minLat", 18.52).putExtra("maxLong", 73.85).putExtra("minLong", 73.85);
        Activity editor = NotificationsActivityTest.quiet(AppHost.start(intent), 500);
        GoogleMap map = mapOf(editor, R.id.geoMap);
        assertEquals(1, map.getPolygons().size());

        map.longClickMap(new LatLng(18.60, 73.90));
        drag(editor.findViewById(R.id.sbheight), 5);
        drag(editor.findViewById(R.id.sbwidth), 13);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        NotificationsActivityTest.runStartedServices();

        JsonObject saved = fence();
        double maxLat = Double.parseDouble(saved.get("maxLat").getAsString());
        double minLat = Double.parseDouble(saved.get("minLat").getAsString());
        double maxLong = Double.parseDouble(saved.get("maxLong").getAsString());
        double minLong = Double.parseDouble(saved.get("minLong").getAsString());
        assertEquals(18.60, (maxLat + minLat) / 2, 0.001);
        assertEquals(6, (maxLat - minLat) * 111.2, 0.2);
        assertEquals(14, (maxLong - minLong) * 111.2 * Math.cos(Math.toRadians(18.6)), 0.2);

        intent.putExtra("maxLat", maxLat).putExtra("minLat", minLat).putExtra("maxLong", maxLong).putExtra("minLong", minLong);
        Activity reopened = NotificationsActivityTest.quiet(AppHost.start(intent), 500);
        assertEquals("6 km", ((TextView) reopened.findViewById(R.id.tvheight)).getText().toString());
        assertEquals("14 km", ((TextView) reopened.findViewById(R.id.tvwidth)).getText().toString());

        Preferences.saveBoolean(AlertEnums.isGeofenceSet.name(), true);
        Activity alert = NotificationsActivityTest.quiet(AppHost.start(new Intent(editor, GeofenceAlertActivity.class)), 1000);
        String drawn = mapOf(alert, R.id.geofenceMap).getPolygons().get(0).toString();
        assertTrue(drawn, drawn.contains(new LatLng(maxLat, maxLong).toString()));
        alert.findViewById(R.id.sw_geo_alert).performClick();
        assertTrue(AppHost.describe(alert), AppHost.describe(alert).contains("1 day"));
        drag(alert.findViewById(R.id.sb_days), 0);
        shadowOf(alert).clickMenuItem(R.id.action_save);
        AppHost.settle(alert, 100);
        assertTrue(AppHost.describe(alert), AppHost.describe(alert).contains("Alert Interval can not be less than 5 minutes"));
        assertFalse(fence().get("isGeoAlert").getAsBoolean());

        AppHost.dialog().dismiss();
        drag(alert.findViewById(R.id.sb_minutes), 15);
        shadowOf(alert).clickMenuItem(R.id.action_save);
        NotificationsActivityTest.runStartedServices();
        assertTrue(fence().get("isGeoAlert").getAsBoolean());
        assertEquals(15, fence().get("geoAlertDurationInMinutes").getAsInt());
        assertEquals(maxLat, Double.parseDouble(fence().get("maxLat").getAsString()), 1e-9);
    }

    @Test
    public void alertScreenWithoutAFenceAsksForOne() throws Exception {
        NotificationsActivityTest.login();
        Activity alert = NotificationsActivityTest.quiet(AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                GeofenceAlertActivity.class)), 500);
        alert.findViewById(R.id.sw_geo_alert).performClick();
        shadowOf(alert).clickMenuItem(R.id.action_save);
        AppHost.settle(alert, 100);

        assertTrue(AppHost.describe(alert), AppHost.describe(alert).contains("Please select geofence first by click over map"));
        assertEquals(0, AppHost.backend().store().list("geofences").size());
    }
}
