package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of the Google Roads snapToRoads reply.
 */
public class SnappedPoint {

    @Expose
    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
