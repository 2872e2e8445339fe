/*
 * JobIntentService that, for each job, calls the trigger service's start and then
 * DevicelessTriggerHandler with empty data. Work arrives through enqueueWork or a direct start.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class AlarmJobTriggerIntentService extends JobIntentService
{
  private static final String TAG = AlarmJobTriggerIntentService.class.getSimpleName();
  private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(TAG);
  
  /**
   * A direct start restarts the trigger service and passes the start on to the base class.
   */
  @Override  
  public int onStartCommand(Intent intent, int flags, int startId) 
  {
	  pelteRiaLogger.debug("onStartCommand: ");
	  TriggerServiceTemplate.getInstance().start();
	  // The base class queues the intent as work for onHandleWork, but its return value is
	  // replaced by START_STICKY.
	  super.onStartCommand(intent, flags, startId);
      return START_STICKY;

  }
  
  @Override
  protected void onHandleWork(@NonNull Intent intent) 
  {
	  pelteRiaLogger.debug("onHandleWork: ");
	  // JobIntentService runs this on a background thread, one queued job at a time.
	  TriggerServiceTemplate.getInstance().start();
	  runForever();
  }

  private void runForever() {
	  pelteRiaLogger.debug("runForever called.");
	  DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
  }

  public static void enqueueWork(Context context, Intent intent) 
  {
	  pelteRiaLogger.debug("enqueueWork: ");
	  // JobIntentService needs one fixed job id per service class, so every enqueue uses the same
	  // one.
	  int jobId = 999;
	  AlarmJobTriggerIntentService.enqueueWork(context, AlarmJobTriggerIntentService.class, jobId, intent);
  }
}
