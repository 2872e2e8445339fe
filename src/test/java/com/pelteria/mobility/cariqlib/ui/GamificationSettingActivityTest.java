package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;

/** The gamification opt-ins of the car, each switch saved at once. */
@RunWith(RobolectricTestRunner.class)
public class GamificationSettingActivityTest {

    @Before
    public void freshBackend() throws Exception {
        NotificationsActivityTest.fresh();
    }

    @Test
    public void optInSwitchedOnIsSavedAndShownAgain() throws Exception {
        Activity screen = NotificationsActivityTest.open(GamificationSettingActivity.class, 1500);
        assertTrue(AlertsActivityTest.switchOf(screen, R.id.list, "Opt-in for badges").isChecked());
        assertFalse(AlertsActivityTest.switchOf(screen, R.id.list, "Opt-in for leaderboards").isChecked());

        AlertsActivityTest.switchOf(screen, R.id.list, "Opt-in for leaderboards").performClick();
        AppHost.settle(screen, 1000);

        JsonObject saved = AppHost.backend().store().list("carSettings").get(0).getAsJsonObject();
        assertTrue(saved.get("type").getAsString().equals("LEADERBOARD") && saved.get("on").getAsBoolean());
        Activity again = NotificationsActivityTest.quiet(AppHost.start(new Intent(screen, GamificationSettingActivity.class)), 1500);
        assertTrue(AlertsActivityTest.switchOf(again, R.id.list, "Opt-in for leaderboards").isChecked());
    }
}
