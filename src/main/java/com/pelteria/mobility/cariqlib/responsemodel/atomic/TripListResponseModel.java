/*
 * Summarises a trip by its date string, the kilometres covered and the average speed.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class TripListResponseModel {

    @Expose
    private String tripDate;
    @Expose
    private double kmCovered;
    @Expose
    private double avgSpeed;

    public TripListResponseModel() {
    }

    /**
     * Nothing ties avgSpeed to kmCovered; both are stored exactly as passed, and primitives read
     * as 0.0 when absent.
     */
    public TripListResponseModel(String tripDate, double kmCovered, double avgSpeed) {
        this.tripDate = tripDate;
        this.kmCovered = kmCovered;
        this.avgSpeed = avgSpeed;
    }

    public String getTripDate() {
        return tripDate;
    }

    public double getKmCovered() {
        return kmCovered;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }
}
