/*
 * Polls for location by re-running the composite manager's connect every five seconds. connect
 * stores the listener and schedules the first run 5 s later. Each run reschedules itself before
 * connecting again, and disconnect removes the pending run and disconnects the composite manager.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.os.Handler;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class ActiveCompositeLocationMgr implements CQLocationManager, Runnable
{
	private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(ActiveCompositeLocationMgr.class.getSimpleName());
	private CompositeLocationMgr compositeLocationMgr;
	private Context context;
	private Handler handler;
	private PelteRiaTaggedLocationListener locationListener;
	
	private static ActiveCompositeLocationMgr activeCompositeLocationMgr = null;
	
	private ActiveCompositeLocationMgr(Context context) 
	{
		this.context = context;
		// A Handler built without a Looper binds to the creating thread's Looper, so the first
		// getInstance call must come from a thread that has one.
		this.handler = new Handler();
		this.compositeLocationMgr = CompositeLocationMgr.getInstance(this.context);
	}
	
	@Override
	public void connect(PelteRiaTaggedLocationListener locationListener) {
		pelteRiaLogger.debug("connect: ");
		this.locationListener = locationListener;
		handler.postDelayed(this, 5000);
	}

	@Override
	public void disconnect() {
		handler.removeCallbacks(this);
		compositeLocationMgr.disconnect();
	}

	public static ActiveCompositeLocationMgr getInstance(Context context) {
		// Later calls return the first instance and ignore their context argument.
		if (activeCompositeLocationMgr == null)
			activeCompositeLocationMgr = new ActiveCompositeLocationMgr(context);
			
		return activeCompositeLocationMgr;
	}

	@Override
	public void run() {
		pelteRiaLogger.debug("run:");
		// Rescheduling first keeps the five-second cadence; only the removeCallbacks in disconnect
		// ends the loop.
		handler.postDelayed(this, 5000);
		compositeLocationMgr.connect(locationListener);
	}
}
