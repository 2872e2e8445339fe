package com.pelteria.mobility.cariqlib.rest.interfaces;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface MyCarService {

}
