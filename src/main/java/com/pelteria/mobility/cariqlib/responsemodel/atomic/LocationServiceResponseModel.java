package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One outlet (e.g. a fuel pump) of the location service reply: name, address, position, the time
 * its data was last updated, and its facilities.
 */
public class LocationServiceResponseModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("lastupdated")
    private Long lastupdated;

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getLastupdated() {
        return lastupdated;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
