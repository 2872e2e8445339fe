/*
 * Holds an average engine load and its percentile as primitive doubles from Gson; an absent key
 * yields 0.0, indistinguishable from a measured zero.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class AvgEngineLoadResponseModel {

    @Expose
    private double avgEngineLoad;
    @Expose
    private double percentile;

    public AvgEngineLoadResponseModel() {
    }

    public AvgEngineLoadResponseModel(double avgEngineLoad, double percentile) {
        this.avgEngineLoad = avgEngineLoad;
        this.percentile = percentile;
    }

    public double getAvgEngineLoad() {
        return avgEngineLoad;
    }

    public double getPercentile() {
        return percentile;
    }
}
