package com.zendadex.chiplib.crc;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Date;

/**
 * Base trigger handler. It runs a location check every 5 minutes on the main looper and leaves the
 * reaction to each decided Action to subclasses through act.
 */
public abstract class PelteRiaTriggerHandlerTemplate implements TriggerHandler {
    //sends activity every 5 min.
    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(PelteRiaTriggerHandlerTemplate.class.getSimpleName());

    /**
     * Bound to the main looper, so the periodic check runs on the main thread whichever thread
     * constructs this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private  Date lastTaskAssignedToHandlerOn;

    // 5 minutes runnable...
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
                handleService();
                pelteRiaLogger.debug("Initializing timestamp....");
                // Stamped after every run. handle compares against it to notice when the loop has
                // stopped running.
                lastTaskAssignedToHandlerOn = new Date();
                // Re-posts itself: 5 * 60 * 1000 = 300000 ms between runs.
                handler.postDelayed(this, 5 * 60 * 1000);
        }
    };

    public PelteRiaTriggerHandlerTemplate() {
        pelteRiaLogger.debug("constructed...");
        lastTaskAssignedToHandlerOn = new Date();
        // The first run is posted at once, so a check happens right after construction.
        handler.post(runnable);
    }

    @Override
    public void handle(GenericJSON generic) {
        pelteRiaLogger.debug("handle called.");

        pelteRiaLogger.debug("Last Assigned on: " + lastTaskAssignedToHandlerOn);

        int minutes = Utils.getMinuteDiff(lastTaskAssignedToHandlerOn, new Date());
        pelteRiaLogger.debug("minutes: " + minutes);

        // restart the periodic task if it has not run for more than 7 minutes
        if (minutes > 7) {
            pelteRiaLogger.debug("Posting new delayed task...");

            if (handler == null) {
                handler = new Handler();
            }

            // Removing before posting leaves one pending copy of the runnable. Otherwise the old
            // 5-minute post and the new one would both run.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private void handleService() {
        pelteRiaLogger.debug("handleService: ");

        Preferences.init(ChipLib.getContext());

        if (!Utils.isGPSOn(ChipLib.getContext())) {
            pelteRiaLogger.debug("GPS is not on, returning...");
            return;
        }

        if (!ChipHelper.isCorrectlyConfigured()) {
            pelteRiaLogger.debug("Configuration is not valid...");
            return;
        }

        pelteRiaLogger.debug("Getting instance of location manager.");
        final CompositeLocationMgr locationMgr = CompositeLocationMgr.getInstance(ChipLib.getContext());

        pelteRiaLogger.debug("Connecting with listener...");
        locationMgr.connect(new PelteRiaTaggedLocationListener() {
            @Override
            public String getTag() {
                return PelteRiaTriggerHandlerTemplate.class.getSimpleName();
            }

            @Override
            public void onLocationFetched(final Location location) {

                pelteRiaLogger.debug("onLocationFetched: ");

                if(location == null) {
                    pelteRiaLogger.debug("===============Location not found===========");
                    return;
                }

                // The fix time is replaced with the device clock, so stored and compared times are
                // the moment of delivery.
                location.setTime(new Date().getTime());
                pelteRiaLogger.debug("new location, lat," + location.getLatitude() + ", lng, " + location.getLongitude() + ", time, " + location.getTime() + ", speed, " + location.getSpeed());

                ChipServiceDecider chipServiceDecider = ChipServiceDeciderSimple.getInstance();

                Location oldLocation = getLocationFromPref();

                // The very first fix is only stored. No action is decided until there is an
                // earlier fix to compare with.
                if (oldLocation == null) {
                    pelteRiaLogger.debug("Last location is null...");
                    saveLocation(location);
                    return;
                }

                pelteRiaLogger.debug("old location, lat," + oldLocation.getLatitude() + ", lng, " + oldLocation.getLongitude() + ", time, " + oldLocation.getTime() + ", speed, " + oldLocation.getSpeed());

                Action action = chipServiceDecider.decideAction(ChipService.getInstance().getStatus(), oldLocation, location);

                act(action);

                // Saved after act, so the next run compares against this fix.
                saveLocation(location);

                //disconnect the listener...
                locationMgr.disconnect();
            }
        });
    }

    private static void saveLocation(Location location) {
        Preferences.saveString("last-location-lat", String.valueOf(location.getLatitude()));
        Preferences.saveString("last-location-lng", String.valueOf(location.getLongitude()));
        Preferences.saveString("last-location-time", String.valueOf(location.getTime()));
        Preferences.saveString("last-location-speed", String.valueOf(location.getSpeed()));
    }

    /**
     * Rebuilds the last saved fix, or returns null when no latitude is stored. Longitude, speed
     * and time are parsed without checks, so they must have been saved together with the latitude.
     */
    private static Location getLocationFromPref() {

        Utils.log("ServiceToggleHandler: ", "getLocationFromPref: ");

        String lat = Preferences.getString("last-location-lat");

        if (Utils.isNullOrEmpty(lat)) {
            return null;
        }

        Location location = new Location("");
        location.setLatitude(Double.valueOf(Preferences.getString("last-location-lat")));
        location.setLongitude(Double.valueOf(Preferences.getString("last-location-lng")));
        location.setSpeed(Float.valueOf(Preferences.getString("last-location-speed")));

        String timeString = Preferences.getString("last-location-time");
        // Long.valueOf rejects decimal text, so a stored "0.0" is mapped to 0 by hand.
        if(timeString.equals("0.0")) {
            location.setTime(0L);
        } else {
            location.setTime(Long.valueOf(timeString));
        }
        return location;
    }

    protected abstract void act(Action action);

}
