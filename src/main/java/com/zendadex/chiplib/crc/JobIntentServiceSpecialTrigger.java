/*
 * Schedules a single wake-up alarm ten minutes ahead that broadcasts to JobAlarmReceiver,
 * replacing any earlier alarm. manageService ignores its action and always reschedules; the check
 * for an existing PendingIntent only changes the log message. Both PendingIntent builders use the
 * same receiver class, action and request code 0, so they refer to the same pending broadcast.
 */
package com.zendadex.chiplib.crc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class JobIntentServiceSpecialTrigger extends TriggerServiceTemplate {
	private static PelteRiaLogger pelteRiaLogger = Utils.getLogger("JobIntentServiceSpecialTrigger");
	private static final JobIntentServiceSpecialTrigger jobIntentServiceTrigger = new JobIntentServiceSpecialTrigger();
	
	private static int INTERVAL_MINUTES = 10;
	/**
	 * This is read once when the class loads, so ChipLib must already hold a context by then.
	 */
	private static Context ctx = ChipLib.getContext();

	@Override
	protected boolean isTriggerAlreadySet() {
		return false;
	}

	@Override
	protected void manageService(Action action) {
		if (getAlreadySetPendingIntent() == null) {
			pelteRiaLogger.debug("Alarm is not set already. setting ...");
			setAlarm(false);
			return;
		}

		pelteRiaLogger.debug("Alarm exists, cancelling and setting new one....");
		setAlarm(false);
	}

	public static void cancelAlarm() {
		pelteRiaLogger.debug("cancelAlarm");
		AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(getPendingIntent());
	}

	/**
	 * Always cancels first; with justCancel true, nothing is rescheduled. The interval is 10 × 60
	 * × 1000 = 600000 ms, added to the current wall-clock time.
	 */
	public static void setAlarm(boolean justCancel) {
		cancelAlarm();

		pelteRiaLogger.debug("setAlarm: setting alarm...");
		AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

		long interval = INTERVAL_MINUTES * 60 * 1000;
		long firstTriggerAlarm = System.currentTimeMillis();
		if (!justCancel) {
			firstTriggerAlarm += interval;
			// Below KitKat, set fires exactly. From KitKat on, set may be deferred, so setExact is
			// used, and from M on setExactAndAllowWhileIdle also fires during Doze.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, firstTriggerAlarm, getPendingIntent());
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// Done for exact triggering
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, firstTriggerAlarm, getPendingIntent());
			} else {
				// For timely triggering
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstTriggerAlarm, getPendingIntent());
			}
		}
	}

	
	private static PendingIntent getPendingIntent (){
		Intent intent = new Intent(ctx, JobAlarmReceiver.class);
		intent.setAction("com.zendadex.chip.intent.action.ALARM");
		// FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent and returns a new one.
		return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	} 
	
	private static PendingIntent getAlreadySetPendingIntent (){
		Intent intent = new Intent(ctx, JobAlarmReceiver.class);
		intent.setAction("com.zendadex.chip.intent.action.ALARM");
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, which is how
		// manageService detects an earlier alarm.
		return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_NO_CREATE);
	} 

	public static JobIntentServiceSpecialTrigger getInstance() {
		return jobIntentServiceTrigger;
	}
}
