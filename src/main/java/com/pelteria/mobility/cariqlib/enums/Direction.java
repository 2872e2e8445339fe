/*
 * Two plain traversal directions, forward and backward, with no fields.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum Direction {
    FORWARD, BACKWARD
}
