package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The fuel level GetCurrentFuelService stored, its band, and the way to the pumps. */
@RunWith(RobolectricTestRunner.class)
public class FuelActivityTest {

    @Test
    public void showsTheStoredLevelAndOpensThePumps() throws Exception {
        Activity screen = fuelScreen();

        assertEquals("46 %", text(screen, R.id.tvFuelValue));
        assertEquals("Fuel level : Average", text(screen, R.id.tvFuelStatus));
        String updatedAt = text(screen, R.id.tvFuelUpdatedAt);
        assertTrue(updatedAt, updatedAt.matches("Fuel updated at [A-Z][a-z]{2} \\d{2}, \\d{4} \\d{2}:\\d{2}:\\d{2} [AP]M"));
        screen.findViewById(R.id.btnFindFuelPump).performClick();
        assertEquals(FuelPumpLocationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLevelAtTheMinimumIsLowAndNotifiesTheWayToThePumps() throws Exception {
        JsonObject car = AppHost.backend().store().find("cars", 101);
        car.addProperty("fuelLevel", 19.6);
        Activity screen;
        try {
            screen = fuelScreen();
        } finally {
            car.addProperty("fuelLevel", 46.0);
        }

        assertEquals("20 %", text(screen, R.id.tvFuelValue));
        assertEquals("Fuel level : Average", text(screen, R.id.tvFuelStatus));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification low = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Low fuel 20%", shadowOf(low).getContentTitle().toString());
        assertEquals(FuelPumpLocationActivity.class.getName(),
                shadowOf(low.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Signs in, runs the fuel check as the dashboards start it, then opens the fuel screen. */
    private static Activity fuelScreen() throws Exception {
        TripsHomeActivityTest.logIn();
        Robolectric.buildIntentService(GetCurrentFuelService.class).create().handleIntent();
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FuelActivity.class));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
