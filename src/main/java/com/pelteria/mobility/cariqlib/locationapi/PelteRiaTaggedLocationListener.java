package com.pelteria.mobility.cariqlib.locationapi;

/**
 * Receives updates for current location.
 */
public interface PelteRiaTaggedLocationListener extends PelteRiaLocationListener {
}
