package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One setting switch of UpdateUserCarRequest: the setting's type name and whether it is on.
 */
public class Type {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("isOn")
    @Expose
    private boolean isOn;

    public Type(String type, boolean isOn) {
        this.type = type;
        this.isOn = isOn;
    }

    public String getType() {
        return type;
    }

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }
}
