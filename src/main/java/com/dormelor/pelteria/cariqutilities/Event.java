/*
 * Immutable pair of an event type and its payload, both untyped Objects, so receivers must cast
 * each.
 */
package com.dormelor.pelteria.cariqutilities;

public class Event{

  private Object eventType;
  private Object eventObject;

  public Event(Object eventType,Object eventObject) {
    this.eventType = eventType;
    this.eventObject = eventObject;

  }

  public Object getEventType() {
    return eventType;
  }

  public Object getEventObject() {
    return eventObject;

  }
}
