/*
 * Holds lists of device alerts, attributes, actions and configurable attributes, plus one nested
 * DeviceAttributesWithDefaultValues object, each bound to the JSON key in its @SerializedName. The
 * getters return the stored list itself and the setters replace the reference, so a caller that
 * mutates a returned list changes this object. Because the class is Serializable, the nested
 * object and the list implementations must also be serializable when an instance is written.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvatarOutJson implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 4625036183242789824L;
    @SerializedName("deviceAttributesWithDefaultValues")
    @Expose
    private DeviceAttributesWithDefaultValues deviceAttributesWithDefaultValues;
    /**
     * The explicit null means a missing key leaves the list null rather than empty, so callers
     * must check before iterating; the same holds for the three lists below.
     */
    @SerializedName("deviceAlerts")
    @Expose
    private List<String> deviceAlerts = null;
    @SerializedName("deviceAttributes")
    @Expose
    private List<String> deviceAttributes = null;
    @SerializedName("deviceActions")
    @Expose
    private List<String> deviceActions = null;
    @SerializedName("configurableDeviceAttributes")
    @Expose
    private List<String> configurableDeviceAttributes = null;

    public DeviceAttributesWithDefaultValues getDeviceAttributesWithDefaultValues() {
        return deviceAttributesWithDefaultValues;
    }

    public void setDeviceAttributesWithDefaultValues(DeviceAttributesWithDefaultValues deviceAttributesWithDefaultValues) {
        this.deviceAttributesWithDefaultValues = deviceAttributesWithDefaultValues;
    }

    public List<String> getDeviceAlerts() {
        return deviceAlerts;
    }

    public void setDeviceAlerts(List<String> deviceAlerts) {
        this.deviceAlerts = deviceAlerts;
    }

    public List<String> getDeviceAttributes() {
        return deviceAttributes;
    }

    public void setDeviceAttributes(List<String> deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    public List<String> getDeviceActions() {
        return deviceActions;
    }

    public void setDeviceActions(List<String> deviceActions) {
        this.deviceActions = deviceActions;
    }

    public List<String> getConfigurableDeviceAttributes() {
        return configurableDeviceAttributes;
    }

    public void setConfigurableDeviceAttributes(List<String> configurableDeviceAttributes) {
        this.configurableDeviceAttributes = configurableDeviceAttributes;
    }

}
