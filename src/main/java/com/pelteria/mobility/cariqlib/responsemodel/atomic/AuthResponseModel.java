/*
 * Holds the login response that Gson builds from JSON: nested response, user, car and time-zone
 * models plus three Boolean flags. Each value sits under a key equal to its field name. Only
 * isPasswordChanged has a setter; the other fields are set either by Gson or by the full
 * constructor.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

/**
 * Basic login response model
 */
public class AuthResponseModel {

    /**
     * This is not a constructor argument, so the full constructor leaves it null and only Gson or
     * setPasswordChanged fills it. Check for null before unboxing it to boolean.
     */
    @Expose
    private Boolean isPasswordChanged;

    @Expose
    private ResponseJsonModel responseJson;

    @Expose
    private UserDetailsResponseModel userDetails;

    @Expose
    private CarDetailsResponseModel carDetails;

    @Expose
    private TimeZoneResponseModel itsTimezone;

    @Expose
    private Boolean isDeviceRegistered;

    @Expose
    private Boolean hasDevice;

    /**
     * Gson can build instances through this no-arg constructor, leaving null every field whose key
     * is missing.
     */
    public AuthResponseModel() {
    }

    public AuthResponseModel(ResponseJsonModel responseJson, UserDetailsResponseModel userDetails, CarDetailsResponseModel carDetails, TimeZoneResponseModel itsTimezone, Boolean isDeviceRegistered, Boolean hasDevice) {
        this.responseJson = responseJson;
        this.userDetails = userDetails;
        this.carDetails = carDetails;
        this.itsTimezone = itsTimezone;
        this.isDeviceRegistered = isDeviceRegistered;
        this.hasDevice = hasDevice;
    }

    public ResponseJsonModel getResponseJson() {
        return responseJson;
    }

    public UserDetailsResponseModel getUserDetails() {
        return userDetails;
    }

    public CarDetailsResponseModel getCarDetails() {
        return carDetails;
    }

    public TimeZoneResponseModel getItsTimezone() {
        return itsTimezone;
    }

    public Boolean getIsDeviceRegistered() {
        return isDeviceRegistered;
    }

    public Boolean getHasDevice() {
        return hasDevice;
    }

    public Boolean getIsPasswordChanged() {
        return isPasswordChanged;
    }

    public void setPasswordChanged(Boolean passwordChanged) {
        isPasswordChanged = passwordChanged;
    }

}
