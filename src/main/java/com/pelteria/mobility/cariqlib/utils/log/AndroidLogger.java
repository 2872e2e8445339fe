/*
 * PelteRiaLogger that stores nothing and discards every debug message; getLogger uses only its
 * class argument.
 */
package com.pelteria.mobility.cariqlib.utils.log;

public class AndroidLogger implements PelteRiaLogger {

    public AndroidLogger(String context) {

    }

    @Override
    public void debug(String msg) {
    }
    public static AndroidLogger getLogger(String contest, String clazz) {
        return new AndroidLogger(clazz);
    }
}
