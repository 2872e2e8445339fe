package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /dynamicshare: creates a live-location share link for a car, named by the user and
 * valid for the given number of seconds from now.
 */
public class DynamicShareInput {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("carId")
    @Expose
    private Long carId;

    @SerializedName("validity")
    @Expose
    private long validity;

    public DynamicShareInput(String name, Long carId, long validity) {
        this.name = name;
        this.carId = carId;
        this.validity = validity;
    }
}
