package com.pelteria.mobility.cariqlib.log;

/**
 * The constructor keeps nothing and debug discards every message.
 */
public class AndroidLogger implements PelteRiaLogger {
    public AndroidLogger(String loggerName){}


    /**
     * Only the second name reaches the constructor.
     */
    public static AndroidLogger getLogger(String name1, String name2) {
        return new AndroidLogger(name2);
    }

    @Override
    public void debug(String message) {
    }
}
