/*
 * Wraps a Google Play services client for activity transitions. start registers this object's
 * callbacks and connects. Below Android 10, onConnected asks for enter and exit events of six
 * activities, delivered to ActivityRecognizedService through a PendingIntent. stop unregisters the
 * callbacks, removes those updates and disconnects, and isConnected exposes the state
 * ARTriggerService treats as the trigger being set.
 */
package com.zendadex.chiplib.crc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityRecognitionImpl implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(ActivityRecognitionImpl.class.getSimpleName());
    private Context context;
    private GoogleApiClient googleApiClient;

    public ActivityRecognitionImpl(Context context) {
        pelteRiaLogger.debug("ActivityRecognitionImpl: constructor called.");
        this.context = context;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(ActivityRecognition.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        // The callbacks registered here are removed by stop, which is why start checks for them
        // and adds them back.
        this.googleApiClient = builder.build();
    }

    public void start() {
        pelteRiaLogger.debug("start: called.");
        // After a stop the callbacks are gone; without this, a later connection would never reach
        // onConnected and no updates would be requested.
        if (!this.googleApiClient.isConnectionCallbacksRegistered(this))
            this.googleApiClient.registerConnectionCallbacks(this);
        if (!this.googleApiClient.isConnectionFailedListenerRegistered(this))
            this.googleApiClient.registerConnectionFailedListener(this);
        // Connecting is asynchronous; the outcome arrives later through onConnected or
        // onConnectionFailed.
        this.googleApiClient.connect();
    }

    public boolean isConnected() {
        pelteRiaLogger.debug("isConnected: called.");
        if (googleApiClient == null)
            return false;
        // A connection still in progress reads as false here.
        if (!googleApiClient.isConnected())
            return false;

        return true;
    }
    
    /**
     * Builds twelve transitions: one enter and one exit for each of running, on foot, on bicycle,
     * in vehicle, walking and still.
     */
    ActivityTransitionRequest buildTransitionRequest() {
    	List<ActivityTransition> transitions = new ArrayList<ActivityTransition>();

    	// Track run
    	transitions.add(
    	  new ActivityTransition.Builder()
    	    .setActivityType(DetectedActivity.RUNNING)
    	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
    	    .build());
    	transitions.add(
    	  new ActivityTransition.Builder()
    	    .setActivityType(DetectedActivity.RUNNING)
    	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
    	    .build());
    	
    	// Track on foot
    	transitions.add(
    	  new ActivityTransition.Builder()
    	    .setActivityType(DetectedActivity.ON_FOOT)
    	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
    	    .build());
    	transitions.add(
      	  new ActivityTransition.Builder()
      	    .setActivityType(DetectedActivity.ON_FOOT)
      	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
      	    .build());
    	
    	// Track biking
    	transitions.add(
    	  new ActivityTransition.Builder()
    	    .setActivityType(DetectedActivity.ON_BICYCLE)
    	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
    	    .build());
    	transitions.add(
        	  new ActivityTransition.Builder()
        	    .setActivityType(DetectedActivity.ON_BICYCLE)
        	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        	    .build());
    	
    	// Track driving
    	transitions.add(
    	  new ActivityTransition.Builder()
    	    .setActivityType(DetectedActivity.IN_VEHICLE)
    	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
    	    .build());
    	transitions.add(
          	  new ActivityTransition.Builder()
          	    .setActivityType(DetectedActivity.IN_VEHICLE)
          	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
          	    .build());

    	// Track walk
    	transitions.add(
      	  new ActivityTransition.Builder()
      	    .setActivityType(DetectedActivity.WALKING)
      	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
      	    .build());
    	transitions.add(
            new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());

    	// Track still
    	transitions.add(
      	  new ActivityTransition.Builder()
            .setActivityType(DetectedActivity.STILL)
      	    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
      	    .build());
    	transitions.add(
          new ActivityTransition.Builder()
            .setActivityType(DetectedActivity.STILL)
          	.setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
          	.build());
    	
    	// create an activity requet
    	ActivityTransitionRequest transitionRequest = new ActivityTransitionRequest(transitions);
    	return transitionRequest;
    }

    @Override
    public void onConnected(Bundle bundle) {
        pelteRiaLogger.debug("ARService, time: " + new Date() + ", connected.");
        
        // For android 10 not supported
        if (Utils.isAndroid10AndAbove())
        	return;
        
        // The extra names this trigger, so the receiving service can log which trigger woke it.
        Intent intent = new Intent(context, ActivityRecognizedService.class);
        intent.putExtra("service-name", ARTriggerService.class.getSimpleName());

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, so
        // repeated connections leave one target. stop finds it again by the same request code.
        PendingIntent pendingIntent = PendingIntent.getService(context, 45435, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        ActivityRecognitionClient activityRecognitionClient = ActivityRecognition.getClient(context);
        // Events go to ActivityRecognizedService's onStartCommand, not back to this object.
        activityRecognitionClient.requestActivityTransitionUpdates(buildTransitionRequest(), pendingIntent);
    }

    @Override
    public void onConnectionSuspended(int i) {
        pelteRiaLogger.debug("ARService, time: " + new Date() + ", connection suspended.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are only logged and nothing retries. isConnected therefore stays false, and
        // ARTriggerService reports the trigger as not set.
        pelteRiaLogger.debug("ARService, time: " + new Date() + ", connection failed.");
    }

    public void stop() {

        pelteRiaLogger.debug("stop: stopping...");
        if (googleApiClient == null) return;

        // From here on no callback fires until start registers them again.
        googleApiClient.unregisterConnectionFailedListener(this);
        googleApiClient.unregisterConnectionCallbacks(this);

        // Updates are requested only below Android 10 (see onConnected).
        if (!Utils.isAndroid10AndAbove()) {
            Intent intent = new Intent(context, ActivityRecognizedService.class);
            // PendingIntent matching ignores extras, so this intent without the service-name extra
            // still finds the one made in onConnected. FLAG_NO_CREATE yields null instead of
            // creating one when none exists.
            PendingIntent pendingIntent = PendingIntent.getService(context, 45435, intent, PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                ActivityRecognition.getClient(context).removeActivityTransitionUpdates(pendingIntent);
            }
        }

        // Disconnects an established or pending connection.
        if (isConnected() || googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

}
