/*
 * Holds a device's configurable driving and immobilizer settings, maps them to JSON keys for Gson,
 * and lets callers read and overwrite each one through getters and setters. It implements
 * Serializable with a fixed serialVersionUID, so serialized copies stay readable across builds as
 * long as the fields stay compatible.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceAttributesWithDefaultValues implements Serializable {

    private static final long serialVersionUID = 1191413745307126989L;

    @Expose
    @SerializedName("overSpeedLimit")
    private Integer overSpeedLimit;

    @Expose
    @SerializedName("harshBreaking")
    private Double harshBreaking;

    @Expose
    @SerializedName("harshDriving")
    private Integer harshDriving;

    /**
     * The JSON key "immobilizerStatus" maps to the field immobilize, so renaming the field leaves
     * the wire format unchanged, but changing the annotation changes it.
     */
    @Expose
    @SerializedName("immobilizerStatus")
    private Integer immobilize;

    /**
     * The snake-case JSON key "acceleration_threshold" maps to this camel-case field, which is a
     * Double while overSpeedLimit, harshDriving and trip are Integer.
     */
    @Expose
    @SerializedName("acceleration_threshold")
    private Double accelerationThreshold;

    @Expose
    @SerializedName("trip")
    private Integer trip;

    public Double getHarshBreaking() {
        return harshBreaking;
    }

    public void setHarshBreaking(Double harshBreaking) {
        this.harshBreaking = harshBreaking;
    }

    public Integer getTrip() {
        return trip;
    }

    public void setTrip(Integer trip) {
        this.trip = trip;
    }

    public Integer getOverSpeedLimit() {
        return overSpeedLimit;
    }

    public void setOverSpeedLimit(Integer overSpeedLimit) {
        this.overSpeedLimit = overSpeedLimit;
    }

    public Integer getHarshDriving() {
        return harshDriving;
    }

    public void setHarshDriving(Integer harshDriving) {
        this.harshDriving = harshDriving;
    }

    public Double getAccelerationThreshold() {
        return accelerationThreshold;
    }

    public void setAccelerationThreshold(Double accelerationThreshold) {
        this.accelerationThreshold = accelerationThreshold;
    }

    public Integer getImmobilize() {
        return immobilize;
    }

    public void setImmobilize(Integer immobilize) {
        this.immobilize = immobilize;
    }

}
