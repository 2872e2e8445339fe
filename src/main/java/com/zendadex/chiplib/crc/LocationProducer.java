package com.zendadex.chiplib.crc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Date;

/**
 * Generator that turns each location fix into a GPS GBit, tags it with an acceleration alert
 * measured against the previous fix, and hands it to the chip's GBit queue.
 */
public class LocationProducer extends Generator {
	private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(LocationProducer.class.getSimpleName());
	private Context context;

	private Handler handler;

	private CQLocationManager cqLocationManager;
	private GBit lastBit = null;
	/**
	 * Static, and overwritten from the "SpeedDifferential" preference by every constructor call,
	 * so the last producer constructed sets the threshold for all of them.
	 */
	private static double THRESHOLD_SPEED_DIFFERENTIAL = 15.0;

	private Consumer consumer;

	public Consumer getConsumer() {
		return consumer;
	}

	ServiceConnection sc = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			pelteRiaLogger.debug("onServiceConnected: ");
			if(name.getClassName().endsWith("LocationBackgroundService"))
			{
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			pelteRiaLogger.debug("onServiceDisconnected: ");
			if(name.getClassName().equals("LocationBackgroundService"))
			{
			}
		}
	};

	public LocationProducer() {
		super();
		pelteRiaLogger.debug("LocationProducer: constructor called. Object created!");
		context = Chip.getInstance().getContext();
		handler = new Handler();
		consumer = Chip.getInstance().getGBitQueue();
		// Double.valueOf throws if the stored string is null or not numeric, which makes
		// construction fail.
		double gpsFreq = Double.valueOf(Preferences.getString("GPSCaptureInterval(Seconds)"));
		pelteRiaLogger.debug("GPS Frequency: " + gpsFreq);
		// Below Android 10 the SmartLocation manager registered under this class's tag is shared;
		// otherwise a FusedLocationMgr is created per producer.
		if (!Utils.isAndroid10AndAbove()) {
			cqLocationManager = SmartLocationLibraryLocationMgr.getInstance(LocationProducer.class.getSimpleName(), context);
		}
		else
		{
			cqLocationManager = new FusedLocationMgr(context, 1000L);
		}
		THRESHOLD_SPEED_DIFFERENTIAL = Double.valueOf(Preferences.getString("SpeedDifferential"));
		pelteRiaLogger.debug("SPEED threshold: " + THRESHOLD_SPEED_DIFFERENTIAL);

	}

	@Override
	public void doStart() {
		pelteRiaLogger.debug("start: starting location producer...");
		// run() fires 60000 ms (60 s) after start as a fallback check.
		handler.postDelayed(this, 60000);
		cqLocationManager.connect(listener);
	}

	PelteRiaTaggedLocationListener listener = new PelteRiaTaggedLocationListener() {
		@Override
		public void onLocationFetched(Location location) {
			pelteRiaLogger.debug("onLocationFetched: location: " + location.toString());

			// Create envelope
			GenericJSON envelope = new GenericJSON();
			String deviceID = Chip.getInstance().getId();
			envelope.add("device-id", deviceID);
			envelope.add("location", location);

			GBit newBit = new GBit(new Date(), GBit.GBitType.GPS.name(), envelope);
			// Compared before lastBit is replaced, so the first fix after start always gets "0".
			String alert = getAlert(newBit, lastBit);
			newBit.params.put("alert", alert);

			getConsumer().consume(newBit);
			lastBit = newBit;
		}

		@Override
		public String getTag() {
			// Use the same tag used for construction of this object
			return "LocationProducer";
		}
	};


	/**
	 * Returns "0" for no alert or no previous bit, "1" when speed rose and "2" when it fell, if
	 * the speed change per second exceeds the threshold. Example: 25 m/s to 5 m/s over 1 s gives
	 * 20, which is above 15.0, so "2".
	 */
	private static String getAlert(GBit newBit, GBit lastBit) {
		pelteRiaLogger.debug( "getAlert: called.");
		if(lastBit != null)
		{
			Location gpsFix = (Location) newBit.params.get("location");
			Location lastFix = (Location) lastBit.params.get("location");
			Date newDate = newBit.getTimeStamp();
			Date lastDate = lastBit.getTimeStamp();
			float newSpeed = gpsFix.getSpeed();
			float lastSpeed = lastFix.getSpeed();
			float speedDiffAbsolute = Math.max(newSpeed, lastSpeed) - Math.min(newSpeed, lastSpeed);
			// Milliseconds are divided as floats, so 2500 ms becomes 2.5f.
			float speedDiffTime = (newDate.getTime() - lastDate.getTime())/1000f;
			float speedDiffTimeDIfferential = speedDiffAbsolute/speedDiffTime;

			// Add it to the bit exclusively for debug purpose
			newBit.params.put("oldSpeed",newSpeed);
			newBit.params.put("newSpeed",lastSpeed);
			newBit.params.put("oldTime",lastDate.toString());
			newBit.params.put("newTime",newDate.toString());
			newBit.params.put("speedDiff",speedDiffAbsolute);
			newBit.params.put("timeDiff",speedDiffTime);
			newBit.params.put("speedDifferential",speedDiffTimeDIfferential);
			newBit.params.put("thresholdSpeedDifferential",THRESHOLD_SPEED_DIFFERENTIAL);


			// Checking the transition for deceleration
			if(newSpeed < lastSpeed && speedDiffTimeDIfferential > THRESHOLD_SPEED_DIFFERENTIAL)
			{
				return "2";
			}
			if(newSpeed > lastSpeed && speedDiffTimeDIfferential > THRESHOLD_SPEED_DIFFERENTIAL)
			{
				return "1";
			}
		}

		return "0";
	}

	@Override
	public void doStop() {
		pelteRiaLogger.debug("stop: stopping producer...");
		handler.removeCallbacks(this);
		if(cqLocationManager != null) {
			cqLocationManager.disconnect();
		}
	}

	@Override
	public void run() {
		// Switches managers only if no fix arrived within the 60 s delay.
		if (lastBit == null) {
			pelteRiaLogger.debug("Changing location manager to ActiveCompositeLocationMgr...");
			cqLocationManager.disconnect();
			cqLocationManager = ActiveCompositeLocationMgr.getInstance(context);
			pelteRiaLogger.debug("Connecting to location manager with listener.");
			cqLocationManager.connect(listener);
		}
	}
}
