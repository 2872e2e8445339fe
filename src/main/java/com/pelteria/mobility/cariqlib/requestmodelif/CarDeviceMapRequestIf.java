/*
 * Pairs a vehicle id with a device id as boxed Longs.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface CarDeviceMapRequestIf {
   Long getVehicleId();
   Long getDeviceId();
}
