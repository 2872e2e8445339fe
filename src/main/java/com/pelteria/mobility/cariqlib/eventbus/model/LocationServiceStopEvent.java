/*
 * Holds only an isMessageReceived flag, which is false on construction and changes only through
 * setMessageReceived.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class LocationServiceStopEvent {

  private boolean isMessageReceived;

  public LocationServiceStopEvent() {
    isMessageReceived = false;
  }

  public boolean isMessageReceived() {
    return isMessageReceived;
  }

  public void setMessageReceived(boolean messageReceived) {
    isMessageReceived = messageReceived;
  }
}
