/*
 * Started service that receives the trigger PendingIntents. Below Android 10 it extracts
 * activity-transition events and reacts to some of them. On every version it then passes the raw
 * intent to DevicelessTriggerHandler and calls the trigger service's start. START_STICKY asks the
 * system to recreate the service after it is killed.
 */
package com.zendadex.chiplib.crc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Date;
import java.util.List;

public class ActivityRecognizedService extends Service {
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(ActivityRecognizedService.class.getSimpleName());

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.log(ActivityRecognizedService.class.getSimpleName(), "onStartCommand: ");

        // Below action is not for Android 10 and above
        if (Utils.isAndroid10AndAbove()) {
            // Do nothing
        }
        else {
            // Intents from AlarmTriggerService carry no transition result, so for them only the
            // extra is logged.
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult transitionResult = ActivityTransitionResult.extractResult(intent);
                handleDetectedActivities(transitionResult.getTransitionEvents());
            }

            // A sticky restart can deliver a null intent; this check keeps getStringExtra off a
            // null reference.
            if (intent != null) {
                String serviceName = intent.getStringExtra("service-name");
                pelteRiaLogger.debug("source of intent: " + serviceName);
            }
        }

        // Runs on every start, with the intent (possibly null) stored under "intent". A vehicle,
        // bicycle or running event thus reaches the handler twice: once from the loop with empty
        // data, and once here.
        PelteRiaTriggerHandlerTemplate handler = DevicelessTriggerHandler.getInstance();
        GenericJSON data = GenericJSON.newJSON();
        data.addNew("intent", intent);
        handler.handle(data);
        
        // Re-arms the trigger on every delivery, sticky restarts included.
        TriggerServiceTemplate.getInstance().start();
        return START_STICKY;
    }

    private void handleDetectedActivities(List<ActivityTransitionEvent> probableActivities) {
        Utils.log(ActivityRecognizedService.class.getSimpleName(), "handleDetectedActivities: ");
        
        // Only the activity type is checked, not enter versus exit, so both starting and stopping
        // a vehicle, bicycle or run call the handler. Other listed types are just logged, and
        // unlisted types are ignored.
        for (ActivityTransitionEvent activity : probableActivities) {
            switch (activity.getActivityType()) {
                case DetectedActivity.IN_VEHICLE:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: IN_VEHICLE, confidence: " + activity.toString());
                    DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
                    break;

                case DetectedActivity.ON_BICYCLE:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: ON_BICYCLE, confidence: " + activity.toString());
                    DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
                    break;

                case DetectedActivity.ON_FOOT:

                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: ON_FOOT, confidence: " + activity.toString());
                    break;

                case DetectedActivity.RUNNING:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: RUNNING, confidence: " + activity.toString());
                    DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
                    break;

                case DetectedActivity.STILL:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: STILL, confidence: " + activity.toString());
                    break;

                case DetectedActivity.TILTING:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: TILTING, confidence: " + activity.toString());
                    break;

                case DetectedActivity.WALKING:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: WALKING, confidence: " + activity.toString());
                    break;

                case DetectedActivity.UNKNOWN:
                    pelteRiaLogger.debug("ARService, time: " + new Date() + ", detected: UNKNOWN, confidence: " + activity.toString());
                    break;
            }
        }
    }
}
