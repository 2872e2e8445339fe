/*
 * Callback that GBitQueue invokes with each GBit it has just admitted.
 */
package com.zendadex.chiplib.crc;

public interface GBitQueueObserver {
    void update(GBit gBit);
}
