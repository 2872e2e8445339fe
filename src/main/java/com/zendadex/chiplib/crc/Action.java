/*
 * Commands handed to a trigger service's manageService to start or stop its trigger.
 */
package com.zendadex.chiplib.crc;

public enum Action {
	START, STOP, NO_ACTION, INVALID;
}
