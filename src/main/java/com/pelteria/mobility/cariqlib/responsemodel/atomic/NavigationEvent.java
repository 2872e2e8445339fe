package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A road event reported by drivers (accident, road block, ...), one row of the navigation events
 * page. The category is a NavigationEventTypes name; the coordinates arrive as text.
 */
public class NavigationEvent {

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("itsTimeStamp")
    private String itsTimeStamp;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public String getCategory() {
        return category;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
