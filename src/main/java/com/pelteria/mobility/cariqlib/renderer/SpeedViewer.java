/*
 * Receives a float to display, either animated or set directly.
 */
package com.pelteria.mobility.cariqlib.renderer;

public interface SpeedViewer {

    void setValue(float value, boolean animated);
}
