/*
 * Carries a geofence as latitude and longitude bounds plus its alert settings. Gson fills it from
 * a response, or callers use the full constructor. There are getters but no setters, so values are
 * fixed after creation.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

/**
 * This class is used to represent the GeoFence Response Model Class
 * It is used to store all the  geo fence values
 */
public class GeoFenceResponseModel {

    /**
     * The bounds are strings, so callers must parse them before testing a position against minLat
     * to maxLat and minLong to maxLong.
     */
    @Expose
    private String maxLat;

    @Expose
    private String minLat;

    @Expose
    private String maxLong;

    @Expose
    private String minLong;

    /**
     * Primitive flags default to false when the JSON omits them, so a missing flag reads as
     * disabled.
     */
    @Expose
    private boolean emailAlertForGeoFencing;

    @Expose
    private boolean smsAlertForGeoFencing;

    /**
     * This is boxed, so an absent duration stays null rather than 0.
     */
    @Expose
    private Integer geoAlertDurationInMinutes;

    @Expose
    private boolean isGeoAlert;

    @Expose
    private boolean pushNoficationsForGeoAlert;

    public GeoFenceResponseModel() {


    }

    /**
     * Takes nine arguments, including four adjacent Strings and several adjacent booleans, and
     * passing them out of order still compiles.
     */
    public GeoFenceResponseModel(String maxLat, String minLat, String maxLong, String minLong, boolean emailAlertForGeoFencing, boolean smsAlertForGeoFencing, Integer geoAlertDurationInMinutes, boolean isGeoAlert, boolean pushNoficationsForGeoAlert) {
        this.maxLat = maxLat;
        this.minLat = minLat;
        this.maxLong = maxLong;
        this.minLong = minLong;
        this.emailAlertForGeoFencing = emailAlertForGeoFencing;
        this.smsAlertForGeoFencing = smsAlertForGeoFencing;
        this.geoAlertDurationInMinutes = geoAlertDurationInMinutes;
        this.isGeoAlert = isGeoAlert;
        this.pushNoficationsForGeoAlert = pushNoficationsForGeoAlert;
    }

    public String getMaxLat() {
        return maxLat;
    }

    public String getMinLat() {
        return minLat;
    }

    public String getMaxLong() {
        return maxLong;
    }

    public String getMinLong() {
        return minLong;
    }

    public boolean isEmailAlertForGeoFencing() {
        return emailAlertForGeoFencing;
    }

    public boolean isSmsAlertForGeoFencing() {
        return smsAlertForGeoFencing;
    }

    public Integer getGeoAlertDurationInMinutes() {
        return geoAlertDurationInMinutes;
    }

    public boolean isGeoAlert() {
        return isGeoAlert;
    }

    public boolean isPushNoficationsForGeoAlert() {
        return pushNoficationsForGeoAlert;
    }
}
