/*
 * Base for producers that also run as a Runnable. start and stop only log, then delegate to the
 * subclass hooks doStart and doStop, which hold the actual work.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public abstract class Generator implements Producer, Runnable {

    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(Generator.class.getSimpleName());

    public void start() {
        pelteRiaLogger.debug("start: ");
        doStart();
    }

    public void stop() {
        pelteRiaLogger.debug("stop: ");
        doStop();
    }

    protected abstract void doStart();

    protected abstract void doStop();
}
