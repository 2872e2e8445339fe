/*
 * Three plain constants for service due values, with no fields or behaviour.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum ServiceHistoryVal {
    DUE_KMS,
    DUE_DAYS,
    DUE
}
