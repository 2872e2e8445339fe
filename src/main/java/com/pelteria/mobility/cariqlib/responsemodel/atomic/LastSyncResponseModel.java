/*
 * Holds three timestamp strings: itsTimeStamp, deviceTimeStamp and deviceLatestTimeStamp. Gson or
 * the constructor fills them, getters read them, and toString prints them.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class LastSyncResponseModel {

    @Expose
    private String itsTimeStamp;

    @Expose
    private String deviceTimeStamp;

    @Expose
    private String deviceLatestTimeStamp;

    public LastSyncResponseModel() {
    }

    /**
     * All three parameters are Strings and a swap still compiles, so keep the order itsTimeStamp,
     * deviceTimeStamp, deviceLatestTimeStamp.
     */
    public LastSyncResponseModel(String itsTimeStamp, String deviceTimeStamp, String deviceLatestTimeStamp) {
        this.itsTimeStamp = itsTimeStamp;
        this.deviceTimeStamp = deviceTimeStamp;
        this.deviceLatestTimeStamp = deviceLatestTimeStamp;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public String getDeviceTimeStamp() {
        return deviceTimeStamp;
    }

    public String getDeviceLatestTimeStamp() {
        return deviceLatestTimeStamp;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, which looks the same as the text null.
        return "LastSyncResponseModel{" +
                "itsTimeStamp='" + itsTimeStamp + '\'' +
                ", deviceTimeStamp='" + deviceTimeStamp + '\'' +
                ", deviceLatestTimeStamp='" + deviceLatestTimeStamp + '\'' +
                '}';
    }
}
