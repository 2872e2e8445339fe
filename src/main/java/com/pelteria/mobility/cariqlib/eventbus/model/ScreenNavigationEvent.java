package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is used as a constant for application navigation points
 */
public enum ScreenNavigationEvent {
  /**
   * Two entry points; declaration order gives ordinals 0 and 1.
   */
  FROM_ONBOARDING, FROM_CAR_LIST;
}
