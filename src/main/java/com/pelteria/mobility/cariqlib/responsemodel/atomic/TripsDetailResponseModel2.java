package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one created trip (GET /trips/getTripDetailById/{tripId}). Numbers arrive as text:
 * distance (km), timeSpent, costOfFuel and the speeds are parsed as doubles, and each alert count
 * is compared with "0". Times are UTC "yyyy-MM-dd HH:mm:ss". An address may be a "lat,lng" text.
 */
public class TripsDetailResponseModel2 {

    @Expose
    @SerializedName("tripName")
    private String tripName;

    /**
     * Typed as Object, so Gson keeps whatever the JSON holds; the screen reads it as a String.
     */
    @Expose
    @SerializedName("description")
    private Object description;

    @Expose
    @SerializedName("startTime")
    private String startTime;

    @Expose
    @SerializedName("endTime")
    private String endTime;

    @Expose
    @SerializedName("startAddress")
    private String startAddress;

    @Expose
    @SerializedName("endAddress")
    private String endAddress;

    @Expose
    @SerializedName("distance")
    private String distance;

    @Expose
    @SerializedName("timeSpent")
    private String timeSpent;

    @Expose
    @SerializedName("avgSpeed")
    private String avgSpeed;

    @Expose
    @SerializedName("maxSpeed")
    private String maxSpeed;

    @Expose
    @SerializedName("costOfFuel")
    private String costOfFuel;

    @Expose
    @SerializedName("mapUrl")
    private String mapUrl;

    @Expose
    @SerializedName("shareUrl")
    private String shareUrl;

    @Expose
    @SerializedName("geoFenceAlertCount")
    private String geoFenceAlertCount;

    @Expose
    @SerializedName("overSpeedingAlertCount")
    private String overSpeedingAlertCount;

    @Expose
    @SerializedName("rashAccelerationAlertCount")
    private String rashAccelerationAlertCount;

    @Expose
    @SerializedName("rashBrakingAlertCount")
    private String rashBrakingAlertCount;

    @Expose
    @SerializedName("idlingAlertCount")
    private String idlingAlertCount;

    public String getTripName() {
        return tripName;
    }

    public Object getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getDistance() {
        return distance;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getCostOfFuel() {
        return costOfFuel;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getGeoFenceAlertCount() {
        return geoFenceAlertCount;
    }

    public String getOverSpeedingAlertCount() {
        return overSpeedingAlertCount;
    }

    public String getRashAccelerationAlertCount() {
        return rashAccelerationAlertCount;
    }

    public String getRashBrakingAlertCount() {
        return rashBrakingAlertCount;
    }

    public String getIdlingAlertCount() {
        return idlingAlertCount;
    }
}
