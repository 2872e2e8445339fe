package com.pelteria.mobility.cariqlib.utils.profile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One profiling session (not an Android activity): the ProfActions timed on one thread, from the
 * root action that opened it until the root point closes. Each thread has at most one current
 * activity. The actions are reported in the order they were first started, with their time, and
 * only when the root took at least the threshold.
 */
public class ProfActivity {

    private static final ThreadLocal<ProfActivity> currentActivity = new ThreadLocal<>();

    private final UUID activityId = UUID.randomUUID();
    private final ProfAction rootAction;
    private final Map<String, ProfAction> actions = new LinkedHashMap<>();
    private long size = 0;
    private long thresholdInMS = 0;

    ProfActivity(ProfAction rootAction) {
        this.rootAction = rootAction;
        add(rootAction);
    }

    static ProfActivity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * Makes the given activity current on this thread and returns it.
     */
    static ProfActivity setCurrentActivity(ProfActivity activity) {
        currentActivity.set(activity);
        return activity;
    }

    ProfAction get(String actionName) {
        return actions.get(actionName);
    }

    void add(ProfAction action) {
        actions.put(action.getName(), action);
        action.setActivityId(activityId);
    }

    long getSize() {
        return size;
    }

    void setSize(long size) {
        this.size = size;
    }

    void setThresholdInMS(long thresholdInMS) {
        this.thresholdInMS = thresholdInMS;
    }

    /**
     * Writes one row per action: call count, time in ms and share of the root action's time.
     */
    void report(ProfileRendererIfc renderer) {
        int totalTime = rootAction.getElapsedTimeMsec();
        if (renderer == null || totalTime < thresholdInMS) {
            return;
        }
        for (ProfAction action : actions.values()) {
            action.evaluateTime(totalTime);
            renderer.writeActionDetails(activityId, action.getName(), action.getCallCount(),
                    action.getElapsedTimeMsec(), action.getPecentageTotalTime(), size);
        }
    }

    /**
     * Ends the session: forgets its actions and, if it is this thread's current activity, clears
     * it so the next root point opens a new one.
     */
    void dispose() {
        if (currentActivity.get() == this) {
            currentActivity.remove();
        }
        actions.clear();
    }
}
