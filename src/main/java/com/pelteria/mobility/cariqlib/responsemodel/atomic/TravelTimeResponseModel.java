/*
 * Holds a distance and an hours total. Gson or the constructor builds it, and it is read through
 * getters only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class TravelTimeResponseModel {
    /**
     * Both values are primitive doubles, so an absent key reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    @Expose
    private double distance;
    @Expose
    private double hours;

    public TravelTimeResponseModel() {
    }

    public TravelTimeResponseModel(double distance, double hours) {
        this.distance = distance;
        this.hours = hours;
    }

    public double getDistance() {
        return distance;
    }

    public double getHours() {
        return hours;
    }
}
