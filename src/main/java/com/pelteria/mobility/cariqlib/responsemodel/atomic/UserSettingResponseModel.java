/*
 * Holds a user's unit string, timezone id and location-tracking flag; as primitives, a missing
 * timezoneId reads as 0 and a missing trackLocation as false.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class UserSettingResponseModel {
    @Expose
    private String unit;
    @Expose
    private long timezoneId;
    @Expose
    private boolean trackLocation;

    public UserSettingResponseModel() {

    }

    public UserSettingResponseModel(String unit, long timezoneId, boolean trackLocation) {
        this.unit = unit;
        this.timezoneId = timezoneId;
        this.trackLocation = trackLocation;
    }

    /**
     * Returned exactly as received; no unit names are checked here.
     */
    public String getUnit() {
        return unit;
    }

    public long getTimezoneId() {
        return timezoneId;
    }

    public boolean isTrackLocation() {
        return trackLocation;
    }
}
