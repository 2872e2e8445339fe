/*
 * Mutable pair of strings, a device signature and a device stats value. Both are set by the
 * constructor and can be replaced through the setters without any checks, so either may be null.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class DeviceData {

    private String deviceSignature;
    private String deviceStats;

    public DeviceData(String deviceSignature, String deviceStats) {
        this.deviceSignature = deviceSignature;
        this.deviceStats = deviceStats;
    }

    public String getDeviceSignature() {
        return deviceSignature;
    }

    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    public String getDeviceStats() {
        return deviceStats;
    }

    public void setDeviceStats(String deviceStats) {
        this.deviceStats = deviceStats;
    }
}
