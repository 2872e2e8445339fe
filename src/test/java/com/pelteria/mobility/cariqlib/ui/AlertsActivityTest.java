package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Alert types on and off from the settings, and switching geofencing on opens the fence editor. */
@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The switch of the alert row whose label is shown as that text. */
    static Switch switchOf(Activity screen, int list, String label) {
        ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.tvLabel)).getText().toString())) {
                return row.findViewById(R.id.swAlertSettingStatus);
            }
        }
        throw new AssertionError(label + " not listed");
    }

    private static JsonObject carSetting(String type) throws Exception {
        for (JsonElement s : AppHost.backend().store().list("carSettings")) {
            if (type.equals(s.getAsJsonObject().get("type").getAsString())) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void alertSwitchedOffIsSavedAndStaysOff() throws Exception {
        Activity screen = NotificationsActivityTest.open(AlertsActivity.class, 1500);
        assertTrue(switchOf(screen, R.id.rvAlerts, "Battery").isChecked());
        switchOf(screen, R.id.rvAlerts, "Battery").performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);

        Activity next = AppHost.settle(screen, 1000);
        assertTrue(next instanceof SettingActivity);
        assertEquals("Alert settings updated.", ShadowToast.getTextOfLatestToast());
        assertFalse(carSetting("Battery").get("on").getAsBoolean());
        Activity again = NotificationsActivityTest.quiet(AppHost.start(new Intent(screen, AlertsActivity.class)), 1500);
        assertFalse(switchOf(again, R.id.rvAlerts, "Battery").isChecked());
        assertTrue(switchOf(again, R.id.rvAlerts, "Speeding").isChecked());
    }

    @Test
    public void saveWithoutChangesSendsNothing() throws Exception {
        Activity screen = NotificationsActivityTest.open(AlertsActivity.class, 1500);
        shadowOf(screen).clickMenuItem(R.id.action_save);

        assertEquals("No changes to be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.backend().store().list("carSettings").size());
    }

    @Test
    public void geofencingSwitchedOnOpensTheFenceEditorAtTheLastFix() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf(locations).simulateLocation(here);
        Activity settings = NotificationsActivityTest.open(SettingActivity.class, 1500);
        settings.findViewById(R.id.rlAlert).performClick();
        Activity alerts = AppHost.settle(settings, 1500);

        switchOf(alerts, R.id.rvAlerts, "Geofence").performClick();
        Activity editor = AppHost.settle(alerts, 1000);

        assertTrue(editor instanceof CreateGeoFenceActivity);
        assertEquals(18.52, editor.getIntent().getDoubleExtra("maxLat", 0), 1e-9);
        assertEquals(73.85, editor.getIntent().getDoubleExtra("minLong", 0), 1e-9);
        assertTrue(carSetting("Geofencing").get("on").getAsBoolean());
    }
}
