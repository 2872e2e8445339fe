package com.dormelor.pelteria.cariqutilities.profilepoint;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One profiling session (not an Android activity): the tree of ProfActions timed on one thread,
 * from the root action that opened it until the root point closes. Each thread has at most one
 * current activity. The actions are reported in the order they were first started, each with its
 * nesting depth (root 0), and only when the root took at least the threshold.
 */
public class ProfActivity {

    private static final ThreadLocal<ProfActivity> currentActivity = new ThreadLocal<>();

    private final UUID activityId = UUID.randomUUID();
    private final ProfAction rootAction;
    private final Map<String, ProfAction> actions = new LinkedHashMap<>();
    private final Map<String, Integer> depths = new LinkedHashMap<>();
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

    /**
     * The depth is the number of this activity's actions running when the new one is added, as
     * those are the ones it is nested in.
     */
    void add(ProfAction action) {
        int depth = 0;
        for (ProfAction other : actions.values()) {
            if (other.isRunning()) {
                depth++;
            }
        }
        actions.put(action.getName(), action);
        depths.put(action.getName(), depth);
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
     * Writes one row per action, with its share of the root action's time.
     */
    void report(ProfileRendererIfc renderer) {
        int totalTime = rootAction.getElapsedTimeMsec();
        if (renderer == null || totalTime < thresholdInMS) {
            return;
        }
        for (ProfAction action : actions.values()) {
            action.evaluateTime(totalTime);
            renderer.writeActionDetails(activityId, action.getName(), action.getCallCount(),
                    depths.get(action.getName()), action.getPecentageTotalTime(), size);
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
        depths.clear();
    }
}
