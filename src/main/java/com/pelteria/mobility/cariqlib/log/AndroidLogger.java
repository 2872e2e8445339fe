/*
 * Fulfils the logger interface with an empty debug body; getLogger passes logContext as the
 * constructor argument, which is ignored.
 */
package com.pelteria.mobility.cariqlib.log;

public class AndroidLogger implements PelteRiaLogger {
    public AndroidLogger(String loggerName){}


    public static AndroidLogger getLogger(String loggerName, String logContext) {
        return new AndroidLogger(logContext);
    }

    @Override
    public void debug(String message) {
    }
}
