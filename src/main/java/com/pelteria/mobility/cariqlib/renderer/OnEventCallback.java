/*
 * Marker interface with no declared methods.
 */
package com.pelteria.mobility.cariqlib.renderer;

public interface OnEventCallback {
}
