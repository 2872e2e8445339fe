package com.pelteria.mobility.cariqlib.responsemodel.atomic;

/**
 * Google Places details reply. No caller reads its content.
 */
public class PlaceResponse {
}
