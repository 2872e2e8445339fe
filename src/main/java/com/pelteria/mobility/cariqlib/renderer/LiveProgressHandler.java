/*
 * Callback that switches a live view on or off and sets its loader text.
 */
package com.pelteria.mobility.cariqlib.renderer;

public interface LiveProgressHandler {

	void setEnabled(boolean isLive);
	void setLoaderString(String message);
	
}
