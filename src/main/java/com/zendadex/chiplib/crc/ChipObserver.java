package com.zendadex.chiplib.crc;

/**
 * Combines queue and recording callbacks, so Chip.addObserver can register one object with both
 * the queue and the controller.
 */
public interface ChipObserver extends GBitQueueObserver, ChipActivityListener {

}
