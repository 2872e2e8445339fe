package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

/** J49: roadside assistance: the premium member's car status and RSA call; others are offered the subscription. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideAssistanceActivityTest {

    @Test
    public void premiumMemberSeesCarStatusAndCallsRsa() throws Exception {
        JsonObject user = AppHost.backend().store().find("users", 1);
        user.addProperty("membershipType", "PREMIUM");
        try {
            BadgesActivityTest.login();
            // the driver is in Kothrud, away from the car, which stopped on Baner Road
            LiveActivityUpdatedTest.phoneAtKothrud();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            Activity screen = BadgesActivityTest.open(RoadsideAssistanceActivity.class);
            LiveActivityUpdatedTest.pass(2000);

            assertEquals(View.GONE, screen.findViewById(R.id.llRSABlocked).getVisibility());
            // the car's last location is plotted and named
            Marker car = FleetIQDashboardActivityTest.map(screen).getMarkers().get(0);
            assertEquals(18.5590, car.getPosition().latitude, 1e-6);
            assertEquals(73.7868, car.getPosition().longitude, 1e-6);
            assertTrue(text(screen, R.id.tvCurrentLocation).startsWith("You are near: \n"));
            // battery and errors are filled in; the LOGIC flavour keeps their panel hidden
            assertEquals("12.6 v", text(screen, R.id.tvBatteryValue));
            assertEquals("1", text(screen, R.id.tvErrorCount));
            assertEquals("P0420 (Catalyst system efficiency below threshold (bank 1))\n", text(screen, R.id.tvErrors));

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
