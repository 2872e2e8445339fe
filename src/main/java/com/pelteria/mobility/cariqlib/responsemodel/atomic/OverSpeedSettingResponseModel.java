/*
 * Holds over-speed alert settings: a speed limit, an alert duration and on/off flags for the alert
 * and its email, SMS and push channels. Gson fills them from JSON, or the all-arguments
 * constructor sets them, and they are read back through getters only, with no setters.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class OverSpeedSettingResponseModel {
    @Expose
    private Integer speedAlertDurationInMinutes;

    @Expose
    private boolean isSpeedAlert;

    @Expose
    private Integer maxSpeed;

    @Expose
    private boolean emailAlertForSpeed;

    @Expose
    private boolean smsAlertForSpeed;

    @Expose
    private boolean pushNoficationsForSpeedAlert;

    /**
     * Gives Gson a no-argument constructor to create the object before it writes the fields by
     * reflection.
     */
    public OverSpeedSettingResponseModel() {
    }

    public OverSpeedSettingResponseModel(Integer speedAlertDurationInMinutes, boolean isSpeedAlert,
                                         Integer maxSpeed, boolean emailAlertForSpeed, boolean smsAlertForSpeed,
                                         boolean pushNoficationsForSpeedAlert) {
        this.speedAlertDurationInMinutes = speedAlertDurationInMinutes;
        this.isSpeedAlert = isSpeedAlert;
        this.maxSpeed = maxSpeed;
        this.emailAlertForSpeed = emailAlertForSpeed;
        this.smsAlertForSpeed = smsAlertForSpeed;
        this.pushNoficationsForSpeedAlert = pushNoficationsForSpeedAlert;
    }

    public Integer getSpeedAlertDurationInMinutes() {
        return speedAlertDurationInMinutes;
    }

    public boolean isSpeedAlert() {
        return isSpeedAlert;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public boolean isEmailAlertForSpeed() {
        return emailAlertForSpeed;
    }

    public boolean isSmsAlertForSpeed() {
        return smsAlertForSpeed;
    }

    public boolean isPushNoficationsForSpeedAlert() {
        return pushNoficationsForSpeedAlert;
    }
}
