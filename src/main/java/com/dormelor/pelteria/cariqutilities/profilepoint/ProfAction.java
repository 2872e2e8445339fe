/*
 * A ProfAction is one timed, named step within the current ProfActivity. CreateAndStart either
 * opens a new activity with this action as its root, or looks the name up in the current activity.
 * A stopped action of that name is restarted and its call count raised. A still-running one, as
 * under recursion, gets a new entry whose name has a random UUID appended. Times add up in the
 * StopWatch across restarts.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class ProfAction extends Instrument {
    private String
            name;
    private int
            callCount;
    private double
            percentageTotalTime;
    StopWatch
            watch;

    private ProfAction(String actionName)
    {
        name = actionName;
        callCount = 1;
        percentageTotalTime = 0.0;
        watch = new StopWatch();
    }

    /**
     * Returns null when no activity exists and isRoot is false. Only the root path stores the
     * result of setCurrentActivity into rootActivity, which tells the caller it owns the activity.
     */
    static ProfAction CreateAndStart(String actionName, boolean isRoot, AtomicReference<ProfActivity> rootActivity){
        ProfAction action;

        ProfActivity
                cActivity = ProfActivity.getCurrentActivity();
        if (cActivity==null && !isRoot)
            return null;
        if (cActivity==null) {
            action = new ProfAction(actionName);
            cActivity = new ProfActivity(action);
            rootActivity.set(ProfActivity.setCurrentActivity(cActivity));
            action.start();
        }
        else {
            action = cActivity.get(actionName);
            if (action!=null) {
                // not running, then restart
                if (!action.isRunning()) {
                    action.restart();
                    return action;
                }
                actionName = actionName + UUID.randomUUID();
            }
            // create a new action
            action = new ProfAction(actionName);
            cActivity.add(action);
            action.start();
        }
        return action;
    }

    String getName() {
        return name;
    }

    void start () {
        watch.start();
    }

    void stop() {
        watch.stop();
    }
    boolean isRunning(){
        return watch.isRunning();
    }
    int getElapsedTimeMsec(){
        return (int) watch.getElapsedTime();
    }

    double getPecentageTotalTime() {
        return percentageTotalTime;
    }

    private void setPecentageTotalTime(double percentageTotalTime) {
        this.percentageTotalTime = percentageTotalTime;
    }

    int getCallCount() {
        return callCount;
    }

    void evaluateTime(int totalTime) {
        // Example: 120 ms out of a 480 ms total gives 25.0. A zero total leaves the share at 0.0.
        if (totalTime != 0)
            setPecentageTotalTime(((double)getElapsedTimeMsec() / totalTime) * 100);
    }
    private void restart(){
        callCount++;
        watch.reStart();
    }

    // no-op
    void setActivityId(UUID newActivityId){};
}
