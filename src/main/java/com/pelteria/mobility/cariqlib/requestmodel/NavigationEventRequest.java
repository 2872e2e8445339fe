package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /navigationEvent/create: a road event the driver reports at a position. The
 * category is a NavigationEventTypes name. Posted sticky for CreateNavEventService.
 */
public class NavigationEventRequest {

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    public NavigationEventRequest(String category, String description, double latitude, double longitude) {
        this.category = category;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
