/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

public interface MyCarsInterface {
}
