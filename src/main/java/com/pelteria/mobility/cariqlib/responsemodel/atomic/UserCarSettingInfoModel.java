package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One alert or gamification setting of a car (an entry of UserCarSettingResponse.types): its type
 * name, whether it is switched on, and whether it has its own configuration screen.
 */
public class UserCarSettingInfoModel {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("on")
    private boolean on;

    @Expose
    @SerializedName("configurable")
    private boolean configurable;

    public String getType() {
        return type;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isConfigurable() {
        return configurable;
    }
}
