/*
 * Contract for a location source that takes a tagged listener on connect and is later
 * disconnected.
 */
package com.zendadex.chiplib.crc;

public interface CQLocationManager {
    void connect(PelteRiaTaggedLocationListener locationListener);

    void disconnect();
}
