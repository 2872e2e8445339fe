package com.google.android.gms.location;

import java.io.Serializable;

/**
 * Stand-in for Play services' ActivityTransitionEvent: one kind of movement entered or left, at
 * an elapsed-realtime instant in nanoseconds.
 */
public class ActivityTransitionEvent implements Serializable {
    private final int activityType;
    private final int transitionType;
    private final long elapsedRealTimeNanos;

    public ActivityTransitionEvent(int activityType, int transitionType, long elapsedRealTimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealTimeNanos = elapsedRealTimeNanos;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getTransitionType() {
        return transitionType;
    }

    @Override
    public String toString() {
        return "ActivityTransitionEvent [" + DetectedActivity.typeName(activityType) + ", "
                + (transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER ? "ENTER" : "EXIT")
                + ", " + elapsedRealTimeNanos + "]";
    }
}
