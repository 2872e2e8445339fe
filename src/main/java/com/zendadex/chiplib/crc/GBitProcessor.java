/*
 * Combines the Producer and Consumer contracts into one type for stages that are both.
 */
package com.zendadex.chiplib.crc;

public interface GBitProcessor extends Producer, Consumer {

}
