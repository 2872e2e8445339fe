package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Reply of GET /bill/detail/carUser/{billId}. No caller reads its content.
 */
public class BillDetails {
}
