package com.pelteria.mobility.cariqlib.schedulars;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.pelteria.mobility.cariqlib.services.PelteRiaUploadService;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

/**
 * When the alarm fires, this WakefulBroadcastReceiver receives the broadcast Intent
 * and then starts the IntentService {@code PelteRiaUploadService} to do some work.
 */
public class PelteRiaAlarmReceiver extends WakefulBroadcastReceiver {
    private final String TAG = PelteRiaAlarmReceiver.class.getSimpleName();

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.LOGD(TAG, "Alarm received!!");
        // Explicitly specify that PelteRiaUploadService will handle the intent.
        Intent service = new Intent(context, PelteRiaUploadService.class);
        // Start the service, keeping the device awake while it is launching.
        WakefulBroadcastReceiver.startWakefulService(context, service);
    }

    /**
     * Sets a repeating alarm that fires approximately every 15 minutes. When the
     * alarm fires, the app broadcasts an Intent to this WakefulBroadcastReceiver.
     *
     * @param context
     */
    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PelteRiaAlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        long trigTime = System.currentTimeMillis();
        // With setInexactRepeating(), you have to use one of the AlarmManager.INTERVAL_ constants--in this case,
        // AlarmManager.INTERVAL_FIFTEEN_MINUTES.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, trigTime, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);

        // Enable {@code PhoneBootReceiver} to start at boot
        ComponentName receiver = new ComponentName(context, PhoneBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Cancels the alarm if it is set {@code alarmMgr}
     *
     * @param context
     */
    public void cancelAlarm(Context context) {
        if (null != alarmMgr) {
            alarmMgr.cancel(alarmIntent);
        }

        // Disable {@code PhoneBootReceiver}
        ComponentName receiver = new ComponentName(context, PhoneBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
