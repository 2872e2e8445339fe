/*
 * Minimal contract wrapping one string parameter for requests that need only one value.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface SingleValueRequestIf {
	String getParam();
}
