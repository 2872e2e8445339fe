/*
 * Enum with a single constant, LOCAL_FILE_PATH, used as a fixed sync identifier.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum SyncConstants {
    LOCAL_FILE_PATH;
}
