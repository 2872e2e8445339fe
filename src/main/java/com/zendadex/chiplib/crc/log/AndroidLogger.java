/*
 * Implements the logger interface on Android's Log class, writing only error messages under the
 * fixed tag AndroidLogger, while debug discards its input.
 */
package com.zendadex.chiplib.crc.log;

import android.util.Log;

public class AndroidLogger implements PelteRiaLogger {

    private String context;

    public AndroidLogger(String context) {
        this.context = context;
    }

    @Override
    public void debug(String str) {

    }

    @Override
    public void error(String str) {
        Log.e("AndroidLogger", str);
    }

    private String concat(String str1, String str2) {
        return str1 + "," + str2;
    }

    @Override
    public PelteRiaLogger getLogger(String name) {
        // The comma-joined context is passed to child loggers but never written into a message.
        String newConext = concat(context, name);
        return new AndroidLogger(newConext);
    }

    /**
     * loggerName is ignored; only context reaches the new logger.
     */
    public static AndroidLogger getLogger(String loggerName, String context) {
        return new AndroidLogger(context);
    }
}
