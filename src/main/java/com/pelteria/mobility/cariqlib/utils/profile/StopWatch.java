package com.pelteria.mobility.cariqlib.utils.profile;

public class StopWatch {


    private long elapsedTime; // time taken in milliseconds
    private long startTime;
    private long stopTime;
    private boolean running;


    public StopWatch() {
        this.elapsedTime = 0;
        this.startTime = 0;
        this.stopTime = 0;
        this.running = false;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    public void stop() {
        this.stopTime = System.currentTimeMillis();
        // Each stop adds the latest interval, so time accumulates over start/stop pairs.
        this.elapsedTime += (stopTime - startTime);
        this.running = false;
    }

    // elapsed time in milliseconds
    public long getElapsedTime(){
        // While running, the current interval is added to the time accumulated by earlier stops.
        if(this.running) {
            return elapsedTime + (System.currentTimeMillis() - startTime);
        }
        return elapsedTime;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void reStart() {
        // Does nothing while running, so the start time of the active interval is kept.
        if(this.running) return;

        this.start();
    }

}
