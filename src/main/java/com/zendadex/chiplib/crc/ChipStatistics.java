/*
 * Singleton holding the most recent GBit passed to setGBit, a count of those calls, and the time
 * the instance was created.
 */
package com.zendadex.chiplib.crc;

import java.util.Date;

public class ChipStatistics {
    private static ChipStatistics chipStatistics;
    private int noOfPackets = 0;
    private Date startedOn = new Date();
    private GBit lastPacket;

    private ChipStatistics() {
    }

    public GBit getGBit() {
        return lastPacket;
    }

    public void setGBit(GBit gBit) {
        this.lastPacket = gBit;
        // Every call adds one, even when a null or repeated GBit is passed.
        noOfPackets++;
    }

    public Date getStartedOn() {
        return startedOn;
    }

    public static ChipStatistics getInstance() {
        if (null == chipStatistics) {
            chipStatistics = new ChipStatistics();
        }
        return chipStatistics;
    }
}
