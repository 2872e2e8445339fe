/*
 * Runs navigation tracking as a started service: it requests location fixes, turns them into
 * speed-and-position packets for the stored car, and queues them with PacketQueueManager. A start
 * intent begins tracking only when none is running and a car id is stored. Starting also shows an
 * ongoing notification whose stop button sends the stop action back to this service. A
 * TimeoutTimer ends tracking when no fix arrives within the interval. endTracking posts a sticky
 * LocationServiceStopEvent, while onDestroy and onTaskRemoved share the cleanup that stops
 * location requests and clears the IS_SERVICE_STARTED flag in Preferences.
 */
package com.pelteria.mobility.cariqlib.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.deviceless.DevicelessHelper;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.eventbus.model.LocationServiceStopEvent;
import com.pelteria.mobility.cariqlib.locationapi.PelteRiaLocationListener;
import com.pelteria.mobility.cariqlib.locationapi.NavigationLocationMgr;
import com.pelteria.mobility.cariqlib.queuemgr.Packet;
import com.pelteria.mobility.cariqlib.queuemgr.PacketQueueManager;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.dormelor.pelteria.cariqutilities.TimeoutTimer;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

public class GetLocationService extends Service implements PelteRiaLocationListener {
    private NavigationLocationMgr mLocManager;
    /**
     * Blocks a second tracking session; it is set inside the start thread and cleared by cleanup.
     */
    private boolean isRunning;
    private long carId = 0;
    private NotificationManager notificationManager;
    // Tracking stops if no location arrives within this interval
    private final static int TIMEOUT_MILLIS_INTERVAL = 60 * 1000;
    private TimeoutTimer timeoutTimer;

    /**
     * Called by the timer when the interval passes without a reset from onLocationFetched.
     */
    private TimeoutTimer.ITimeoutNotifier timeoutNotifier = new TimeoutTimer.ITimeoutNotifier() {
        @Override
        public void timeout() {
            LogUtils.LOGI("GetLocationService", "No location obtained after "
                    + TIMEOUT_MILLIS_INTERVAL);
            endTracking();
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = false;

        Preferences.init(this.getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action, sent by the notification button, ends tracking and stops the deviceless
        // recording without starting anything new.
        if (intent!= null && intent.getAction() != null && intent.getAction().equals("com.pelteria.mobility.navigation.stop")) {
            endTracking();
            DevicelessHelper.stopRecording( getBaseContext(), null );
            return START_STICKY;
        }

        final String strCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");

        // A null intent, an active session or no stored car id skips starting, but the service
        // still returns START_STICKY.
        if (intent != null && !isRunning && !strCarId.isEmpty()) {
            showNotification();


            // Setup runs on a new thread, which sets the running flag, the started flag, the car
            // id, the location manager and the timer.
            new Thread(new Runnable() {
                public void run() {
                    isRunning = true;
                    Preferences.saveBoolean(
                            AppConstants.IS_SERVICE_STARTED.name(), true);
                    GetLocationService.this.carId = Long.parseLong(strCarId);
                    mLocManager = new NavigationLocationMgr(getApplicationContext());
                    mLocManager.getLocation(GetLocationService.this);

                    // Ends tracking if no location is obtained in time
                    timeoutTimer = new TimeoutTimer(TIMEOUT_MILLIS_INTERVAL, timeoutNotifier);
                    timeoutTimer.startTimer();
                }
            }).start();
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onLocationFetched(Location location) {
        LogUtils.LOGD("GetLocationService", "Location Obtained " + location);
        if (location != null) {
            // This gives live timeout.
            // Because it resets timer each time location is obtained
            timeoutTimer.resetTimer();
            // Only fixes that canSave approves are queued; the timer is reset for every non-null
            // fix either way.
            if (canSave()) {
                savePacket(location);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanup();
        closeNotification();
    }

    private void closeNotification() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id 1231 matches the one used in showNotification and the stop
            // PendingIntent's request code.
            notificationManager.cancel(1231);
        } else {
            notificationManager.cancel(1231);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the task stops location requests but does not stop the service or post a stop
        // event.
        cleanup();
    }

    private void cleanup() {
        LogUtils.LOGD("GetLocationService", "Cleanup service");
        if (mLocManager != null) {
            mLocManager.stopLocationRequests();
            mLocManager = null;
        }
        isRunning = false;
        Preferences.saveBoolean(AppConstants.IS_SERVICE_STARTED.name(), false);
    }

    private void savePacket(Location location) {
        String packetString = "";
        if (location.hasSpeed()) {
            // Location speed is in metres per second, and multiplying by 3.6 gives km/h. For
            // example, 10 m/s becomes 36.0 and yields a packet like
            // "speed=36.0,Latitude=…,Longitude=…". Without a speed, the packet starts at Latitude.
            float speed = (float) (location.getSpeed() * 3.6);
            packetString = "speed=" + speed + ",";
        }
        packetString = packetString + "Latitude="
                + location.getLatitude() + ","
                + "Longitude="
                + location.getLongitude();

        Packet packet = new Packet(Long.toString(carId), packetString);
        LogUtils.LOGD("GetLocationService", "Sending packet " + packet.toString());
        PacketQueueManager.getInstance(getApplicationContext()).add(packet);
    }

    private boolean canSave() {
        int count = Preferences.getInteger(
                AppConstants.PACKET_COUNT.name(), 3);
        // A stored count of 0 is read as 3. A multiple of 3 allows saving and is left unchanged,
        // while any other count is decremented and the fix is skipped. For example, stored 2 skips
        // and stores 1, then 1 skips and stores 0, then 0 saves.
        count = count == 0 ? 3 : count;
        if (count % 3 == 0) {
            return true;
        } else {
            count--;
            Preferences.saveInteger(
                    AppConstants.PACKET_COUNT.name(), count);
            return false;
        }
    }

    private void endTracking() {
        closeNotification();
        Preferences.saveBoolean(
                AppConstants.IS_SERVICE_STARTED.name(), false);
        LogUtils.LOGW("GetLocationService", "Stopping service");
        // Posted sticky so a screen that subscribes later still learns that tracking stopped.
        // stopSelf then leads to onDestroy, which runs cleanup.
        EventBus.getDefault().postSticky(new LocationServiceStopEvent());
        stopSelf();
    }

    private void showNotification() {
        Notification notification = buildNotification();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        notificationManager.notify(1231, notification);
    }

    private Notification buildNotification() {
        Intent resultIntent = new Intent(this, GetLocationService.class);
        resultIntent.setAction("com.pelteria.mobility.navigation.stop");
        // Tapping Stop delivers the stop action to onStartCommand of this same service.
        PendingIntent resultIntentPI = PendingIntent.getService(this, 1231, resultIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.logo_trans);
        mBuilder.setContentTitle(getString(R.string.pelteria_nav));
        mBuilder.setContentText(getString(R.string.pelteria_navigation_is_running));
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.addAction(R.drawable.ic_stop_black, getString(R.string.stop), resultIntentPI);

        return mBuilder.build();
    }
}
