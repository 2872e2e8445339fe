/*
 * Holds an average speed and its percentile as primitive doubles; a key missing from the JSON
 * reads as 0.0, the same as a true zero.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class AvgSpeedResponseModel {

    @Expose
    private double avgSpeed;
    @Expose
    private double percentile;

    public AvgSpeedResponseModel() {
    }

    public AvgSpeedResponseModel(double avgSpeed, double percentile) {
        this.avgSpeed = avgSpeed;
        this.percentile = percentile;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public double getPercentile() {
        return percentile;
    }
}
