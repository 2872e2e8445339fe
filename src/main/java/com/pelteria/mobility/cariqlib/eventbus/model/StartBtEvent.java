/*
 * Marker object with no data; only its type carries meaning.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class StartBtEvent {

    private final String TAG = StartBtEvent.class.getSimpleName();

    public StartBtEvent() {
    }
}
