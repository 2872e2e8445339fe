package com.zendadex.chiplib.crc;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.WindowManager;

import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnGeofencingTransitionListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.geofencing.model.GeofenceModel;
import io.nlopez.smartlocation.geofencing.utils.TransitionGeofence;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wraps SmartLocation for continuous navigation-grade location, activity recognition and one
 * geofence; every fix is forwarded to all tagged listeners.
 */
public class SmartLocationLibraryLocationMgr implements CQLocationManager,
		OnLocationUpdatedListener, OnActivityUpdatedListener, OnGeofencingTransitionListener {

	private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(SmartLocationLibraryLocationMgr.class.getSimpleName());

	/**
	 * One manager per tag, created on the first getInstance call for that tag.
	 */
	private static Map<String, SmartLocationLibraryLocationMgr> taggedManagers = new HashMap<String, SmartLocationLibraryLocationMgr>();
	private LocationGooglePlayServicesProvider locationGooglePlayServicesProvider;
	private Map<String, PelteRiaLocationListener> locationListenerList;
	private Context context;

	private SmartLocationLibraryLocationMgr(Context context) {
		pelteRiaLogger.debug("SmartLocationLibraryLocationMgr constructor called.");
		this.context = context.getApplicationContext();
		locationListenerList = new ConcurrentHashMap<String, PelteRiaLocationListener>();

		// The screen is kept on only when the context is an Activity.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void connect(PelteRiaTaggedLocationListener listener) {
		pelteRiaLogger.debug("connect: ");
		// Add the listener to listener list for future use
		locationListenerList.put(listener.getTag(), listener);

		// A new provider is built on every connect; setCheckLocationSettings(true) has Play
		// services check the device location settings.
		locationGooglePlayServicesProvider = new LocationGooglePlayServicesProvider();
		locationGooglePlayServicesProvider.setCheckLocationSettings(true);

		SmartLocation smartLocation = new SmartLocation.Builder(context)
				.logging(true)
				.build();

		pelteRiaLogger.debug("Starting location tracking...");
		SmartLocation.LocationControl locationControl = smartLocation.location(locationGooglePlayServicesProvider);
		locationControl.continuous();
		locationControl.config(LocationParams.NAVIGATION);
		locationControl.start(this);
		smartLocation.activity().start(this);
		pelteRiaLogger.debug("Location tracking started...");

		// Geofence "1" reports only entry into a 500 m circle around fixed coordinates;
		// transitions are only logged.
		GeofenceModel.Builder geofenceModelBuilder = new GeofenceModel.Builder("1");
		geofenceModelBuilder.setTransition(Geofence.GEOFENCE_TRANSITION_ENTER);
		geofenceModelBuilder.setLatitude(39.474531200000010);
		geofenceModelBuilder.setLongitude(-0.358065799999963);
		geofenceModelBuilder.setRadius(500);
		GeofenceModel geofenceModel = geofenceModelBuilder.build();
		SmartLocation.GeofencingControl geofencingControl = smartLocation.geofencing();
		geofencingControl.add(geofenceModel);
		geofencingControl.start(this);
	}

	@Override
	public void disconnect() {
		pelteRiaLogger.debug("disconnect: ");
		// Stops tracking through SmartLocation.with(context), not the instance built in connect.
		// Listeners stay in the map, so a later connect adds to them.
		SmartLocation.with(context).location().stop();
		SmartLocation.with(context).activity().stop();
		SmartLocation.with(context).geofencing().stop();
	}

	@Override
	public void onActivityUpdated(DetectedActivity detectedActivity) {
		pelteRiaLogger.debug("onActivityUpdated: activity: " + detectedActivity.toString());
	}

	@Override
	public void onGeofenceTransition(TransitionGeofence geofence) {
		pelteRiaLogger.debug("onGeofenceTransition: " + geofence.getGeofenceModel());
	}

	@Override
	public void onLocationUpdated(Location location) {
		pelteRiaLogger.debug("onLocationUpdated: ");
		notifyListeners(location);
	}

	public void notifyListeners(Location location) {
		pelteRiaLogger.debug("notifyListeners: ");
		// The concurrent map lets connect add listeners while a fix is being dispatched.
		for(PelteRiaLocationListener listener : locationListenerList.values())
		{
			listener.onLocationFetched(location);
		}
	}

	public static SmartLocationLibraryLocationMgr getInstance(String locationListenerTag, Context context) {
		pelteRiaLogger.debug("getInstance: ");
		// The context is used only on the first call for a tag; later calls return the existing
		// manager with its original context.
		if (taggedManagers.get(locationListenerTag) == null) {
			SmartLocationLibraryLocationMgr smartLocationLibraryLocationMgr = new SmartLocationLibraryLocationMgr(context);
			taggedManagers.put(locationListenerTag, smartLocationLibraryLocationMgr);
		}
		return taggedManagers.get(locationListenerTag);
	}
}
