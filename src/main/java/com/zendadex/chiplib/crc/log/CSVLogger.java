/*
 * Implements the logger interface on a log4j Logger, writing each message as comma-separated
 * fields. Child loggers from getLogger share the same log4j Logger and extend the context with the
 * child name.
 */
package com.zendadex.chiplib.crc.log;

import org.apache.log4j.Logger;

public class CSVLogger implements PelteRiaLogger {
    Logger logger;
    String logContext;

    public CSVLogger(Logger logger, String logContext) {
        this.logger = logger;
        this.logContext = logContext;
    }

    @Override
    public void error(String str) {
        logger.error(finalizeMessage(str));
    }

    @Override
    public void debug(String str) {
        logger.debug(finalizeMessage(str));
    }

    @Override
    public PelteRiaLogger getLogger(String name) {
        String newConext = concat(logContext, name);
        return new CSVLogger(logger, newConext);
    }

    private String concat(String str1, String str2) {
        return str1 + "," + str2;
    }

    /**
     * Builds context,null,null,message, where name and device are always the literal text null.
     * For context "app,sync" and message "done" the line is "app,sync,null,null,done".
     */
    private String finalizeMessage(String str) {
        String name = "null";
        String device = "null";
        String context = logContext;

        String result = concat(context, name);
        result = concat(result, device);
        return concat(result, str);
    }

    public static CSVLogger getLogger(String loggerName, String context) {
        return new CSVLogger(ALogger.getLogger(loggerName), context);
    }


}
