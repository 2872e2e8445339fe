/*
 * Carries speed, engine and distance summary figures for a car, filled by Gson or by the
 * constructor and read through getters only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class CarSpeedDetailResponseModel {

    @Expose
    private double avgSpeed;
    @Expose
    private double maxSpeed;
    @Expose
    private double maxRpm;
    @Expose
    private double avgEngineLoad;
    @Expose
    private double avgDailyCommute;
    @Expose
    private double distanceTraveled;

    public CarSpeedDetailResponseModel() {
    }

    /**
     * maxSpeed, avgDailyCommute and distanceTraveled are taken as int and widened to double, so
     * 120 is stored as 120.0; fractional values for these can still arrive through Gson, which
     * writes the double fields directly.
     */
    public CarSpeedDetailResponseModel(double avgSpeed, int maxSpeed, double maxRpm,
            double avgEngineLoad, int avgDailyCommute, int distanceTraveled) {
        super();
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.maxRpm = maxRpm;
        this.avgEngineLoad = avgEngineLoad;
        this.avgDailyCommute = avgDailyCommute;
        this.distanceTraveled = distanceTraveled;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getMaxRpm() {
        return maxRpm;
    }

    public double getAvgEngineLoad() {
        return avgEngineLoad;
    }

    public double getAvgDailyCommute() {
        return avgDailyCommute;
    }

    public double getDistanceTraveled() {
        return distanceTraveled;
    }

}
