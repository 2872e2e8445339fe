package com.pelteria.mobility.cariqlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.pelteria.mobility.cariqlib.R;
import com.zendadex.chiplib.crc.Action;
import com.zendadex.chiplib.crc.ActiveCompositeLocationMgr;
import com.zendadex.chiplib.crc.ActivityRecognizedService;
import com.zendadex.chiplib.crc.Chip;
import com.zendadex.chiplib.crc.ChipLib;
import com.zendadex.chiplib.crc.ChipService;
import com.zendadex.chiplib.crc.ChipServiceDecider;
import com.zendadex.chiplib.crc.ChipServiceDeciderSimple;
import com.zendadex.chiplib.crc.ChipStatistics;
import com.zendadex.chiplib.crc.CompositeLocationMgr;
import com.zendadex.chiplib.crc.CompositeServiceTrigger;
import com.zendadex.chiplib.crc.DevicelessTriggerHandler;
import com.zendadex.chiplib.crc.ForegroundService;
import com.zendadex.chiplib.crc.JobIntentServiceSpecialTrigger;
import com.zendadex.chiplib.crc.SpecialForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import relay.Relay;
import start.AppHost;

/** Deviceless trip recording from the main dashboard, its packets, and its triggers. */
@RunWith(RobolectricTestRunner.class)
public class DevicelessRecordingTest {

    private Relay relay;
    private ServiceController<SpecialForegroundService> recorder;

    /**
     * The phone starts the app's process anew: chiplib's process-wide singletons go, and so does the
     * trigger handler's five-minute loop with the old main looper.
     */
    static void freshProcess() {
        ChipLib.init(RuntimeEnvironment.getApplication(), LoginActivity_new.class);
        ReflectionHelpers.setStaticField(Chip.class, "chip", null);
        ReflectionHelpers.setStaticField(ChipStatistics.class, "chipStatistics", null);
        ReflectionHelpers.setStaticField(CompositeServiceTrigger.class, "compositeServiceTrigger", null);
        ReflectionHelpers.setStaticField(ChipServiceDeciderSimple.class, "chipServiceDeciderSimple", null);
        if (CompositeLocationMgr.compositeLocationMgr != null) {
            CompositeLocationMgr.compositeLocationMgr.disconnect();
        }
        ReflectionHelpers.setStaticField(CompositeLocationMgr.class, "compositeLocationMgr", null);
        ReflectionHelpers.setStaticField(ActiveCompositeLocationMgr.class, "activeCompositeLocationMgr", null);
        ReflectionHelpers.setStaticField(JobIntentServiceSpecialTrigger.class, "ctx", ChipLib.getContext());
        DevicelessTriggerHandler handler = DevicelessTriggerHandler.getInstance();
        ((Handler) ReflectionHelpers.getField(handler, "handler")).removeCallbacks(ReflectionHelpers.getField(handler, "runnable"));
        ReflectionHelpers.setField(handler, "lastTaskAssignedToHandlerOn", new Date(0));
    }

