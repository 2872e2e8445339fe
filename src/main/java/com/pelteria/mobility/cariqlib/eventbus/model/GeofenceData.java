package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * A rectangular geofence drawn on the map, passed back to the geofence alert screen: lat1/lng1 is
 * the north-east (maximum) corner and lat2/lng2 the south-west (minimum) corner.
 */
public class GeofenceData {

    private final double lat1;
    private final double lat2;
    private final double lng1;
    private final double lng2;

    public GeofenceData(double lat1, double lat2, double lng1, double lng2) {
        this.lat1 = lat1;
        this.lat2 = lat2;
        this.lng1 = lng1;
        this.lng2 = lng2;
    }

    public double getLat1() {
        return lat1;
    }

    public double getLat2() {
        return lat2;
    }

    public double getLng1() {
        return lng1;
    }

    public double getLng2() {
        return lng2;
    }
}
