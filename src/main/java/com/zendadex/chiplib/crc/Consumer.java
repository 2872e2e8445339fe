/*
 * Single-method interface that takes a GBit and returns a boolean result.
 */
package com.zendadex.chiplib.crc;

public interface Consumer {
    boolean consume(GBit gBit);
}
