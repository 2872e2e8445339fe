package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One trip ("breakup") of a day's activity, from GET /activities/breakup/{carId}/{date} and
 * /activities/breakup/recent/{carId}. Timestamps are UTC "yyyy-MM-dd HH:mm:ss". Addresses may be a
 * "lat,lng" text until the screen resolves them. The tag is BUSINESS or PERSONAL. Serializable
 * because it travels as the "BREAKUP_MODEL" intent extra.
 */
public class BreakupTripsResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("startTimestamp")
    private String startTimestamp;

    @Expose
    @SerializedName("endTimestamp")
    private String endTimestamp;

    @Expose
    @SerializedName("startAddress")
    private String startAddress;

    @Expose
    @SerializedName("endAddress")
    private String endAddress;

    /**
     * Null when the car has no trip; the dashboards read that as "no trip found".
     */
    @Expose
    @SerializedName("avgSpeed")
    private Double avgSpeed;

    @Expose
    @SerializedName("distanceKm")
    private Double distanceKm;

    @Expose
    @SerializedName("driveTimeSec")
    private Integer driveTimeSec;

    @Expose
    @SerializedName("tag")
    private String tag;

    public Long getId() {
        return id;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public Integer getDriveTimeSec() {
        return driveTimeSec;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
