/*
 * Holds a value and its percentile as primitive doubles read by Gson; a missing key leaves 0.0,
 * which cannot be told apart from a real zero.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class AverageAndPercentileResponseModel {

    @Expose
    private double value;
    @Expose
    private double percentile;

    public AverageAndPercentileResponseModel() {
    }

    public AverageAndPercentileResponseModel(double value, double percentile) {
        this.value = value;
        this.percentile = percentile;
    }

    public double getValue() {
        return value;
    }

    public double getPercentile() {
        return percentile;
    }
}
