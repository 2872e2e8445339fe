package com.zendadex.chiplib.crc.log;

import android.util.Log;

import com.zendadex.chiplib.crc.utils.Utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import de.mindpipe.android.logging.log4j.LogConfigurator;

/**
 * Hands out log4j loggers. The first call sets log4j up to write to Logcat and to the rolling
 * file Utils.logFile; when that file cannot be opened, to Logcat only.
 */
public class ALogger {

    private static final String TAG = "ALogger";
    private static final long MAX_FILE_SIZE = 1024 * 1024;
    private static boolean configured = false;

    public static Logger getLogger(String name) {
        configure();
        return Logger.getLogger(name);
    }

    private static synchronized void configure() {
        if (configured) {
            return;
        }
        LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setFileName(Utils.logFile);
        logConfigurator.setFilePattern("%d - %m%n");
        logConfigurator.setMaxFileSize(MAX_FILE_SIZE);
        try {
            logConfigurator.configure();
        } catch (Exception e) {
            Log.e(TAG, "configure: no log file, Logcat only: " + e.getMessage());
            logConfigurator.setUseFileAppender(false);
            logConfigurator.configure();
        }
        configured = true;
    }
}
