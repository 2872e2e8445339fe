package com.pelteria.mobility.cariqlib.show;

/**
 *
 * A custom Event interface
 */
public interface Event {
	
}
