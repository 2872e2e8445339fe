package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TimeZoneResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Time zone, unit and location tracking, saved through SaveSettingsService. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void timezoneAndTrackingAreSavedAndShownAgain() throws Exception {
        Activity screen = NotificationsActivityTest.open(SettingActivity.class, 1500);
        Spinner zones = screen.findViewById(R.id.spTimezone);
        Switch tracking = screen.findViewById(R.id.swtrackLocation);
        assertEquals(1, ((TimeZoneResponseModel) zones.getSelectedItem()).getId().intValue());
        assertTrue(tracking.isChecked());

        zones.setSelection(2);
        tracking.performClick();
        AppHost.settle(screen, 200);
        assertTrue(AppHost.describe(screen).contains("Location Tracking"));
        shadowOf(screen).clickMenuItem(R.id.action_save);
        NotificationsActivityTest.runStartedServices();
        AppHost.settle(screen, 100);

        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        JsonObject user = AppHost.backend().store().find("users", 1);
        assertEquals(3, user.get("timezoneId").getAsInt());
        assertFalse(user.get("trackLocation").getAsBoolean());
        assertEquals("KM", user.get("unit").getAsString());
        Activity again = NotificationsActivityTest.quiet(AppHost.start(new Intent(screen, SettingActivity.class)), 1500);
        assertEquals("Europe/London", ((TimeZoneResponseModel) ((Spinner) again.findViewById(R.id.spTimezone))
                .getSelectedItem()).getTimezoneName());
        assertFalse(((Switch) again.findViewById(R.id.swtrackLocation)).isChecked());
    }
}
