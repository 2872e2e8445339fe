/*
 * Empty interface that ProfileRendererIfc extends; it declares no methods itself.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

public interface BasicCSVRendererIfc {
}
