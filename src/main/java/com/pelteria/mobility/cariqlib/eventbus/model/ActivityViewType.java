package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * Constants for the different types of menu items
 */
public final class ActivityViewType {
  /**
   * The four ids are distinct, 0 to 3. Any new type needs an unused number.
   */
  public static final int HEADER = 0;
  public static final int SUMMARY = 1;
  public static final int SERVICE = 2;
  public static final int BADGE = 3;
}
