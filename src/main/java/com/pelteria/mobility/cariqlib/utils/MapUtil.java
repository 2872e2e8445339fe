package com.pelteria.mobility.cariqlib.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Spherical-earth helpers for geofence boxes and marker rotation. Distances are in km, angles in
 * degrees; an angle used as a bearing is measured clockwise from north.
 */
public class MapUtil {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Great-circle (haversine) distance in km between two points.
     */
    public static double findDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Diagonal of a rectangle with the given sides: sqrt(a² + b²).
     */
    public static double calculateDiagonal(double sideA, double sideB) {
        return Math.sqrt(sideA * sideA + sideB * sideB);
    }

    /**
     * Latitude reached by going distance km from lat at the given angle, in degrees
     * anticlockwise from east, as its callers give it (atan of the north side over the east side).
     */
    public static double calculateLat(double lat, double angle, double distance) {
        double phi1 = Math.toRadians(lat);
        double delta = distance / EARTH_RADIUS_KM;
        double theta = Math.toRadians(90 - angle);
        double phi2 = Math.asin(Math.sin(phi1) * Math.cos(delta)
                + Math.cos(phi1) * Math.sin(delta) * Math.cos(theta));
        return Math.toDegrees(phi2);
    }

    /**
     * Longitude reached by the same move, given the latitude calculateLat returned for it.
     */
    public static double calculateLong(double lat, double lng, double newLat, double angle,
                                       double distance) {
        double phi1 = Math.toRadians(lat);
        double phi2 = Math.toRadians(newLat);
        double delta = distance / EARTH_RADIUS_KM;
        double theta = Math.toRadians(90 - angle);
        double lambda2 = Math.toRadians(lng) + Math.atan2(
                Math.sin(theta) * Math.sin(delta) * Math.cos(phi1),
                Math.cos(delta) - Math.sin(phi1) * Math.sin(phi2));
        // Normalised to -180..180.
        return (Math.toDegrees(lambda2) + 540) % 360 - 180;
    }

    /**
     * Initial bearing in degrees (0..360, clockwise from north) from one point to the next.
     */
    public static double bearingBetweenLatLngs(LatLng from, LatLng to) {
        double phi1 = Math.toRadians(from.latitude);
        double phi2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
