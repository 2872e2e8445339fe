/*
 * Declares a snap-to-road call taking a String path, an interpolate flag and a key, which may
 * throw interruption exceptions.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.SnapToRoadResponseModel;

import java.io.InterruptedIOException;

public interface GoogleMapInterface {
    SnapToRoadResponseModel snapToRoad(String path,
                                       boolean interpolate,
                                       String key) throws InterruptedException, InterruptedIOException;
}
