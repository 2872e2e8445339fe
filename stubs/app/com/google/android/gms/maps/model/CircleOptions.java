package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's CircleOptions: centre, radius in metres, fill colour and
 * stroke width of a circle to draw (the ripple around the replayed car uses circles).
 */
public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
