package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the Google Roads snapToRoads call: the path's points moved onto the road.
 */
public class SnapToRoadResponseModel {

    /**
     * Starts empty, so a reply without the key (no point could be snapped) gives an empty list.
     */
    @Expose
    @SerializedName("snappedPoints")
    private List<SnappedPoint> snappedPoints = new ArrayList<>();

    public List<SnappedPoint> getSnappedPoints() {
        return snappedPoints;
    }
}
