package com.pelteria.mobility.cariqlib.requestmodel;

/**
 * Body of POST /deviceprofile/execute/{carId}, the immobilizer command for a car. No caller builds
 * one.
 */
public class ImmobilizerReqPojo {
}
