package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for the Google Maps SDK's Marker: a point the app put on a GoogleMap stand-in. It keeps
 * its position, texts, icon and anchor so a run can read them; the map draws nothing.
 */
public final class Marker {
    private final GoogleMap map;
    private final String id;
    private LatLng position;
    private final String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("Position must be specified");
        }
        this.map = map;
        this.id = id;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    /** Shows this marker's info window on the map, built by the map's InfoWindowAdapter. */
    public void showInfoWindow() {
        map.openInfoWindow(this);
    }

    public void remove() {
        map.closeInfoWindow(this);
        map.getMarkers().remove(this);
    }

    @Override
    public String toString() {
        return "Marker{id=" + id + ", position=" + position + ", title=" + title + ", snippet="
                + snippet + ", icon=" + icon + ", anchor=" + anchorU + "," + anchorV + "}";
    }
}
