/*
 * Pairs a number of hours with the date string it belongs to, as one day's entry, read through
 * getters only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class TravelTimePerDayResponseModel {

    /**
     * Primitive, so a missing or null JSON value leaves it at 0.0 rather than null.
     */
    @Expose
    private double hours;

    @Expose
    private String itsDate;

    public TravelTimePerDayResponseModel() {
    }

    public TravelTimePerDayResponseModel(double hours, String itsDate) {
        this.hours = hours;
        this.itsDate = itsDate;
    }

    public double getHours() {
        return hours;
    }

    public String getItsDate() {
        return itsDate;
    }
}
