/*
 * Holds an average daily commute and its percentile from Gson as primitive doubles, so an absent
 * key reads as 0.0, just like a genuine zero.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class AvgDailyCommuteResponseModel {

    @Expose
    private double avgCommute;
    @Expose
    private double percentile;

    public AvgDailyCommuteResponseModel() {
    }

    public AvgDailyCommuteResponseModel(double avgCommute, double percentile) {
        this.avgCommute = avgCommute;
        this.percentile = percentile;
    }

    public double getAvgCommute() {
        return avgCommute;
    }

    public double getPercentile() {
        return percentile;
    }
}
