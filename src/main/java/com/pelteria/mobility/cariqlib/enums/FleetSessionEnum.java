/*
 * Eight plain constants naming fleet and driver attributes, with no fields or behaviour.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum FleetSessionEnum {
    FLEET_NAME,
    FLEET_CITY,
    FLEET_STATE,
    FLEET_PROFILE_PIC,
    FLEET_CAR_ID,
    DRIVER_NAME,
    DRIVER_CONTACT,
    DRIVER_STATUS
}
