/*
 * Decides whether a foreground service should start or stop from two location fixes. decideAction
 * first combines two votes: one from the current fix's speed, and one from the distance per minute
 * between the two fixes. It then adjusts the result against the service's current status. The
 * three thresholds are public static fields, loaded from Preferences or ChipLib defaults only when
 * getInstance first builds the singleton. Until then they hold 0.0, so the static vote methods
 * depend on getInstance having been called.
 */
package com.zendadex.chiplib.crc;

import android.location.Location;

import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Date;

public class ChipServiceDeciderSimple implements ChipServiceDecider {
    private static ChipServiceDeciderSimple chipServiceDeciderSimple;
    private PelteRiaLogger pelteRiaLogger = Utils.getLogger("ChipServiceDeciderSimple");

    /**
     * Thresholds read by the static vote methods: the speed limit is compared in km/h, and the two
     * distances in meters per minute.
     */
    public static double MIN_SPEED_TO_START_SERVICE, DISTANCE_COVERED_MIN, DISTANCE_COVERED_MAX;

    private ChipServiceDeciderSimple() {
        pelteRiaLogger.debug("constructing...");
        String minSpeed = Preferences.getString("MinSpeedToStartService(Minutes)");
        // A missing or empty preference falls back to the default map entry, cast to Double. A
        // stored string that is not a number makes Double.valueOf throw NumberFormatException, so
        // construction fails.
        MIN_SPEED_TO_START_SERVICE = Utils.isNullOrEmpty(minSpeed) ? (Double) ChipLib.defaults.get("MinSpeedToStartService(Minutes)") : Double.valueOf(minSpeed);

        String minDistance = Preferences.getString("DistanceCoveredInSecondMin");
        DISTANCE_COVERED_MIN = Utils.isNullOrEmpty(minDistance) ? (Double) ChipLib.defaults.get("DistanceCoveredInSecondMin") : Double.valueOf(minDistance);

        String maxDistance = Preferences.getString("DistanceCoveredInSecondMax");
        DISTANCE_COVERED_MAX = Utils.isNullOrEmpty(maxDistance) ? (Double) ChipLib.defaults.get("DistanceCoveredInSecondMax") : Double.valueOf(maxDistance);

        pelteRiaLogger.debug("minSpeed: " + MIN_SPEED_TO_START_SERVICE);
        pelteRiaLogger.debug("minDistance: " + DISTANCE_COVERED_MIN);
        pelteRiaLogger.debug("maxDistance: " + DISTANCE_COVERED_MAX);

    }

    /**
     * Both fixes are dereferenced for logging, so neither may be null. The combined vote is
     * computed first and the status adjustment is applied last.
     */
    @Override
    public Action decideAction(ForegroundService.ServiceStatus serviceStatus, Location lastLocation, Location currentLocation) {
        pelteRiaLogger.debug("lastLocation, lat,"+lastLocation.getLatitude()+", lng, " + lastLocation.getLongitude()+", time, " + lastLocation.getTime()+", speed, "+lastLocation.getSpeed());
        pelteRiaLogger.debug("currentLocation, lat,"+currentLocation.getLatitude()+", lng, " + currentLocation.getLongitude()+", time, " + currentLocation.getTime()+", speed, "+currentLocation.getSpeed());

        Action action = combineVotes(lastLocation, currentLocation);
        pelteRiaLogger.debug("action: " + action);

        Action finalAction = adjustForServiceStatus(action, serviceStatus);
        pelteRiaLogger.debug("Final action: " + finalAction);
        return finalAction;

    }

    /**
     * Vetoes two cases while the service is RUNNING: a STOP within five minutes of statusSince,
     * and a START that would be redundant. Example: running for 3 minutes with STOP gives
     * NO_ACTION, while running for 7 minutes lets STOP through. When STOPPED, every action passes
     * unchanged.
     */
    private Action adjustForServiceStatus(Action calculatedAction, ForegroundService.ServiceStatus serviceStatus) {

        if (serviceStatus.getStatus().equals(ForegroundService.Status.RUNNING) && calculatedAction.equals(Action.STOP)) {
            int minutes = Utils.getMinuteDiff(new Date(serviceStatus.getStatusSince()), new Date());
            pelteRiaLogger.debug("Service started in last " + minutes + " minutes. ");
            if (minutes < 5) {
                pelteRiaLogger.debug("Returning NO_ACTION.");
                return Action.NO_ACTION;
            }
        }

        if (serviceStatus.getStatus().equals(ForegroundService.Status.RUNNING) && calculatedAction.equals(Action.START)) {
            pelteRiaLogger.debug("Already running!!!");
            return Action.NO_ACTION;
        }

        pelteRiaLogger.debug("Returning previously calculated action: " + calculatedAction);
        return calculatedAction;
    }

