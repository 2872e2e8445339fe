/*
 * Carries a user's unit, time zone id and location-tracking flag, exposed through
 * UserSettingRequestIf, where getTrackStatus returns trackLocation.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.UserSettingRequestIf;
import com.google.gson.annotations.Expose;

public class UserSettingRequestImpl implements UserSettingRequestIf
{
    @Expose
    private String unit;
    /**
     * The primitive fields default to 0 and false under the no-argument constructor and, unlike
     * null objects, are always written by Gson.
     */
    @Expose
    private long timezoneId;
    @Expose
    private boolean trackLocation;

    public UserSettingRequestImpl() {
    }

    public UserSettingRequestImpl(String unit, long timezoneId, boolean trackLocation) {
        this.unit = unit;
        this.timezoneId = timezoneId;
        this.trackLocation = trackLocation;
    }
    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public long getTimeZoneId() {
        return timezoneId;
    }

    @Override
    public boolean getTrackStatus() {
        return trackLocation;
    }
}
