package com.pelteria.mobility.cariqlib.requestmodel;

/**
 * Body of POST /cars/get/car/location, which picks the car whose last location is wanted. No
 * caller builds one.
 */
public class GetLocationInputModel {
}
