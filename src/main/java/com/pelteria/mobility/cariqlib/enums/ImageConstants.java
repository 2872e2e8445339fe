/*
 * Three plain constants naming local profile and car image items, without fields.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum ImageConstants {

    LOCAL_PROFILE_PIC,
    LOCAL_CAR_PROFILE_PIC,
    LOCAL_CAR_ID
}
