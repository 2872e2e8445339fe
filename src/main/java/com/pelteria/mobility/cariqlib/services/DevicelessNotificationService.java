/*
 * Shows an ongoing notification with a custom layout, a "Recording" label, a running chronometer
 * and a stop button, driven by action strings delivered through onStartCommand. START_NOTIFICATION
 * builds the notification and posts it under id 101. STOP hides the notification window, saves
 * IS_FROM_NOTIFICATION as true and posts a sticky DevicelessServiceEvent that marks the
 * notification inactive. PLAY only prints a line. The notification is cancelled in onDestroy, and
 * removing the app's task stops the service, which leads to that cancel.
 */
package com.pelteria.mobility.cariqlib.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.model.DevicelessServiceEvent;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;

import de.greenrobot.event.EventBus;

public class DevicelessNotificationService extends Service {
    /**
     * Fetched lazily by whichever of showNotification or cancelNotification runs first.
     */
    NotificationManager notificationManager;

    public DevicelessNotificationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        cancelNotification();
    }

    private void cancelNotification() {
        // Both branches cancel id 101, the same id showNotification posts under; cancelling when
        // nothing is shown has no effect.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(101);
        } else {
            notificationManager.cancel(101);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");

        // Intents with no action are ignored. performAction relies on this check, because it calls
        // getAction().equals without testing for null.
        if(intent!=null && intent.getAction()!=null)
        {
            performAction(intent);
        }

        // START_NOT_STICKY tells the system not to recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void performAction(Intent intent)
    {
        if(intent.getAction().equals("START_NOTIFICATION"))
        {
            showNotification();
            System.out.println("Notification started");
        }
        else if(intent.getAction().equals("PLAY"))
        {
            System.out.println("Play button clicked");
        }
        else if(intent.getAction().equals("STOP"))
        {
            System.out.println("Stop button clicked");

            closeNotification();
        }
    }

    private void closeNotification() {
        Utils.hideNotificationWindow(this);

        boolean isForeground = Utils.isAppOnForeground(this);

        if (!isForeground) {
            String message = "closeNotification: activity is in background, bringing foregound. isForeground = " + isForeground;
        }

        Preferences.saveBoolean("IS_FROM_NOTIFICATION", true);

        DevicelessServiceEvent event = new DevicelessServiceEvent();
        event.setNotificationActive(false);
        // Posted sticky so that a subscriber registering after the stop still learns the
        // notification is no longer active.
        EventBus.getDefault().postSticky(event);
    }


    private Notification buildNotification(RemoteViews notificationView) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setCustomBigContentView(notificationView);
        builder.setSmallIcon(R.drawable.ds_transparent_64);
        // Ongoing with auto-cancel off, so the user cannot swipe or tap it away; only the stop
        // action or destroying the service removes it.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);

        return builder.build();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        this.stopSelf();
    }

    private void showNotification() {


        RemoteViews notificationView = createRemoteView();

        Notification notification = buildNotification(notificationView);
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The chronometer base is the current elapsedRealtime, so it counts up from zero at the
        // moment the notification is shown.
        notificationView.setChronometer(R.id.chronometer3, SystemClock.elapsedRealtime(), "Initial format:%", true);
        notificationManager.notify(101, notification);

    }

    private RemoteViews createRemoteView() {
        RemoteViews notificationView = new RemoteViews(this.getPackageName(), R.layout.item_deviceless_notification);

        Intent playIntent = new Intent(this, DevicelessNotificationService.class);
        playIntent.setAction("PLAY");
        playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent playPendingIntent = PendingIntent.getService(this, 102, playIntent, 0);

        Intent stopIntent = new Intent(this, DevicelessNotificationService.class);
        stopIntent.setAction("STOP");

        // Uses request code 102 like the play intent above, but the action differs, so Android
        // resolves it to a distinct PendingIntent and neither replaces the other.
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 102, stopIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.stop, stopPendingIntent);

        notificationView.setTextViewText(R.id.textView2, "Recording");

        return notificationView;
    }

}
