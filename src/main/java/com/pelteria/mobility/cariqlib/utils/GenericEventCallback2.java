package com.pelteria.mobility.cariqlib.utils;

/**
 * Receives an event's name with its payload.
 */
public interface GenericEventCallback2<T> {
    void onEvent(String eventName, T data);
}
