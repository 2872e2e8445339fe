package com.pelteria.mobility.cariqlib.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.AlertTypeEnum;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows a push message in the notification tray. Tapping it starts the given intent, which also
 * carries the push type and additionalInfo. While the app is in the background the screen that
 * matches the push type (AlertTypeEnum) is saved as the pending "clazz" that ActivityRedirector
 * opens once the dashboard is reached.
 */
public class NotificationUtils {

    private static final String TAG = NotificationUtils.class.getSimpleName();
    private static final String CHANNEL_ID = "pelteria_push_channel";

    private Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * Text-only notification. An empty message shows nothing.
     */
    public void showNotificationMessage(String title, String type, String message, String timeStamp,
                                        Intent intent, String additionalInfo) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        prepareIntent(intent, type, additionalInfo);
        NotificationCompat.Builder builder = buildNotification(title, message, timeStamp, intent);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notify(builder.build());
    }

    /**
     * Notification with the picture at imageUrl and the alert position (put on the intent as
     * "latitude" and "longitude"). Runs on the messaging service's worker thread, where the
     * picture is downloaded; if it cannot be loaded the text-only form is shown.
     */
    public void showNotificationMessage(String title, String type, String message, String timeStamp,
                                        Intent intent, String imageUrl, double latitude,
                                        double longitude, String additionalInfo) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        prepareIntent(intent, type, additionalInfo);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        NotificationCompat.Builder builder = buildNotification(title, message, timeStamp, intent);

        Bitmap picture = TextUtils.isEmpty(imageUrl) ? null : getBitmapFromURL(imageUrl);
        if (picture != null) {
            builder.setLargeIcon(picture);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(picture).setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        notify(builder.build());
    }

    /**
     * Plays the default notification sound once.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, alarmSound);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.e(TAG, "playNotificationSound: " + e.getMessage());
        }
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || processInfo.pkgList == null) {
                continue;
            }
            for (String activeProcess : processInfo.pkgList) {
                if (activeProcess.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void prepareIntent(Intent intent, String type, String additionalInfo) {
        intent.putExtra("type", type);
        intent.putExtra("additionalInfo", additionalInfo);

        if (!isAppIsInBackground(mContext)) {
            return;
        }
        for (AlertTypeEnum alertType : AlertTypeEnum.values()) {
            if (alertType.getAlertType().equalsIgnoreCase(type) && alertType.getmClass() != null) {
                Preferences.saveString("clazz", alertType.getmClass().getName());
                break;
            }
        }
    }

    private NotificationCompat.Builder buildNotification(String title, String message,
                                                         String timeStamp, Intent intent) {
        // Each notification keeps its own tap intent: a request code of its own time, as its id, so a
        // later push does not replace this one's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                (int) (System.currentTimeMillis() % Integer.MAX_VALUE), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher_nobg)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.ic_launcher_nobg))
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        return builder;
    }

    private void notify(Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }
        // Each push gets its own id, so a new one does not replace the previous one.
        notificationManager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                notification);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in local time; empty or unreadable text gives the current time.
     */
    private static long getTimeMilliSec(String timeStamp) {
        if (!TextUtils.isEmpty(timeStamp)) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeStamp);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception e) {
                Log.e(TAG, "getTimeMilliSec: " + e.getMessage());
            }
        }
        return System.currentTimeMillis();
    }

    private static Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromURL: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