    /**
     * Agreement wins, and an INVALID vote defers to the other vote. Two different valid votes
     * cancel out. Example: velocity STOP with distance NO_ACTION gives NO_ACTION, while velocity
     * INVALID with distance START gives START.
     */
    private Action combineVotes(Location lastLocation, Location currentLocation) {
        Action actionBasedOnVelocity = getActionBasedOnVelocity(lastLocation, currentLocation);
        Action actionBasedOnDistance = getActionBasedOnDistance(lastLocation, currentLocation);
        pelteRiaLogger.debug("Velocity action: " + actionBasedOnVelocity);
        pelteRiaLogger.debug("Distance action: " + actionBasedOnDistance);

        if (actionBasedOnVelocity.equals(actionBasedOnDistance)) {
            return actionBasedOnVelocity;
        }
        if (actionBasedOnVelocity.equals(Action.INVALID)) {
            return actionBasedOnDistance;
        }

        if(actionBasedOnDistance.equals(Action.INVALID)){
            return actionBasedOnVelocity;
        }

        //Both non equivalent valid actions - no action..
        return Action.NO_ACTION;
    }

    /**
     * Only currentLocation is used. INVALID comes back when the fix carries no speed. With a
     * speed, a value above the threshold gives START and one at or below it gives STOP.
     */
    public static Action getActionBasedOnVelocity(Location lastLocation, Location currentLocation) {
        if (currentLocation.hasSpeed()) {
            double speedInKMPerHr = Utils.getMeterPerSecondToKmPerHour(currentLocation.getSpeed());
            if (speedInKMPerHr > ChipServiceDeciderSimple.MIN_SPEED_TO_START_SERVICE) {
                return Action.START;
            } else if (speedInKMPerHr <= ChipServiceDeciderSimple.MIN_SPEED_TO_START_SERVICE) {
                return Action.STOP;
            }
        }
        return Action.INVALID;
    }

    public static Action getActionBasedOnDistance(Location lastLocation, Location currentLocation) {
        float dist = lastLocation.distanceTo(currentLocation);
        long timediffInMillis = currentLocation.getTime() - lastLocation.getTime();

        Utils.log("ChipServiceDeciderSimple", "distance: " + dist
                + ", timediffInMillis: " + timediffInMillis);


        // Meters divided by elapsed minutes. Example: 600 m over 120000 ms is 2 minutes, so 300 m
        // per minute. Equal timestamps divide by zero in double arithmetic: a positive distance
        // becomes Infinity and votes START, while zero distance becomes NaN, fails both
        // comparisons and gives NO_ACTION.
        double distancePerMinute = dist * 1.0 / (timediffInMillis * 1.0 / (60 * 1000));
        double timediffInMinutes = timediffInMillis * 1.0 / (60 * 1000);

        Utils.log("ChipServiceDeciderSimple: ", "decideAction: timediff in minutes: " + timediffInMinutes + ", distanceMeterPerMinute: " + distancePerMinute);

        // Speeds above MIN and at or below MAX form a dead band that returns NO_ACTION, so this
        // vote never returns INVALID.
        if (distancePerMinute > ChipServiceDeciderSimple.DISTANCE_COVERED_MAX) {
            return Action.START;
        } else if (distancePerMinute <= ChipServiceDeciderSimple.DISTANCE_COVERED_MIN) {
            return Action.STOP;
        } else {
            return Action.NO_ACTION;
        }
    }

    /**
     * The first call builds the instance and so loads the thresholds. Later calls reuse it without
     * rereading Preferences.
     */
    public static ChipServiceDeciderSimple getInstance() {
        if (null == chipServiceDeciderSimple) {
            chipServiceDeciderSimple = new ChipServiceDeciderSimple();
        }
        return chipServiceDeciderSimple;
    }

}
