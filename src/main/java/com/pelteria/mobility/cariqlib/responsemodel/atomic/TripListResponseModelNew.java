/*
 * Summarises a trip by date, travel time and distance. The numbers are boxed, so absent values
 * stay null instead of 0, and callers must check for null before unboxing.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripListResponseModelNew {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("travelTimeSec")
    @Expose
    private Integer travelTimeSec;
    @SerializedName("distanceKm")
    @Expose
    private Double distanceKm;

    /**
     * Gson cannot call this constructor, so it creates instances without it and fills only the
     * keys that are present.
     */
    public TripListResponseModelNew(String date, Integer travelTimeSec, Double distanceKm) {
        this.date = date;
        this.travelTimeSec = travelTimeSec;
        this.distanceKm = distanceKm;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getTravelTimeSec() {
        return travelTimeSec;
    }

    public void setTravelTimeSec(Integer travelTimeSec) {
        this.travelTimeSec = travelTimeSec;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }
}
