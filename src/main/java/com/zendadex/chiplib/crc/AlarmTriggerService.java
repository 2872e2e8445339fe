/*
 * Alarm-based trigger, active only below Android 10. START sets a repeating RTC_WAKEUP alarm that
 * starts ActivityRecognizedService every getInterval() milliseconds, and any other action cancels
 * it. An existing PendingIntent with this request code counts as the trigger being set.
 */
package com.zendadex.chiplib.crc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmTriggerService extends TriggerServiceTemplate {
	
    private static AlarmTriggerService alarmTriggerService = new AlarmTriggerService();

    private AlarmTriggerService()
    {
    }

    @Override
    protected void manageService(Action action) 
    {
    	// For android 10 and above not supported
    	if (Utils.isAndroid10AndAbove())
    		return;
    	
        AlarmManager mgr = (AlarmManager)ChipLib.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ChipLib.getContext(), ActivityRecognizedService.class);
        intent.putExtra("service-name", AlarmTriggerService.class.getSimpleName());

        // Same request code as in isTriggerAlreadySet; FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent with it.
        PendingIntent pendingIntent = PendingIntent.getService(ChipLib.getContext(), 8343, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (action.name().equals(Action.START.name())) {
            // The first start comes one interval from now. For example, an interval of 60000 fires
            // after a minute and then every minute.
            mgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + getInterval(), getInterval(), pendingIntent);
        } else {
            // Every non-START action lands here, NO_ACTION and INVALID included. Cancelling the
            // PendingIntent as well as the alarm makes isTriggerAlreadySet return false
            // afterwards.
            mgr.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

	@Override
	protected boolean isTriggerAlreadySet() {
		Intent intent = new Intent(ChipLib.getContext(), ActivityRecognizedService.class);
		// FLAG_NO_CREATE yields null instead of creating one, and matching ignores the
		// service-name extra.
		PendingIntent pendingIntent = PendingIntent.getService(ChipLib.getContext(), 8343, intent, PendingIntent.FLAG_NO_CREATE);

		return pendingIntent != null;
	}

	public static AlarmTriggerService getInstance() {
        return alarmTriggerService;
    }

}
