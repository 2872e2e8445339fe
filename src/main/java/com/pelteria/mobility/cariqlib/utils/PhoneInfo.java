package com.pelteria.mobility.cariqlib.utils;

import android.os.Build;

/**
 * Describes the handset for the server: sent as the "version" of an /authenticate request.
 */
public class PhoneInfo {

    /**
     * Manufacturer, model, Android release and API level, e.g.
     * "Google Pixel 7; Android 14 (API 34)".
     */
    public static String getDeviceSuperInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL
                + "; Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
