package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.queuemgr.Packet;
import com.pelteria.mobility.cariqlib.queuemgr.PacketQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Navigation tracking: the phone's positions queued, a road event reported, events listed on the map. */
@RunWith(RobolectricTestRunner.class)
public class NavigateActivityTest {

    private static void fix(double lat, double lng) throws Exception {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        at.setSpeed(5);
        at.setTime(System.currentTimeMillis());
        at.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(at);
        LiveActivityUpdatedTest.pass(300);
    }

    @Test
    public void positionsQueuedEventReportedAndEventsShownOnTheMap() throws Exception {
        BadgesActivityTest.login();
        LiveActivityUpdatedTest.phoneAtKothrud();
        ActivityController<NavigateActivity> nav = Robolectric.buildActivity(NavigateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class)).setup();
        JsonArray events = AppHost().store().list("navigationEvents");
        int before = events.size();
        try {
            NavigateActivity screen = nav.get();
            GoogleMap map = FleetIQDashboardActivityTest.map(screen);
            screen.findViewById(R.id.fab).performClick();
            FleetIQDashboardActivityTest.runStartedServices();
            LiveActivityUpdatedTest.pass(500);

            fix(18.5080, 73.8075);
            LiveActivityUpdatedTest.pass(2500);
            screen.findViewById(R.id.fab2).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            FleetIQDashboardActivityTest.runStartedServices();
            LiveActivityUpdatedTest.pass(1500);
            assertEquals(before + 1, events.size());
            JsonObject reported = events.get(events.size() - 1).getAsJsonObject();
            assertEquals("ACCIDENT", reported.get("category").getAsString());
            assertEquals(18.5080, reported.get("latitude").getAsDouble(), 1e-6);
            assertEquals("Event reported successfully", ShadowToast.getTextOfLatestToast());

            LiveActivityUpdatedTest.pass(1000);  // the GPS gives a fix every 5 s
            fix(18.5082, 73.8077);
            FleetIQDashboardActivityTest.runStartedServices();
            LiveActivityUpdatedTest.pass(1500);
            List<String> shown = LiveActivityUpdatedTest.titles(map.getMarkers());
            assertTrue(shown.toString(), shown.contains("Accident") && shown.contains("Roadblock"));

            List<Packet> queued = PacketQueueManager.getInstance(screen).elements();
            assertEquals(2, queued.size());
            assertTrue(queued.get(0).getPacket(), queued.get(0).getPacket().contains("Latitude=18.508,Longitude=73.8075"));
        } finally {
            nav.pause().stop().destroy();
            while (events.size() > before) {
                events.remove(events.size() - 1);
            }
        }
    }

    private static backend.BackendServer AppHost() throws Exception {
        return start.AppHost.backend();
    }
}
