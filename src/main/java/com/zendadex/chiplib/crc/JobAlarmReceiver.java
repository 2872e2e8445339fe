/*
 * Receives the alarm broadcast scheduled by JobIntentServiceSpecialTrigger and hands the intent to
 * AlarmJobTriggerIntentService.enqueueWork, doing no other work in onReceive.
 */
package com.zendadex.chiplib.crc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class JobAlarmReceiver extends BroadcastReceiver {

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger("JobAlarmReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        pelteRiaLogger.debug("onReceive: ");
        AlarmJobTriggerIntentService.enqueueWork(context, intent);
    }

}
