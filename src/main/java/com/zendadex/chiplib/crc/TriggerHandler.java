package com.zendadex.chiplib.crc;

/**
 * Marker interface with no methods of its own.
 */
public interface TriggerHandler {
	
}
