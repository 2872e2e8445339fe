package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' ActivityTransitionRequest: the transitions an app wants to hear of.
 */
public class ActivityTransitionRequest {
    final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
        this.transitions = new ArrayList<>(transitions);
    }

    boolean wants(ActivityTransitionEvent event) {
        for (ActivityTransition transition : transitions) {
            if (transition.activityType == event.getActivityType()
                    && transition.transitionType == event.getTransitionType()) {
                return true;
            }
        }
        return false;
    }
}
