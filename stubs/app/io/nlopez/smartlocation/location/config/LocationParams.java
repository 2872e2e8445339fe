package io.nlopez.smartlocation.location.config;

/**
 * Stand-in for SmartLocation's LocationParams: how often (ms) and after how much movement (m)
 * fixes are wanted. NAVIGATION is the library's most precise set: every 500 ms, any movement.
 */
public class LocationParams {
    public static final LocationParams NAVIGATION = new LocationParams(500, 0);

    private final long interval;
    private final float distance;

    public LocationParams(long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}
