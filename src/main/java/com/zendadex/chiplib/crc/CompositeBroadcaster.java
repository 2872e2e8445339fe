/*
 * Broadcaster that forwards start and stop to each wrapped broadcaster in list order, while its
 * own run does nothing.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.List;

public class CompositeBroadcaster implements Broadcaster {
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger(CompositeBroadcaster.class.getSimpleName());
    private List<Broadcaster> broadcasters;

    public CompositeBroadcaster(List<Broadcaster> broadcasters, GBitQueue queue, Encrypter encrypter) {
        pelteRiaLogger.debug("CompositeBroadcaster: constructed");
        // The list is stored by reference, so later changes to it change which broadcasters are
        // started and stopped.
        this.broadcasters = broadcasters;
    }

    @Override
    public void run() {

    }

    @Override
    public void start() {
        pelteRiaLogger.debug("start: called.");
        // An exception thrown by one broadcaster ends the loop and leaves the later ones
        // unstarted.
        for (Broadcaster broadcaster : broadcasters) {
            broadcaster.start();
        }
    }

    @Override
    public void stop() {
        pelteRiaLogger.debug("stop: called.");
        for (Broadcaster broadcaster : broadcasters) {
            broadcaster.stop();
        }
    }
}
