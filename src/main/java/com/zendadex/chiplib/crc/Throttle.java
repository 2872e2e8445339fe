/*
 * Decides whether incoming GBit readings may be queued. canEnqueue sends GPS-type bits to a check
 * on the gap in seconds since the last accepted GPS bit, and sends every other type to a check on
 * the minutes since the last accepted alert. Alert GPS bits use the alert check instead of the
 * frequency check. Accepted alerts update lastAlertBit, and marshal copies the last accepted GPS
 * location onto non-GPS bits, so a GPS bit must be accepted before other bits can be marshalled.
 */
package com.zendadex.chiplib.crc;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class Throttle implements Diagnosable {
	private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(Throttle.class.getSimpleName());
	/**
	 * Minimum gap in seconds between accepted non-alert GPS bits; the gap must be strictly
	 * greater.
	 */
	private int frequency;
	private GBit lastGPSBit = null;
	private GBit lastAccelerationBit = null;
	/**
	 * Set only by canEnqueue when an accepted bit carries an alert; every alert-interval check
	 * measures from it.
	 */
	private GBit lastAlertBit;

	/**
	 * Static, so each new Throttle overwrites the interval used by all instances.
	 */
	private static double ALERT_THRESHOLD = 10;
	
	public Throttle(final int GPSFrequency) {
		pelteRiaLogger.debug("Throttle: constructed. frequency: " + GPSFrequency);
		this.frequency = GPSFrequency;
		FileStream.getInstance();
		// The preference holds minutes as text; Double.valueOf throws if it is null or not a
		// number.
		ALERT_THRESHOLD = Double.valueOf(Preferences.getString("AlertInterval(Minutes)"));
		pelteRiaLogger.debug("Alert threshold: " + ALERT_THRESHOLD);
	}
	
	public boolean canEnqueue(final GBit gBit) {
		pelteRiaLogger.debug("canEnqueue: gBit: " + gBit.toString());
		
		boolean canEnqueue = findCanEnqueue(gBit);
		if (canEnqueue) {
			if(isAlertPacket(gBit)) {
				pelteRiaLogger.debug(": ALERT SENT: " + gBit.toString());
				lastAlertBit = gBit;
			}
		}
		return canEnqueue;
	}

	private static boolean isAlertPacket(final GBit gBit) {
		pelteRiaLogger.debug("isAlertPacket: called: " + gBit);
		String alert = (String) gBit.getParams().getValue("alert");
		// A missing alert value or "0" means no alert; any other string counts as an alert.
		if (alert == null || alert.equals("0")) {
			return false;
		}
		
		return true;
	}
	
	private boolean findCanEnqueue(final GBit gBit) {
		pelteRiaLogger.debug("findCanEnqueue: gBit: " + gBit);
		
		// Only the GPS type name takes the GPS rules; any other type, including an unknown one,
		// follows the acceleration path.
		if(gBit.type.equals(GBit.GBitType.GPS.name())) {
			return canEnqueueGPSBit(gBit);
		} 
		
		return canEnqueueAccelerationBit(gBit);
	}
	
	
	private boolean canEnqueueAccelerationBit(final GBit gBit) {
		pelteRiaLogger.debug("canEnqueueAccelerationBit: gBit: " + gBit);
		
		// The first non-GPS bit is always accepted and becomes the baseline.
		if (lastAccelerationBit == null) {
			lastAccelerationBit = gBit;
			return true;
		}
		
		boolean canEnqueue = canEnqueueAlertBit(gBit);
		if (canEnqueue == true)
			lastAccelerationBit = gBit;
		
		return canEnqueue;
	}
	
	private boolean canEnqueueAlertBit(final GBit gBit) {
		pelteRiaLogger.debug("canEnqueueAlertBit: gBit: " + gBit);
		if(lastAlertBit == null) {
			pelteRiaLogger.debug("canEnqueueAlertBit: gBit: " + gBit);
			return true;
		}
		
		// With a 10-minute threshold the limit is 600000 ms: a bit 600001 ms after the last alert
		// passes, and one exactly 600000 ms after it is dropped.
		if((gBit.timeStamp.getTime() - lastAlertBit.timeStamp.getTime()) > ALERT_THRESHOLD * 60 * 1000) {
			pelteRiaLogger.debug("canEnqueueAlertBit: Alert accepeted ================================");
			return true;
		}
		pelteRiaLogger.debug("canEnqueueAlertBit: Alert dropped ========================================");
		return false;		
	}
	

	public GBit marshal(GBit gBit) {
		pelteRiaLogger.debug("marshal: gBit: " + gBit.toString());
		if (gBit.type.equals(GBit.GBitType.GPS.name())) {
			pelteRiaLogger.debug("No marshelling for GPS Bit. returning....");
			return gBit;
		}
		
		// With no accepted GPS bit there is no location to attach, so callers must handle a null
		// result.
		if(lastGPSBit == null) {
			pelteRiaLogger.debug("no previous location for marsheling, then returning null....");
			return null;
		}
		
		GBit gBit2marshal = gBit.clone();
		gBit2marshal.getParams().put("location", lastGPSBit.getParams().getValue("location"));
		
		pelteRiaLogger.debug("marshal: marshelled gBit: " + gBit.toString());
		
		return gBit2marshal;
	}
	
	private boolean canEnqueueGPSBit(final GBit gBit) {
		pelteRiaLogger.debug("canEnqueueGPSBit: gBit: " + ((gBit != null? gBit.toString(): null)));
		pelteRiaLogger.debug("canEnqueueGPSBit: lastGPSBit: " + ((lastGPSBit != null? lastGPSBit.toString(): null)));
		
		// The first GPS bit is accepted without the alert check, but canEnqueue still records it
		// as the last alert if it carries one.
		if(lastGPSBit == null) {
			lastGPSBit = gBit;
			return true;
		}
		
		// Alert GPS bits skip the frequency check and are limited only by the alert interval.
		// Accepted ones also become the location source for marshal.
		if (isAlertPacket(gBit)) {
			pelteRiaLogger.debug("canEnqueueGPSBit: Found alert packet==============================");
			boolean canEnqueue = canEnqueueAlertBit(gBit);
			pelteRiaLogger.debug("canEnqueue Alert Bit: " + canEnqueue);
			if (canEnqueue == true)
				lastGPSBit = gBit;

			return canEnqueue;
		}

		
		// The comparison uses whole seconds. With frequency 30 and the last bit at 100 s, a bit at
		// 130 s is dropped and one at 131 s is accepted.
		long lastTimeInSeconds = Utils.getDateInSeconds(lastGPSBit.timeStamp);
		long currentTimeInSeconds = Utils.getDateInSeconds(gBit.timeStamp);
		
		pelteRiaLogger.debug("canEnqueue: frequency: " + frequency);
		pelteRiaLogger.debug("canEnqueue: diff: " + (currentTimeInSeconds - lastTimeInSeconds));
		if((currentTimeInSeconds - lastTimeInSeconds) > frequency) {
			pelteRiaLogger.debug("canEnqueueGPSBit: Accepted========================");
			lastGPSBit = gBit;
			return true;
		}
		
		pelteRiaLogger.debug("canEnqueueGPSBit: Dropped=================================");
		return false;
		
	}
	
}
