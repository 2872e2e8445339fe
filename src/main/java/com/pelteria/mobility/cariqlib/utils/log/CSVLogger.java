/*
 * Adapts a log4j Logger to PelteRiaLogger by sending each debug message as one comma-separated
 * line: the context, two "null" fields, then the message.
 */
package com.pelteria.mobility.cariqlib.utils.log;

import com.zendadex.chiplib.crc.log.ALogger;
import org.apache.log4j.Logger;

public class CSVLogger implements PelteRiaLogger {
    Logger logger;
    String logContext;

    public CSVLogger(Logger logger, String logcontext) {
        this.logger = logger;
        this.logContext = logcontext;
    }

    @Override
    public void debug(String msg) {
        logger.debug(finalizeMessage(msg));
    }

    private String concat(String Context, String csv_value) {
        return Context + "," +  csv_value  ;
    }


    /**
     * Example: context "Trip" and message "ok" give "Trip,null,null,ok".
     */
    private String finalizeMessage(String msg) {
        String csv = logContext;
        csv = concat(csv, "null");
        csv = concat(csv, "null");
        csv = concat(csv, msg);
        return csv;
    }

    /**
     * The first argument selects the log4j logger through ALogger; the second becomes the CSV
     * context.
     */
    public static CSVLogger getLogger(String contest, String clazz) {
        Logger logger = ALogger.getLogger(contest);
        return new CSVLogger(logger, clazz);
    }
}