    /**
     * The main dashboard that signing in opens for the demo user, whose last car, 102, has no
     * SmartPlug: GPS on, an accelerometer, the relay listening at the port of the chip's preferences,
     * and the recording service bindable.
     */
    private Activity deviceless() throws Exception {
        LoginActivity_newTest.newPhone();
        AppHost.backend().store().user(LoginActivity_newTest.USER).addProperty("lastCarId", 102);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The recording indicator blinks for ever: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        freshProcess();
        relay = Relay.start(0);
        com.zendadex.chiplib.crc.database.Preferences.saveString("Babelfish PORT", String.valueOf(relay.port()));
        recorder = Robolectric.buildService(SpecialForegroundService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, SpecialForegroundService.class), recorder.get().onBind(new Intent()));
        Activity dashboard = LoginActivity_newTest.signIn(LoginActivity_newTest.USER, LoginActivity_newTest.PASSWORD, true);
        assertEquals(AppHost.describe(dashboard), DashboardActivityUpdated.class, dashboard.getClass());
        return dashboard;
    }

    private static void drive(double lat, double lng, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setSpeed(speed);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static void shake(float x, float y, float z) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z})
                .setTimestamp(System.nanoTime()).build());
    }

    @After
    public void stopRecordingAndRelay() throws Exception {
        ChipService.getInstance().stop();
        if (relay != null) {
            relay.stop();
        }
    }

    /** The dashboard's record button, confirmed. */
    private Activity record() throws Exception {
        Activity dashboard = deviceless();
        dashboard.findViewById(R.id.fab).performClick();
        AppHost.settle(dashboard, 100);
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(dashboard, 300);
        assertTrue(Chip.getInstance().getController().isRunning());
        return dashboard;
    }

    /**
     * The services reach the trigger loop from their own threads; the phone, moving at 14 m/s at that
     * latitude, reports its position until the loop has taken it (or five seconds pass).
     */
    private static void takeFix(Activity dashboard, double lat) throws Exception {
        AddDeviceActivityTest.settleUntil(dashboard, 5000, a -> {
            drive(lat, 73.8567437, 14f);
            return String.valueOf(lat).equals(com.zendadex.chiplib.crc.database.Preferences.getString("last-location-lat"));
        });
    }

    private static void minutesPass(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /**
     * The packets reach the relay as "(", the car as device id, the data length in hex digits,
     * status 0200, UTC yyMMddHHmmss, degrees and minutes of latitude and longitude, the hemisphere
     * nibble, the TLVs (speed in km/h, then X, Y, Z of a shock), checksum 0000 and ")"; the
     * notification's stop ends the recording.
     */
    @Test
    public void recordButtonSendsPositionsAndShocksInTheRelayFormatUntilTheNotificationStops() throws Exception {
        Activity dashboard = record();
        drive(18.5204303, 73.8567437, 12.5f);
        AppHost.settle(dashboard, 1500);
        shake(12f, 5f, 15f);
        AddDeviceActivityTest.settleUntil(dashboard, 10000, a -> relay.packets().size() >= 2);

        List<String> packets = relay.packets();
        assertEquals(packets.toString(), 2, packets.size());
        assertTrue(packets.get(0), packets.get(0).matches(
                "2803313032002e0200([0-9]{12})18312258073514046e00010001012d000029"));
        assertTrue(packets.get(1), packets.get(1).matches(
                "28033130320046" + "0200[0-9]{12}18312258073514046e" + "0004" + "0001012d" + "0004010c" + "00050105" + "0006010f" + "000029"));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long sent = utc.parse(packets.get(0).substring(18, 30)).getTime();
        assertTrue(Math.abs(sent - System.currentTimeMillis()) < 60000);

        recorder.get().onUnbind(new Intent());
        Notification notification = shadowOf(recorder.get()).getLastForegroundNotification();
        assertTrue(notification != null);
        Intent stop = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        recorder.get().onStartCommand(stop, 0, 2);
        assertFalse(Chip.getInstance().getController().isRunning());
        assertTrue(shadowOf(recorder.get()).isStoppedBySelf());
    }

    /** A position less than a tenth of a degree past its whole degree is sent with its minutes below ten. */
    @Test
    public void positionJustPastTheWholeDegreeKeepsItsMinutes() throws Exception {
        Activity dashboard = record();
        drive(18.0504303, 73.0567437, 12.5f);
        AddDeviceActivityTest.settleUntil(dashboard, 10000, a -> relay.packets().size() >= 1);
        assertTrue(relay.packets().get(0), relay.packets().get(0).contains("18030258073034046e"));
    }

    /** Besides the job, the dashboard sets the one-shot alarm that starts the trigger again ten minutes on. */
    @Test
    public void dashboardSetsTheTenMinuteTriggerAlarm() throws Exception {
        Activity dashboard = deviceless();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm set = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.zendadex.chip.intent.action.ALARM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                set = alarm;
            }
        }
        assertTrue(set != null);
        assertEquals(10 * 60000, set.triggerAtTime - System.currentTimeMillis(), 60000);
    }

    /** Fixes closer than the packet interval and a second shock within the alert window go no further. */
    @Test
    public void throttleDropsFrequentFixesEarlyAndRepeatedShocks() throws Exception {
        Activity dashboard = record();
        drive(18.5204303, 73.8567437, 12.5f);
        AppHost.settle(dashboard, 300);
        drive(18.5205303, 73.8567437, 13f);
        shake(12f, 5f, 15f);
        AppHost.settle(dashboard, 300);
        shake(-12f, 5f, 15f);
        drive(18.5206303, 73.8567437, 13.5f);
        AddDeviceActivityTest.settleUntil(dashboard, 10000, a -> relay.packets().size() >= 2);
        AppHost.settle(dashboard, 2000);

        List<String> packets = relay.packets();
        assertEquals(packets.toString(), 2, packets.size());
        assertTrue(packets.get(1), packets.get(1).endsWith("0004010c00050105" + "0006010f000029"));
    }

    /** Packets wait in the queue while the relay is away and all arrive once it is back. */
    @Test
    public void packetsWaitForAnUnreachableRelay() throws Exception {
        Activity dashboard = record();
        int port = relay.port();
        relay.stop();
        drive(18.5204303, 73.8567437, 12.5f);
        AppHost.settle(dashboard, 300);
        shake(12f, 5f, 15f);
        AppHost.settle(dashboard, 2500);

        relay = Relay.start(port);
        AddDeviceActivityTest.settleUntil(dashboard, 15000, a -> relay.packets().size() >= 2);
        List<String> packets = relay.packets();
        assertEquals(packets.toString(), 2, packets.size());
        assertTrue(packets.get(0), packets.get(0).contains("0001012d000029"));
    }

    /**
     * The dashboard arms the periodic job; run by the phone once the app's process is gone, it
     * restarts the trigger handler, which takes a fix every five minutes: moving faster than the
     * thresholds starts the recording, standing still stops it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void dashboardsJobStartsRecordingWhenMovingAndStopsWhenStill() throws Exception {
        Activity dashboard = deviceless();
        List<JobInfo> armed = ((JobScheduler) dashboard.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, armed.size());
        dashboard.finish();
        freshProcess();
        Robolectric.buildService((Class<? extends Service>) Class.forName(armed.get(0).getService().getClassName()))
                .create().startCommand(0, 1);
        takeFix(dashboard, 18.5204303);
        minutesPass(5);
        drive(18.5284303, 73.8567437, 14f);
        AppHost.settle(dashboard, 200);
        assertTrue(Chip.getInstance().getController().isRunning());
        drive(18.5290303, 73.8567437, 14f);
        AddDeviceActivityTest.settleUntil(dashboard, 10000, a -> relay.packets().size() >= 1);
        assertEquals(relay.packets().toString(), 1, relay.packets().size());

        // The decider holds a stop back during the recording's first five minutes of clock time.
        ChipStatistics.getInstance().getStartedOn().setTime(System.currentTimeMillis() - 6 * 60000);
        minutesPass(5);
        drive(18.5284303, 73.8567437, 0f);
        AppHost.settle(dashboard, 200);
        assertFalse(Chip.getInstance().getController().isRunning());
    }

    private static Location fixAt(double metresNorth, Float speed, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204303 + metresNorth / 110950.0);
        fix.setLongitude(73.8567437);
        if (speed != null) {
            fix.setSpeed(speed);
        }
        fix.setTime(time);
        return fix;
    }

    /**
     * The trigger's decision between two fixes a minute apart: above 5 km/h and more than 10 m a
     * minute starts, at most 5 km/h and 6 m a minute stops; a fix without speed leaves it to the
     * distance; between the distance limits or with disagreeing votes nothing happens; a running
     * recording is not started again, nor stopped in its first five minutes (an hour and a minute in
     * is past them).
     */
    @Test
    public void triggerDecisionFollowsSpeedAndDistanceThresholds() throws Exception {
        freshProcess();
        ChipServiceDecider decider = ChipServiceDeciderSimple.getInstance();
        ForegroundService.ServiceStatus stopped = new ForegroundService.ServiceStatus(ForegroundService.Status.STOPPED, 0);
        Location last = fixAt(0, 0f, 0);

        assertEquals(Action.START, decider.decideAction(stopped, last, fixAt(12, 1.5f, 60000)));
        assertEquals(Action.STOP, decider.decideAction(stopped, last, fixAt(5, 1.3f, 60000)));
        assertEquals(Action.START, decider.decideAction(stopped, last, fixAt(30, null, 60000)));
        assertEquals(Action.NO_ACTION, decider.decideAction(stopped, last, fixAt(8, 1.0f, 60000)));
        assertEquals(Action.NO_ACTION, decider.decideAction(stopped, last, fixAt(12, 1.3f, 60000)));

        long now = System.currentTimeMillis();
        ForegroundService.ServiceStatus justStarted = new ForegroundService.ServiceStatus(ForegroundService.Status.RUNNING, now);
        assertEquals(Action.NO_ACTION, decider.decideAction(justStarted, last, fixAt(0, 0f, 60000)));
        assertEquals(Action.NO_ACTION, decider.decideAction(justStarted, last, fixAt(30, 3f, 60000)));
        ForegroundService.ServiceStatus running = new ForegroundService.ServiceStatus(ForegroundService.Status.RUNNING, now - 6 * 60000);
        assertEquals(Action.STOP, decider.decideAction(running, last, fixAt(0, 0f, 60000)));
        ForegroundService.ServiceStatus runningAnHour = new ForegroundService.ServiceStatus(ForegroundService.Status.RUNNING, now - 61 * 60000);
        assertEquals(Action.STOP, decider.decideAction(runningAnHour, last, fixAt(0, 0f, 60000)));
    }

    /** The alarm the dashboard arms, sent once the app's process is gone, starts the service that restarts the trigger loop. */
    @Test
    public void dashboardsAlarmRestartsTheTriggerLoop() throws Exception {
        Activity dashboard = deviceless();
        dashboard.finish();
        freshProcess();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(ActivityRecognizedService.class.getName())) {
                alarm.operation.send();
            }
        }
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(ActivityRecognizedService.class.getName()));
        Robolectric.buildService(ActivityRecognizedService.class, started).create().startCommand(0, 2);
        takeFix(dashboard, 18.5304303);
        assertEquals("18.5304303", com.zendadex.chiplib.crc.database.Preferences.getString("last-location-lat"));
    }

    /** A stop decided before the start's binding has connected is carried out too. */
    @Test
    public void stopDecidedBeforeTheStartConnectsStillStops() throws Exception {
        deviceless();
        // The service is bound as Android binds it: an unbound connection is never connected.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, null);
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            DevicelessTriggerHandler handler = DevicelessTriggerHandler.getInstance();
            ReflectionHelpers.callInstanceMethod(handler, "act", ReflectionHelpers.ClassParameter.from(Action.class, Action.START));
            ReflectionHelpers.callInstanceMethod(handler, "act", ReflectionHelpers.ClassParameter.from(Action.class, Action.STOP));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        assertFalse(Chip.getInstance().getController().isRunning());
    }
}
