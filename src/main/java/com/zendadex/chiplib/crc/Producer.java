package com.zendadex.chiplib.crc;

/**
 * Marker type; adds no members to Diagnosable.
 */
public interface Producer extends Diagnosable {
}
