/*
 * Timed, counted step inside a profiling activity. CreateAndStart decides whether a name starts a
 * new root activity, restarts a stopped action of the same name, or adds a new action to the
 * current activity. The StopWatch accumulates time across restarts, and evaluateTime turns that
 * time into a share of an overall total.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class ProfAction extends Instrument {

    private String name;

    // Number of calls
    private int callCount;

    // Share (percent) of the overall time, set by evaluateTime
    private double percentageTotalTime;

    // StopWatch
    StopWatch watch;


    private ProfAction(String name) {
        this.name = name;
        this.callCount = 1;
        this.percentageTotalTime = 0;
        watch = new StopWatch();
    }

    /**
     * Returns null when no activity is current and isActivity is false; rootActivity is written
     * only on the branch that creates a new activity.
     */
    static ProfAction CreateAndStart(String name, boolean isActivity, AtomicReference<ProfActivity> rootActivity) {
        ProfAction action;
        ProfActivity current = ProfActivity.getCurrentActivity();
        //If there is no current activity and this is not a new activity with sub-actions, ignore...
        if(current==null && !isActivity) { return null; }

        if(current==null) {
            action = new ProfAction(name);
            current = new ProfActivity(action);
            rootActivity.set(ProfActivity.setCurrentActivity(current));
            action.start();
            return action;
        }
        action = current.get(name);
        if(action != null) {
            if(!action.isRunning()) {
                //restart
                action.restart();
                return action;
            }else {
                //adjust name
                name = name + UUID.randomUUID();
            }
        }
        action = new ProfAction(name);
        current.add(action);
        action.start();

        return action;
    }

    String getName() {
        return this.name;
    }

    void start() {
        watch.start();
    }
    void stop() {
        watch.stop();
    }
    boolean isRunning() {
        return watch.isRunning();
    }

    /**
     * Truncated to int, and includes the running interval if the watch has not been stopped.
     */
    int getElapsedTimeMsec() {return (int)watch.getElapsedTime();  }
    double getPecentageTotalTime() {return this.percentageTotalTime;  }
    private void setPecentageTotalTime(double percentageTotalTime) { this.percentageTotalTime = percentageTotalTime;  }
    int getCallCount() { return this.callCount;  }

    void evaluateTime(int overallTimeInMsec) {
        // Example: 250 ms of 1000 ms overall gives 25.0; a zero overall leaves the previous share
        // untouched.
        if(overallTimeInMsec!=0)
            this.setPecentageTotalTime(((double)getElapsedTimeMsec())/overallTimeInMsec*100);
    }

    private void restart() {
        ++this.callCount;
        watch.reStart();
    }
    void setActivityId(UUID id) {

    }

}
