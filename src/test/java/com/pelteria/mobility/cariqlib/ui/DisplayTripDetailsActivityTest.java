package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** A trip's details, opened by its id as a notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTripDetailsActivityTest {

    @Test
    public void showsTheTripsEndsFiguresAndAlerts() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DisplayTripDetailsActivity.class)
                .putExtra("additionalInfo", "{\"id\":\"5\"}")), 1500);

        assertEquals("Lavasa drive", text(screen, R.id.tvTripTitle));
        assertEquals("Paud Road, Kothrud, Pune", text(screen, R.id.tvFromAddress));
        assertEquals("Lakeside, Lavasa", text(screen, R.id.tvToAddress));
        assertEquals("Weekend drive to the lake", text(screen, R.id.tvTripDesc));
        assertEquals("Drove 49 km in 1 Hour 15 mins", text(screen, R.id.tvStat1));
        assertTrue(text(screen, R.id.tvStat2).endsWith(" 324"));
        assertEquals("Top speed 84 km/h, average 39 km/h", text(screen, R.id.tvStat3));
        assertEquals("Over-speeding alerts: 1", text(screen, R.id.tvStat5));
        assertEquals(View.GONE, screen.findViewById(R.id.tvStat4).getVisibility());
    }

    @Test
    public void unknownTripShowsTheServersMessage() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DisplayTripDetailsActivity.class)
                .putExtra("additionalInfo", "{\"id\":\"999\"}")), 1500);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.evError).getVisibility());
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Trip 999 not found"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
