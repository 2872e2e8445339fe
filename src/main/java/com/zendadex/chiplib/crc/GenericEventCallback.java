package com.zendadex.chiplib.crc;

/**
 * Listener that receives an event type string and a payload of type T.
 */
public interface GenericEventCallback<T> {
    void onEvent(String type, T data);
}
