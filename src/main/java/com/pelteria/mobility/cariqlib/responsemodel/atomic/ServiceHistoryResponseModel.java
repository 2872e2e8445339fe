/*
 * Describes one service entry: its type, a distance in kilometres, the service date as a string,
 * an id and free-form extra info. All are fixed at construction and read through getters.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class ServiceHistoryResponseModel {

    @Expose
    private String serviceType;
    @Expose
    private int distanceInKm;
    @Expose
    private String serviceOnDate;
    @Expose
    private long id;
    @Expose
    private String additionalInfo;

    /**
     * There is no no-argument constructor, so Gson creates instances without running this one.
     * Primitive fields missing from the JSON then stay 0, and strings stay null.
     */
    public ServiceHistoryResponseModel(String serviceType, int distanceInKm, String serviceOnDate, long id, String additionalInfo) {
        this.serviceType = serviceType;
        this.distanceInKm = distanceInKm;
        this.serviceOnDate = serviceOnDate;
        this.id = id;
        this.additionalInfo = additionalInfo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getDistanceInKm() {
        return distanceInKm;
    }

    public String getServiceOnDate() {
        return serviceOnDate;
    }

    public long getId() {
        return id;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
