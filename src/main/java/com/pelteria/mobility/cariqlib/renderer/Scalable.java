/*
 * Marker interface with no methods, implemented by Renderer.
 */
package com.pelteria.mobility.cariqlib.renderer;

public interface Scalable {
}
