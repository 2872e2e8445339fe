/*
 * Holds one JSON attribute object that Gson reads or writes, with each field bound to the key
 * named in its @SerializedName. The getters and setters only read and replace those fields, with
 * no checks. Because the class is Serializable, stored Java-serialized forms are tied to its
 * serialVersionUID.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttributeJson implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 735483453702929122L;

    @SerializedName("harshBreaking")
    @Expose
    private Double harshBreaking;
    @SerializedName("trip")
    @Expose
    private Integer trip;
    @SerializedName("overSpeedLimit")
    @Expose
    private Integer overSpeedLimit;
    @SerializedName("harshDriving")
    @Expose
    private Integer harshDriving;
    /**
     * The JSON key uses an underscore while the field is camel case, so renaming the field alone
     * does not change which key is parsed.
     */
    @SerializedName("acceleration_threshold")
    @Expose
    private Double accelerationThreshold;
    /**
     * Bound to the key immobilizerStatus. Gson builds the object through the implicit no-arg
     * constructor, so the 0 initializer remains when that key is absent.
     */
    @SerializedName("immobilizerStatus")
    @Expose
    private Integer immobilize = 0;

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
