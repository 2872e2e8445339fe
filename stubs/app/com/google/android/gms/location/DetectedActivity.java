package com.google.android.gms.location;

import java.io.Serializable;

/**
 * Stand-in for Play services' DetectedActivity: a kind of movement (the SDK's type numbers) and
 * how sure the recogniser is of it, in percent.
 */
public class DetectedActivity implements Serializable {
    public static final int IN_VEHICLE = 0;
    public static final int ON_BICYCLE = 1;
    public static final int ON_FOOT = 2;
    public static final int STILL = 3;
    public static final int UNKNOWN = 4;
    public static final int TILTING = 5;
    public static final int WALKING = 7;
    public static final int RUNNING = 8;

    private final int type;
    private final int confidence;

    DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    static String typeName(int type) {
        switch (type) {
            case IN_VEHICLE: return "IN_VEHICLE";
            case ON_BICYCLE: return "ON_BICYCLE";
            case ON_FOOT: return "ON_FOOT";
            case STILL: return "STILL";
            case UNKNOWN: return "UNKNOWN";
            case TILTING: return "TILTING";
            case WALKING: return "WALKING";
            case RUNNING: return "RUNNING";
            default: return Integer.toString(type);
        }
    }

    @Override
    public String toString() {
        return "DetectedActivity [type=" + typeName(type) + ", confidence=" + confidence + "]";
    }
}
