package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.renderer.GeoBit;
import com.pelteria.mobility.cariqlib.renderer.LiveFeeder;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveFragmentRevamped;
import com.pelteria.mobility.cariqlib.ui.fragments.LiveServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import start.AppHost;

/**
 * The live screens: the car tracked on the map and the services near the phone, by tab.
 * The share sheet of the live screen: a link for the chosen time, shared.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityUpdatedTest {

    /** The phone stands in Kothrud, Pune, with GPS on and the location permission granted. */
    static void phoneAtKothrud() {
        phoneAt(18.5080, 73.8075);
    }

    static void phoneAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The markers on the map of the fragment shown in the live container. */
    static List<Marker> markers(FragmentActivity screen) {
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.live_container);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0].getMarkers();
    }

    /** Lets the app's clock and its background work run, leaving the started activities queued. */
    static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static List<String> titles(List<Marker> markers) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers) {
            out.add(m.getTitle());
        }
        return out;
    }

    @Test
    public void carTrackedThenServicesNearThePhoneByTab() throws Exception {
        BadgesActivityTest.login();
        phoneAtKothrud();
        ActivityController<LiveActivityUpdated> live = Robolectric.buildActivity(LiveActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivityUpdated.class)).setup();
        try {
            LiveActivityUpdated screen = live.get();
            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.live_container) instanceof LiveFragmentRevamped);
            // the car's last drive ended on Baner Road: the tracked car stands there
            boolean carOnBaner = false;
            for (int i = 0; i < 20 && !carOnBaner; i++) {
                pass(500);
                for (Marker m : markers(screen)) {
                    carOnBaner |= Math.abs(m.getPosition().latitude - 18.5590) < 0.001 && Math.abs(m.getPosition().longitude - 73.7868) < 0.001;
                }
            }
            assertTrue(markers(screen).toString(), carOnBaner);

            screen.findViewById(R.id.btnLiveMyLocation).performClick();
            AppHost.settle(screen, 1500);
            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.live_container) instanceof LiveServiceFragment);
            // every kind of service within 10 km, nearest first: not the garage at Lavasa
            List<String> near = titles(markers(screen));
            assertEquals(near.toString(), "Kothrud Auto Care", near.get(0));
            assertTrue(near.toString(), near.contains("Baner Car Clinic") && !near.contains("Lavasa Service Point"));

            screen.findViewById(R.id.btnLiveGarage).performClick();
            AppHost.settle(screen, 1500);
            assertEquals(List.of("Kothrud Auto Care", "Baner Car Clinic"), titles(markers(screen)));
        } finally {
            live.pause().stop().destroy();
        }
    }

    @Test
    public void oldLiveScreenSwitchesTabs() throws Exception {
        BadgesActivityTest.login();
        phoneAtKothrud();
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)).setup();
        try {
            LiveActivity screen = live.get();
            TabLayout tabs = screen.findViewById(R.id.tabLayout);
            assertEquals(3, tabs.getTabCount());
            tabs.getTabAt(2).select();
            AppHost.settle(screen, 1500);
            assertEquals(List.of("Kothrud Auto Care", "Baner Car Clinic"), titles(markers(screen)));
        } finally {
            live.pause().stop().destroy();
        }
    }

    @Test
    public void shareSheetSharesANewLinkForTheChosenTime() throws Exception {
        BadgesActivityTest.login();
        phoneAtKothrud();
        ActivityController<LiveActivityUpdated> live = Robolectric.buildActivity(LiveActivityUpdated.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivityUpdated.class)).setup();
        JsonArray shares = AppHost.backend().store().list("dynamicShares");
        int before = shares.size();
        try {
            LiveActivityUpdated screen = live.get();
            shadowOf(screen).clickMenuItem(R.id.action_share);
            AppHost.settle(screen, 1500);
            Dialog sheet = AppHost.dialog();
            String shown = AppHost.describe(screen);
            assertTrue(shown, shown.contains("Evening drive") && !shown.contains("Lavasa trip") && shown.contains("8 hrs"));

            // 8 hrs halves down to 30 mins and no further; one step up is 1 hr
            for (int i = 0; i < 5; i++) {
                sheet.findViewById(R.id.ivLeft).performClick();
            }
            assertEquals("30 mins", ((TextView) sheet.findViewById(R.id.tvLiveShareTime)).getText().toString());
            sheet.findViewById(R.id.ivRight).performClick();
            assertEquals("1 hr", ((TextView) sheet.findViewById(R.id.tvLiveShareTime)).getText().toString());

            sheet.findViewById(R.id.imgShare).performClick();
            pass(2500);
            assertEquals(before + 1, shares.size());
            JsonObject created = shares.get(shares.size() - 1).getAsJsonObject();
            assertEquals(3600, Duration.between(LocalDateTime.parse(created.get("startDate").getAsString().replace(' ', 'T')),
                    LocalDateTime.parse(created.get("endDate").getAsString().replace(' ', 'T'))).getSeconds());
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.endsWith("/share/" + created.get("shareId").getAsString()));
        } finally {
            live.pause().stop().destroy();
            while (shares.size() > before) {
                shares.remove(shares.size() - 1);
            }
        }
    }

    @Test
    public void pointsAppendedWhileTheRendererTakesThemAreEachTakenOnce() throws Exception {
        BadgesActivityTest.login();
        LiveFeeder feeder = new LiveFeeder(Utils.getAuthHeader(), 101, "key");
        Thread poller = new Thread(() -> {
            for (int i = 0; i < 50000; i++) {
                try {
                    feeder.getGeoBitList().append(List.of(new GeoBit(18.5, 73.8, new Date(i), 20.0)));
                } catch (RuntimeException e) {
                    // the feeder's poll loop also goes on after a failed round
                }
            }
        });
        poller.start();
        int taken = 0;
        while (poller.isAlive()) {
            taken += feeder.getNext() != null ? 1 : 0;
        }
        while (feeder.getNext() != null) {
            taken++;
        }
        assertEquals(50000, taken);
    }
}
