/*
 * Holds one drive data point, covering position, rpm, speed and timestamps, as read by Gson or
 * built in code, with a setter for every field. The device timestamp and the optional server
 * timestamp are kept separately, and getServerTimestamp covers the case where the server one is
 * missing. All numeric fields are boxed Doubles, so absent readings stay null.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriveDataResponseModel {

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("rpm")
    @Expose
    private Double rpm;

    @SerializedName("speed")
    @Expose
    private Double speed;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * Kept as a string with no date parsing in this class, so ordering or comparing points is up
     * to callers.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("serverTimestamp")
    @Expose
    private String serverTimestamp;

    /**
     * Leaves serverTimestamp null, so getServerTimestamp then returns timestamp.
     */
    public DriveDataResponseModel(Double latitude, Double rpm, Double speed, Double longitude,
            String timestamp) {
        super();
        this.latitude = latitude;
        this.rpm = rpm;
        this.speed = speed;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    /**
     * Works like the five-value constructor but also sets serverTimestamp; passing null for it
     * gives the same result as that constructor.
     */
    public DriveDataResponseModel(Double latitude, Double rpm, Double speed, Double longitude,
                                  String timestamp, String serverTimestamp) {
        super();
        this.latitude = latitude;
        this.rpm = rpm;
        this.speed = speed;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.serverTimestamp = serverTimestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getRpm() {
        return rpm;
    }

    public void setRpm(Double rpm) {
        this.rpm = rpm;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    // Falls back to the device timestamp when no server timestamp is set
    public String getServerTimestamp() {
        return serverTimestamp == null ? timestamp : serverTimestamp;
    }

    public void setServerTimestamp(String serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    /**
     * Prints the five device-side fields but not serverTimestamp; a null reading prints as "null",
     * for example speed=null.
     */
    @Override
    public String toString() {
        return "DriveDataResponseModel{" +
                "latitude=" + latitude +
                ", rpm=" + rpm +
                ", speed=" + speed +
                ", longitude=" + longitude +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

}
