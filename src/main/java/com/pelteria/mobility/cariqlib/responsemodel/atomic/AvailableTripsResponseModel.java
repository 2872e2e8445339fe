/*
 * Holds one trip entry that Gson reads from JSON, keyed by field name, with read-only getters.
 * Every value, including the dates and the distance, stays a String for callers to parse.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

/**
 * Response model for a trip returned by the server
 */
public class AvailableTripsResponseModel {

    @Expose
    private String tripId;
    @Expose
    private String startDate;
    @Expose
    private String endDate;
    @Expose
    private String distance;
    @Expose
    private String createdOn;
    @Expose
    private String tripName;

    public AvailableTripsResponseModel () {

    }

    /**
     * Argument order differs from field order: tripId is the third argument, after startDate and
     * endDate, so positional calls must follow this order.
     */
    public AvailableTripsResponseModel(String startDate, String endDate, String tripId, String distance, String createdOn, String tripName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.tripId = tripId;
        this.distance = distance;
        this.createdOn = createdOn;
        this.tripName = tripName;
    }

    public String getTripId() {
        return tripId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getTripName() {
        return tripName;
    }
}
