/*
 * Three plain bill states with no fields: paid, pending and unpaid.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum BillStatus {

    PAID, PENDING, UNPAID
}
