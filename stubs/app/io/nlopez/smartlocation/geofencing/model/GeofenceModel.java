package io.nlopez.smartlocation.geofencing.model;

/**
 * Stand-in for SmartLocation's GeofenceModel: a circle (centre, radius in metres) with an id and
 * the transitions (Geofence.GEOFENCE_TRANSITION_* bits) to report.
 */
public class GeofenceModel {
    private final String requestId;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int transition;

    private GeofenceModel(Builder builder) {
        this.requestId = builder.requestId;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.radius = builder.radius;
        this.transition = builder.transition;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getTransition() {
        return transition;
    }

    @Override
    public String toString() {
        return "GeofenceModel{requestId=" + requestId + ", latitude=" + latitude + ", longitude="
                + longitude + ", radius=" + radius + ", transition=" + transition + "}";
    }

    public static class Builder {
        private final String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private int transition;

        public Builder(String requestId) {
            this.requestId = requestId;
        }

        public Builder setTransition(int transition) {
            this.transition = transition;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public GeofenceModel build() {
            if (radius <= 0) {
                throw new IllegalArgumentException("radius must be positive");
            }
            return new GeofenceModel(this);
        }
    }
}
