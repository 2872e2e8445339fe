/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

public interface FuelInterface {
}
