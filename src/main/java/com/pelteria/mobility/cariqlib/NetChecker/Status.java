/*
 * States of one probed endpoint; each row starts IN_PROGRESS and then moves to one of the other
 * three.
 */
package com.pelteria.mobility.cariqlib.NetChecker;

public enum Status {
    TIMEOUT,
    IN_PROGRESS,
    SUCCESS,
    FAIL
}
