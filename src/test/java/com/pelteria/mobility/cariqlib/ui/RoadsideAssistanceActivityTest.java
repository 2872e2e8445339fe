package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHost;

/** Roadside assistance: the premium member's car status and RSA call; others are offered the subscription. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideAssistanceActivityTest {

    @Test
    public void premiumMemberSeesCarStatusAndCallsRsa() throws Exception {
        JsonObject user = AppHost.backend().store().find("users", 1);
        user.addProperty("membershipType", "PREMIUM");
        try {
            BadgesActivityTest.login();
            // the driver's phone has no fix yet
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Activity screen = BadgesActivityTest.open(RoadsideAssistanceActivity.class);
            LiveActivityUpdatedTest.pass(2000);

            assertEquals(View.GONE, screen.findViewById(R.id.llRSABlocked).getVisibility());
            // the car's last location, on Baner Road, is plotted and named
            Marker car = FleetIQDashboardActivityTest.map(screen).getMarkers().get(0);
            assertEquals(18.5590, car.getPosition().latitude, 1e-6);
            assertEquals(73.7868, car.getPosition().longitude, 1e-6);
            assertTrue(text(screen, R.id.tvCurrentLocation).startsWith("You are near: \n"));
            // battery and errors are filled in; the LOGIC flavour keeps their panel hidden
            assertEquals("12.6 v", text(screen, R.id.tvBatteryValue));
            assertEquals("1", text(screen, R.id.tvErrorCount));
            assertEquals("P0420 (Catalyst system efficiency below threshold (bank 1))\n", text(screen, R.id.tvErrors));
            // then the phone, in Kothrud away from the car, reports its fix: the map follows the driver
            Location kothrud = new Location(LocationManager.GPS_PROVIDER);
            kothrud.setLatitude(18.5080);
            kothrud.setLongitude(73.8075);
            kothrud.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(kothrud);
            LiveActivityUpdatedTest.pass(100);
            assertEquals(18.5080, car.getPosition().latitude, 1e-6);

            screen.findViewById(R.id.fab).performClick();
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:18001234567", call.getData().toString());
        } finally {
            user.addProperty("membershipType", "BASIC");
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void basicMemberIsOfferedTheSubscription() throws Exception {
        BadgesActivityTest.login();
        LiveActivityUpdatedTest.phoneAtKothrud();
        Activity screen = BadgesActivityTest.open(RoadsideAssistanceActivity.class);
        LiveActivityUpdatedTest.pass(1000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRSABlocked).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.svContainer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fab).getVisibility());
        screen.findViewById(R.id.btnBuySubscription).performClick();
        LiveActivityUpdatedTest.pass(100);
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("http://www.vehicle-app.example", buy.getData().toString());
    }
}
