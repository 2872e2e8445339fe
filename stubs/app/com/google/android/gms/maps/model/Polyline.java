package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Polyline: a line the app put on the GoogleMap stand-in,
 * kept with its points, width and colour so a run can read it.
 */
public final class Polyline {
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.geodesic = options.geodesic;
    }

    /** A copy of the points, as the SDK gives. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    @Override
    public String toString() {
        return "Polyline{points=" + points.size() + ", width=" + width + ", color=#"
                + Integer.toHexString(color) + ", geodesic=" + geodesic + "}";
    }
}
