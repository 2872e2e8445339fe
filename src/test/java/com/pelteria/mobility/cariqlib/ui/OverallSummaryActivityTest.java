package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** The car summary: health, where the car is, speeds and commute, next service; navigate to the car. */
@RunWith(RobolectricTestRunner.class)
public class OverallSummaryActivityTest {

    @Test
    public void summarisesTheCarAndNavigatesToWhereItIs() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OverallSummaryActivity.class)), 3000);

        assertEquals("1 errors", text(screen, R.id.tvErrorCount));
        assertEquals("12.6 v", text(screen, R.id.tvBattValue));
        assertTrue(text(screen, R.id.tvLongestDistance).contains("98"));
        assertTrue(text(screen, R.id.tvTopSpeed).contains("84"));
        assertTrue(text(screen, R.id.tvServicing).contains("7850"));
        GoogleMap map = RevampedTripDetailsActivityTest.map(screen);
        assertEquals(18.559, map.getMarkers().get(0).getPosition().latitude, 1e-6);

        screen.findViewById(R.id.tvNavigate).performClick();
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().contains("18.559,73.7868"));
    }

    /** On a phone without Google Maps, navigating says so instead of failing. */
    @Test
    public void navigatingWithoutGoogleMapsAsksToInstallIt() throws Exception {
        TripsHomeActivityTest.logIn();
        Activity screen = AppHost.settle(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), OverallSummaryActivity.class)), 3000);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        screen.findViewById(R.id.tvNavigate).performClick();
        AppHost.settle(screen, 300);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("Google map app not found, Please install!"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
