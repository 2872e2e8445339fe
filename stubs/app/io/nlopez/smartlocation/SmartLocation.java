package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.nlopez.smartlocation.geofencing.model.GeofenceModel;
import io.nlopez.smartlocation.geofencing.utils.TransitionGeofence;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

/**
 * Stand-in for the SmartLocation library (io.nlopez.smartlocation), over Android's LocationManager.
 * As in the library, each context has one location provider, one activity listener and one set of
 * geofences, so SmartLocation.with(context) reaches what another instance for that context started.
 * Geofences are checked against the fixes of the GPS and network providers. These machines have no
 * activity recogniser: the activity control only holds its listener.
 */
public class SmartLocation {
    private static final Map<Context, LocationGooglePlayServicesProvider> PROVIDERS = new WeakHashMap<>();
    private static final Map<Context, OnActivityUpdatedListener> ACTIVITY_LISTENERS = new WeakHashMap<>();
    private static final Map<Context, GeofencingControl> GEOFENCING = new WeakHashMap<>();

    private final Context context;
    private final boolean logging;

    private SmartLocation(Context context, boolean logging) {
        this.context = context;
        this.logging = logging;
    }

    public static SmartLocation with(Context context) {
        return new Builder(context).build();
    }

    /** The provider this context already has, else the given one. */
    public LocationControl location(LocationGooglePlayServicesProvider provider) {
        synchronized (PROVIDERS) {
            if (!PROVIDERS.containsKey(context)) {
                PROVIDERS.put(context, provider);
            }
            return new LocationControl(PROVIDERS.get(context));
        }
    }

    public LocationControl location() {
        return location(new LocationGooglePlayServicesProvider());
    }

    public ActivityRecognitionControl activity() {
        return new ActivityRecognitionControl();
    }

    public GeofencingControl geofencing() {
        synchronized (GEOFENCING) {
            GeofencingControl control = GEOFENCING.get(context);
            if (control == null) {
                control = new GeofencingControl();
                GEOFENCING.put(context, control);
            }
            return control;
        }
    }

    public static class Builder {
        private final Context context;
        private boolean logging;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context, logging);
        }
    }

    public class LocationControl {
        private final LocationGooglePlayServicesProvider provider;
        private LocationParams params = LocationParams.NAVIGATION;

        LocationControl(LocationGooglePlayServicesProvider provider) {
            this.provider = provider;
        }

        /** Updates keep coming until stop (the only mode of this stand-in). */
        public LocationControl continuous() {
            return this;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            provider.start(context, listener, params, logging);
        }

        public void stop() {
            provider.stop();
        }
    }

    public class ActivityRecognitionControl {
        public void start(OnActivityUpdatedListener listener) {
            synchronized (ACTIVITY_LISTENERS) {
                ACTIVITY_LISTENERS.put(context, listener);
            }
        }

        public void stop() {
            synchronized (ACTIVITY_LISTENERS) {
                ACTIVITY_LISTENERS.remove(context);
            }
        }
    }

    /**
     * Reports a transition when a fix crosses a geofence's circle, entering (the first fix inside
     * counts) or leaving, if the geofence asked for that transition.
     */
    public class GeofencingControl {
        private final Map<String, GeofenceModel> geofences = new LinkedHashMap<>();
        private final Map<String, Boolean> inside = new HashMap<>();
        private LocationManager locationManager;
        private LocationListener locationListener;

        /** A geofence with the id of one already added replaces it. */
        public GeofencingControl add(GeofenceModel geofence) {
            geofences.put(geofence.getRequestId(), geofence);
            return this;
        }

        public void start(final OnGeofencingTransitionListener listener) {
            stop();
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    check(location, listener);
                }
            };
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                }
            }
        }

        private void check(Location location, OnGeofencingTransitionListener listener) {
            float[] distance = new float[1];
            for (GeofenceModel geofence : new ArrayList<>(geofences.values())) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        geofence.getLatitude(), geofence.getLongitude(), distance);
                boolean nowInside = distance[0] <= geofence.getRadius();
                Boolean wasInside = inside.put(geofence.getRequestId(), nowInside);
                if (nowInside == Boolean.TRUE.equals(wasInside)) {
                    continue;
                }
                int transition = nowInside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                if ((geofence.getTransition() & transition) != 0) {
                    listener.onGeofenceTransition(new TransitionGeofence(geofence, transition));
                }
            }
        }

        public void stop() {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            inside.clear();
        }
    }
}
