package com.pelteria.mobility.cariqlib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.pelteria.mobility.cariqlib.database.DatabaseHelper;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.queuemgr.PacketQueueManager;
import com.pelteria.mobility.cariqlib.schedulars.FuelCheckReceiver;
import com.pelteria.mobility.cariqlib.schedulars.PelteRiaAlarmReceiver;
import com.pelteria.mobility.cariqlib.ui.FuelPumpLocationActivity;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_newTest;
import com.pelteria.mobility.cariqlib.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import start.AppHost;

/** The packet queue's upload to the data-acquisition host, and the low-fuel check. */
@RunWith(RobolectricTestRunner.class)
public class PelteRiaUploadServiceTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login() throws Exception {
        AppHost.backend();
        // A new process: the queue's singletons open this test's database, not an earlier test's.
        ReflectionHelpers.setStaticField(PacketQueueManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "mInstance", null);
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        LoginActivity_newTest.logIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD);
    }

    /** The phone fires the alarm that is due first, and starts the services its receiver starts. */
    private static void alarmFires() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Navigation tracking queues a packet for each of these GPS fixes, six seconds apart. */
    private static void trackThreeFixes() throws Exception {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(GetLocationService.class, new Intent(app(), GetLocationService.class))
                .create().startCommand(0, 1);
        Thread.sleep(300);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(18.5204 + i * 0.0015);
            fix.setLongitude(73.8567);
            fix.setSpeed(10f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, PacketQueueManager.getInstance(app()).elements().size());
    }

    private static int packetsReceived() throws Exception {
        return AppHost.backend().store().list("parsedData").size();
    }

    @Test
    public void queuedPacketsAreUploadedAndRemoved() throws Exception {
        login();
        trackThreeFixes();
        int before = packetsReceived();
        new PelteRiaAlarmReceiver().setAlarm(app());

        alarmFires();
        assertNull(PacketQueueManager.getInstance(app()).elements());
        JsonArray received = AppHost.backend().store().list("parsedData");
        assertEquals(before + 3, received.size());
        String last = received.get(received.size() - 1).getAsJsonObject().get("packet").getAsString();
        assertEquals(101, received.get(received.size() - 1).getAsJsonObject().get("carId").getAsLong());
        assertTrue(last, last.startsWith("agent = ANDROIDAPP,speed=36.0,Latitude=18.5234,Longitude=73.8567"));
    }

    @Test
    public void packetsStayQueuedWhileTheHostIsDown() throws Exception {
        login();
        trackThreeFixes();
        new PelteRiaAlarmReceiver().setAlarm(app());
        AppHost.stopBackend();
        try {
            alarmFires();
            assertEquals(3, PacketQueueManager.getInstance(app()).elements().size());
        } finally {
            AppHost.backend();
        }
    }

    @Test
    public void lowFuelNotificationOpensTheFuelPumps() throws Exception {
        login();
        Preferences.saveString(UserSessionEnum.MIN_FUEL_LEVEL.name(), "50");
        new FuelCheckReceiver().setAlarm(app());

        alarmFires();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification low = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Low fuel 46%", shadowOf(low).getContentTitle().toString());
        low.contentIntent.send();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(FuelPumpLocationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
