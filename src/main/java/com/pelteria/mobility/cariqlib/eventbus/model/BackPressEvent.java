package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * This class object is broadcasted when user clicks on backPress buttons
 */
public class BackPressEvent {
    /**
     * The class has no payload; its type alone signals the back press.
     */
    private final String TAG = BackPressEvent.class.getSimpleName();

    public BackPressEvent() {
    }
}
