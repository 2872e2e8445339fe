/*
 * Receives ping results keyed by plugin name, possibly from several threads.
 */
package com.pelteria.mobility.cariqlib.NetChecker.NetCheckerClass;

public interface NetcheckerPingResponseIfc
{
	void onPingResponse(String name, int timeToPing, int returnCode);

	void onTimeout(String name);

	void onException(String name, Exception e);
}
