package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for Play services' ActivityRecognitionResult: the activities recognised at a time, as
 * carried in an intent's extras. Intents without one give null.
 */
public class ActivityRecognitionResult implements Serializable {
    private static final String EXTRA = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final List<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        this.probableActivities = probableActivities;
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA)) {
            return null;
        }
        return (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA);
    }

    @Override
    public String toString() {
        return "ActivityRecognitionResult [probableActivities=" + probableActivities + ", timeMillis=" + time
                + ", elapsedRealtimeMillis=" + elapsedRealtimeMillis + "]";
    }
}
