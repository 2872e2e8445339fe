package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** The low-fuel pump map: pumps with their rates; Navigate works once a pump is chosen. */
@RunWith(RobolectricTestRunner.class)
public class FuelPumpLocationActivityTest {

    @Test
    public void navigatesToTheChosenPump() throws Exception {
        Activity screen = AppHost.settle(FuelPumpLocationUpdatedAPIActivityTest.pumpScreen(FuelPumpLocationActivity.class, 18.5074, 73.8077), 1500);
        GoogleMap map = RevampedTripDetailsActivityTest.map(screen);
        Marker nearest = map.getMarkers().get(0);
        assertEquals("Kothrud Fuel Station", nearest.getTitle());
        assertTrue(nearest.getSnippet(), nearest.getSnippet().contains("104.50"));
        assertFalse(screen.findViewById(R.id.btnNavigate).isEnabled());

        map.clickMarker(nearest);
        screen.findViewById(R.id.btnNavigate).performClick();

        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("daddr=18.5061,73.8102"));
    }

    @Test
    public void noPumpAroundSaysSo() throws Exception {
        Activity screen = AppHost.settle(FuelPumpLocationUpdatedAPIActivityTest.pumpScreen(FuelPumpLocationActivity.class, 19.9975, 73.7898), 1500);

        assertTrue(RevampedTripDetailsActivityTest.map(screen).getMarkers().isEmpty());
        assertEquals(screen.getString(R.string.no_fuel_pumps_found), ShadowToast.getTextOfLatestToast());
    }
}
