package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Polygon: an area the app put on the GoogleMap stand-in, kept
 * with its points and colours so a run can read it.
 */
public final class Polygon {
    private final List<LatLng> points;
    private final int fillColor;
    private int strokeColor = 0xff000000;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
        this.fillColor = options.fillColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    @Override
    public String toString() {
        return "Polygon{points=" + points + ", fillColor=#" + Integer.toHexString(fillColor)
                + ", strokeColor=#" + Integer.toHexString(strokeColor) + "}";
    }
}
