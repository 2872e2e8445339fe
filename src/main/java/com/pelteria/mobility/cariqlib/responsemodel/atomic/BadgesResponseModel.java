package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * One badge of GET /badges and /badges/history. No caller reads its content.
 */
public class BadgesResponseModel {
}
