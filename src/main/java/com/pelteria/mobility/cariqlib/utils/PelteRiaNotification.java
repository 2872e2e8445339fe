/*
 * Posts a high-priority, expandable notification that opens the given activity intent when tapped,
 * with the launcher icon as both its small and large icon. Each instance keeps a context and a
 * notification ID. Posting again with the same ID replaces the earlier notification.
 */
package com.pelteria.mobility.cariqlib.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelteria.mobility.cariqlib.R;

public class PelteRiaNotification {
    private Context mContext;
    /**
     * Request code for every PendingIntent created here. With flags 0, an existing matching
     * PendingIntent for an equal intent is returned as it is.
     */
    private static final int broadcastId = 0;
    private int notificationId;

    public PelteRiaNotification(Context context) {
        // Instances built this way share ID 999, so their notifications replace one another.
        this(context, 999);
    }

    public PelteRiaNotification(Context context, int notificationID) {
        mContext = context;
        notificationId = notificationID;
    }

    public void makeNotification(String title, String message, Intent intent) {
        PendingIntent pIntent = PendingIntent.getActivity(mContext, broadcastId, intent, 0);
        Bitmap appIcon =
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_nobg);

        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext);

        notificationBuilder.setCategory(Notification.CATEGORY_EVENT);
        notificationBuilder.setContentTitle(title)
                .setContentText(message).setVisibility(Notification.VISIBILITY_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        }

        // Removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);

        // Shows the whole message when the notification is expanded, instead of a single shortened
        // line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_nobg);
        notificationBuilder.setLargeIcon(appIcon);

        notificationBuilder.setContentIntent(pIntent);

        Notification notification = notificationBuilder.build();

        notificationManager.notify(notificationId, notification);

    }

}
