package com.pelteria.mobility.cariqlib.utils.locationAPI;

/**
 * Location source of a deviceless recording; disconnect stops its updates.
 */
public interface CQLocationManager {
    void disconnect();
}
