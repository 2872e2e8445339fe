package com.dormelor.pelteria.cariqutilities.profilepoint;

/**
 * The StopWatch class is used internally to time an action.
 */
public class StopWatch {
    private long elapsedTime = 0;
    private long startTime = 0;
    private long stopTime  = 0;
    private boolean running = false;


    /**
     * startTime is reset but elapsedTime is not, so stop() adds each lap to the running total.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
        // accumulate time viewed from the time the watch
        // was started and stopped
        elapsedTime = elapsedTime + (stopTime - startTime);
        running = false;
    }


    public long getElapsedTime() {
        // While stopped, returns the sum of all completed laps.
        if( running == false)
        {
            return elapsedTime; // if stopWatch not running, then return previously calculated time
        }
        else
        {
            return elapsedTime + (System.currentTimeMillis() - startTime); // compute on the fly current running time
        }
    }

    public boolean isRunning(){
        return running;
    }

    public void reStart(){
        // Ignored while running, so the current lap's start time is not reset.
        if (running)
            return;
        start();
    }


}
