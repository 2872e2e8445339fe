package com.zendadex.chiplib.crc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Schedules a one-shot wakeup that starts ActivityRecognizedService; the single instance is
 * created eagerly.
 */
public class ManualAlarmTriggerService extends TriggerServiceTemplate {

    private static final ManualAlarmTriggerService manualAlarmTriggerService = new ManualAlarmTriggerService();

    private ManualAlarmTriggerService() {}

    protected boolean isTriggerAlreadySet()
    {
        Intent intent = new Intent(ChipLib.getContext(), ActivityRecognizedService.class);
        // FLAG_NO_CREATE returns null instead of creating; a match needs request code 3484 and the
        // same target as manageService, and extras are not part of the match.
        PendingIntent alreadyRunningIntent = PendingIntent.getService(ChipLib.getContext(), 3484,
                intent, PendingIntent.FLAG_NO_CREATE);
        return alreadyRunningIntent != null;
    }

    protected void manageService(Action action)
    {
        AlarmManager alarmManager = (AlarmManager) ChipLib.getContext().getSystemService(Context.ALARM_SERVICE);

        Intent refreshIntent = new Intent(ChipLib.getContext(), ActivityRecognizedService.class);
        refreshIntent.putExtra("should-reschedule", true);
        refreshIntent.putExtra("interval-millis", getInterval());
        refreshIntent.putExtra("service-name", ManualAlarmTriggerService.class.getSimpleName());

        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent, so the alarm carries the current
        // extras.
        PendingIntent refreshPendingIntent = PendingIntent.getService(ChipLib.getContext(), 3484,
                refreshIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if(action.name().equals(Action.START.name()))
        {
            // Below API 23, START schedules nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fires six hours from now
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 21600000L, refreshPendingIntent);
            }
        }
        else
        {
            // Cancelling the PendingIntent too makes isTriggerAlreadySet return false afterwards.
            alarmManager.cancel(refreshPendingIntent);
            refreshPendingIntent.cancel();
        }
    }

    public static ManualAlarmTriggerService getInstance() {
        return manualAlarmTriggerService;
    }
}
