/*
 * Static logging helper that sends a message and its throwable to the Android error log under one
 * fixed tag.
 */
package com.obbezo.let;

import android.util.Log;

final class Logger {

    private static final String TAG = "Let";

    private Logger() { // not allowed...
    }

    public static void log(String msg) {
    }

    public static void log(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
