package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's UiSettings: keeps which map controls and gestures the app
 * turned on or off (the stand-in map has no controls or gestures of its own).
 */
public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{zoomControls=" + zoomControlsEnabled + ", compass=" + compassEnabled
                + ", myLocationButton=" + myLocationButtonEnabled + ", mapToolbar=" + mapToolbarEnabled
                + ", scroll=" + scrollGesturesEnabled + ", zoom=" + zoomGesturesEnabled
                + ", tilt=" + tiltGesturesEnabled + ", rotate=" + rotateGesturesEnabled + "}";
    }
}
