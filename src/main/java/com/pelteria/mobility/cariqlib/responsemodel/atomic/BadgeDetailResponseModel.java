package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Reply of GET /badges/{id}. No caller reads its content.
 */
public class BadgeDetailResponseModel {
}
