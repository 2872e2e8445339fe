package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is used for MessageEvents
 */
public class MessageEvent {
  /**
   * Public and starts false. Receivers may set it to mark handling.
   */
  public boolean isEventReceived = false;
    public MessageEvent(String message) {
        this.message = message;
    }

    public final String message;
}
