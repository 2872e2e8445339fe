/*
 * Pair of callbacks that showConfirmDialog invokes when the user confirms starting or stopping a
 * recording.
 */
package com.pelteria.mobility.cariqlib.deviceless;

public interface DevicelessActionManager {
    void start();
    void stop();

}
