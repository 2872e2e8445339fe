package io.nlopez.smartlocation;

import com.google.android.gms.location.DetectedActivity;

/**
 * Stand-in for SmartLocation's OnActivityUpdatedListener: receives each recognised activity.
 */
public interface OnActivityUpdatedListener {
    void onActivityUpdated(DetectedActivity detectedActivity);
}
