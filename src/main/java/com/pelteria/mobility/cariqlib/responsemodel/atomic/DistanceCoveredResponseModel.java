/*
 * Wraps a single whole-number distance value read by Gson; an absent key leaves it 0.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class DistanceCoveredResponseModel {

    @Expose
    private int distance;

    public DistanceCoveredResponseModel() {
    }

    public DistanceCoveredResponseModel(int distance) {
        super();
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

}
