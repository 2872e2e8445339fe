/*
 * Snaps a path of points to roads by passing the points string, the interpolate flag and the key
 * to a GoogleMapService proxy on the Google Roads API root.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.SnapToRoadResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.GoogleMapService;
import com.pelteria.mobility.cariqlib.uiinterface.GoogleMapInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;

public class GoogleMapImpl implements GoogleMapInterface {

    private GoogleMapService googleMapService;

    {
        // Built per instance in an initializer, before the empty constructor body.
        googleMapService = RestConnection.connectAny("https://roads.googleapis.com/v1").create(GoogleMapService.class);
    }

    public GoogleMapImpl() {
    }

    @Override
    public SnapToRoadResponseModel snapToRoad(String points, boolean interpolate, String key) {
        return googleMapService.snapToRoad(points, interpolate, key);
    }
}
