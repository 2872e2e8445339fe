package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * Enumeration of different device scanning and connection related status messages used to notify user
 * Broadcasted across the application
 */
public enum  ScanningStatus {
  /**
   * Declaration order fixes the ordinals; inserting a status shifts every later one.
   */
  START_SCANNING,
  DEVICE_FOUND,
  SCANNING_IN_PROGRESS,
  DEVICE_DISCONNECTED,
  STOP_SCANNING,
  SCANNING_COMPLETED,
  DEVICE_INITIALIZATION,
  DEVICE_SET_CREDENTIALS,
  SYNC_START
}
