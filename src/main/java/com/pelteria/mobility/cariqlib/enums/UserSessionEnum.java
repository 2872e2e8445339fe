/*
 * Constants are grouped by blank lines into user identity, car and device, login form, preferences
 * and setup flags, with a last group marked for UBI setup.
 */
package com.pelteria.mobility.cariqlib.enums;

/**
 * Enumeration for holding local keys of entities
 * All session specific data are fetched from this enum
 */
public enum UserSessionEnum {
  USER_ID,
  FLEET_ID,
  FLEET_USER_NAME,
  USER_NAME,
  PASSWORD,
  FIRST_NAME,
  LAST_NAME,
  MOBILE_NO,
  PROFILE_PIC,

  CAR_ID,
  CAR_NAME,
  CAR_REG,
  CAR_FUEL,
  LAST_FUEL_UPDATE,
  CAR_MAKE,
  CAR_PROFILE_PIC,
  DEVICE_ID,
  CAR_HAS_DEVICE,

  ENTERED_USER_ID,
  ENTERED_PASSWORD,
  REMEMBER_ME,

  TRACK_LOCATION,
  TIME_ZONE_ID,
  UNIT,
  CURR_PROCESS,
  DEMO_USER,
  AGENT,
  WORKSHOP_ID,
  SERVICE_ID,
  MIN_FUEL_LEVEL,

  GCMID,
  PREMIUM_USER,

  CAR_REGISTERED,
  REG_ON,
  CAN_SKIP,
  DEVICE_REGISTRATION,
  HAS_DEVICE,
  IS_LOGGED,
  AUTO_LOGIN_PASSWORD,
  DASH_LOADED,
  IS_WEEKLY_SUMMARY,
  REFRESH_DASHBOARD,
  /**
   * Shares its name with a UserRegProcess constant, but the two belong to different enum types and
   * are not interchangeable.
   */
  IS_PASSWORD_CHANGED,
  EMAIL_ID,
  IS_EASTER_EGG_ENABLED,
  TIMEZONE_NAME,
  /**
   * A separate key from TIME_ZONE_ID above, despite the similar name; the two constants are never
   * equal.
   */
  TIMEZONE_ID,
  CURRENCY,
  FUEL_TYPE,
  IS_DEVICE_REQUESTED,

  // UBI Initial Setup Parameters
  BIKE_PROFILE,
  POLICY_ID,
  IS_UBI,
  KM_COVERED,
  IS_TERM_CONDITION,
  IS_ALL_WELL,
  IS_SHARABLE_TIME,
  HAS_GOOD_BANDWIDTH

}
