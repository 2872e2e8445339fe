package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when user don't link the SmartPlug.
 */
public class LinkEvent {

  private final String TAG = LinkEvent.class.getSimpleName();

  /**
   * Fixed at construction; there is no setter.
   */
  public final String message;

  public LinkEvent(String message) {
    this.message = message;
  }
}
