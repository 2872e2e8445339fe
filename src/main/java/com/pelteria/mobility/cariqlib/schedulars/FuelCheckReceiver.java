package com.pelteria.mobility.cariqlib.schedulars;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.pelteria.mobility.cariqlib.services.GetCurrentFuelService;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

/**
 * When the alarm fires, this WakefulBroadcastReceiver receives the broadcast Intent
 * and then starts the IntentService {@code GetCurrentFuelService} to do some work.
 */
public class FuelCheckReceiver extends WakefulBroadcastReceiver {
    private final String TAG = FuelCheckReceiver.class.getSimpleName();
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        LogUtils.LOGD(TAG, "Fuel check Alarm received!!");
        // Explicitly specify that GetCurrentFuelService will handle the intent.
        Intent service = new Intent(context, GetCurrentFuelService.class);
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, service);
    }

    /**
     * Sets a repeating alarm that fires approximately every half hour. When the
     * alarm fires, the app broadcasts an Intent to this WakefulBroadcastReceiver.
     */
    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, FuelCheckReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long curTime = System.currentTimeMillis();

        // With setInexactRepeating(), you have to use one of the AlarmManager.INTERVAL_ constants--in this case,
        // AlarmManager.INTERVAL_HALF_HOUR.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, curTime, AlarmManager.INTERVAL_HALF_HOUR, alarmIntent);

        // Enable {@code PhoneBootReceiver} to start at boot
        ComponentName receiver = new ComponentName(context, PhoneBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        LogUtils.LOGD(TAG, "Setting alarm");
    }

    /**
     * Cancels the alarm if it is set {@code alarmMgr}
     */
    public void cancelAlarm(Context context) {
        LogUtils.LOGD(TAG, "Cancelling alarm");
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
