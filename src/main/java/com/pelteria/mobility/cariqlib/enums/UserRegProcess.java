package com.pelteria.mobility.cariqlib.enums;

/**
 * Different stages of user registration.
 */
public enum UserRegProcess {
  /**
   * Declaration order fixes the ordinals, 0 for REGISTERED to 5 for IS_DEVICE_REQUESTED.
   */
  REGISTERED, ACTIVATE_USER, ACTIVATE_DEVICE, ADD_CAR, IS_PASSWORD_CHANGED, IS_DEVICE_REQUESTED;
}
