/*
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
package com.pelteria.mobility.cariqlib.deviceless.devicelessIfs;

public interface Uploadable {
}
