package com.zendadex.chiplib.crc;

/**
 * Receives the wake-ups of the trigger services (alarms, jobs, activity recognition) with their
 * payload.
 */
public interface TriggerHandler {
	void handle(GenericJSON generic);
}
