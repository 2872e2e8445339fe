package com.zendadex.chiplib.crc;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class NativeLocationMgr implements CQLocationManager {
	private LocationManager locationManager;

	public NativeLocationMgr(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void connect(PelteRiaTaggedLocationListener listener) {
		// Picks the last known fix with the smallest accuracy radius among enabled providers; no
		// new fix is requested.
		List<String> providers = locationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider : providers) {
			Location l = locationManager.getLastKnownLocation(provider);
			if (l == null) {
				continue;
			}
			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}
		}
		
		// Called exactly once, synchronously, with null when no provider has a last known fix.
		listener.onLocationFetched(bestLocation);
	}

	@Override
	public void disconnect() {
		
	}

}
