/*
 * Carries a last known position as four strings: latitude, longitude, timestamp and a raw
 * gpggaRecord. Gson or the four-argument constructor fills it, getters read it, and toString
 * prints it.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class LastLocationResponseModel {

    @Expose
    private String latitude;

    @Expose
    private String longitude;

    @Expose
    private String itsTimeStamp;

    @Expose
    private String gpggaRecord;

    public LastLocationResponseModel() {
    }

    /**
     * All four parameters are Strings, so a swapped order still compiles and silently mislabels
     * the values.
     */
    public LastLocationResponseModel(String latitude, String longitude, String itsTimeStamp, String gpggaRecord) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.itsTimeStamp = itsTimeStamp;
        this.gpggaRecord = gpggaRecord;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public String getGpggaRecord() {
        return gpggaRecord;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside quotes, for example latitude='null', so the
        // output cannot tell null from the string "null".
        return "LastLocationResponseModel{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", itsTimeStamp='" + itsTimeStamp + '\'' +
                ", gpggaRecord='" + gpggaRecord + '\'' +
                '}';
    }
}
