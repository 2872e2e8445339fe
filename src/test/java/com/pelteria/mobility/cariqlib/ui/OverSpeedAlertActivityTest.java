package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The over-speed alert setting, saved through OverSpeedSettingService. */
@RunWith(RobolectricTestRunner.class)
public class OverSpeedAlertActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    private static JsonObject saved() throws Exception {
        return AppHost.backend().store().list("overSpeedSettings").get(0).getAsJsonObject();
    }

    @Test
    public void newSpeedLimitIsSavedAndShownAgain() throws Exception {
        Activity screen = NotificationsActivityTest.open(OverSpeedAlertActivity.class, 1500);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("80 kms/hr") && shown.contains("1 hour"));

        CreateGeoFenceActivityTest.drag(screen.findViewById(R.id.sbSpeedLimit), 60);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        NotificationsActivityTest.runStartedServices();

        assertEquals(100, saved().get("maxSpeed").getAsInt());
        assertEquals(60, saved().get("speedAlertDurationInMinutes").getAsInt());
        Activity again = NotificationsActivityTest.quiet(AppHost.start(new Intent(screen, OverSpeedAlertActivity.class)), 1500);
        assertTrue(AppHost.describe(again).contains("100 kms/hr"));
    }

    @Test
    public void intervalUnderFiveMinutesIsRefused() throws Exception {
        Activity screen = NotificationsActivityTest.open(OverSpeedAlertActivity.class, 1500);
        CreateGeoFenceActivityTest.drag(screen.findViewById(R.id.sbHours), 0);
        CreateGeoFenceActivityTest.drag(screen.findViewById(R.id.sbMinutes), 4);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        AppHost.settle(screen, 100);

        assertTrue(AppHost.describe(screen).contains("Alert interval can not be less than 5 minutes"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(60, saved().get("speedAlertDurationInMinutes").getAsInt());
    }
}
