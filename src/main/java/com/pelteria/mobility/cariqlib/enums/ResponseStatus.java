/*
 * Three plain outcomes for a response: success, error or empty.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum ResponseStatus {

    SUCCESS,
    ERROR,
    EMPTY
}
