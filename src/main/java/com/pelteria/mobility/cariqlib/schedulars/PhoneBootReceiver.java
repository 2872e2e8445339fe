package com.pelteria.mobility.cariqlib.schedulars;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

/**
 * Re-arms the alarms after the phone restarts, since alarms do not survive a reboot. The alarm
 * receivers enable this component when they set their alarm and disable it when they cancel it.
 * The fuel check is re-armed only while its own receiver has not been disabled at logout.
 */
public class PhoneBootReceiver extends BroadcastReceiver {
    private final String TAG = PhoneBootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        LogUtils.LOGD(TAG, "Boot completed, setting alarms");
        new PelteRiaAlarmReceiver().setAlarm(context);

        int fuelCheckState = context.getPackageManager().getComponentEnabledSetting(
                new ComponentName(context, FuelCheckReceiver.class));
        if (fuelCheckState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            new FuelCheckReceiver().setAlarm(context);
        }
    }
}
