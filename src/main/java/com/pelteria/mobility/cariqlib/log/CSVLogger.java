/*
 * Sends debug messages to a log4j logger after prefixing each with the context string and two
 * placeholder fields, all joined by commas.
 */
package com.pelteria.mobility.cariqlib.log;

import com.zendadex.chiplib.crc.log.ALogger;
import org.apache.log4j.Logger;

public class CSVLogger implements PelteRiaLogger {
    Logger logger;
    String logContext;

    public CSVLogger(Logger logger, String logContext) {
            this.logger = logger;
            this.logContext = logContext;
        }

        @Override
        public void debug(String message) {
            logger.debug(finalizeMessage(message));
        }

        private String concat(String FIELD_SEPERATOR, String msg1, String msg2) {
            StringBuilder csvmsg = new StringBuilder(String.valueOf(msg1));
            csvmsg.append(FIELD_SEPERATOR).append(msg2);
            return csvmsg.toString();
        }

        private String finalizeMessage(String message) {
            final String FIELD_SEPERATOR = ",";
            // StringBuilder appends a null String as "null", so context "trip" and message "x"
            // yield "trip,null,null,x"; a null logContext also becomes "null" through
            // String.valueOf.
            String csvmsg=concat(FIELD_SEPERATOR, logContext, null);
            csvmsg = concat(FIELD_SEPERATOR, csvmsg, null);
            csvmsg = concat(FIELD_SEPERATOR, csvmsg, message);


            return csvmsg;
        }


    /**
     * loggerName picks the log4j logger through ALogger, and logContext heads each line.
     */
    public static CSVLogger getLogger(String loggerName, String logContext) {
        return new CSVLogger(ALogger.getLogger(loggerName), logContext);
    }
}
