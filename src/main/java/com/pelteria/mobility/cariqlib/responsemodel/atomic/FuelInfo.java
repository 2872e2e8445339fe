/*
 * Carries a fuel level and its timestamp, mapped from JSON by Gson. Setters let callers fill it by
 * hand as well.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FuelInfo {

    @Expose
    @SerializedName("fuelLevel")
    private Double fuelLevel;
    /**
     * Kept as the raw string from the response, and nothing here parses or checks its format.
     */
    @Expose
    @SerializedName("itsTimeStamp")
    private String itsTimeStamp;

    public Double getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(Double fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public void setItsTimeStamp(String itsTimeStamp) {
        this.itsTimeStamp = itsTimeStamp;
    }
}
