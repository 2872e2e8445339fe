/*
 * Lists ten badges, each with a display name and a drawable, all of them ic_badge_activity.
 * getEnum resolves a name string back to a constant, and display names, not constant names, are
 * its lookup keys.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;

public enum Badges {

    CAR_LOVER_GENERAL("Car Lover", R.drawable.ic_badge_activity),

    CAR_LOVER_SERVICING ("Car Lover Servicing", R.drawable.ic_badge_activity),

    MILE_MUNCHER("Mile Muncher", R.drawable.ic_badge_activity),

    TRIP_KING("Trip King", R.drawable.ic_badge_activity),

    CHRONOS("Chronos", R.drawable.ic_badge_activity),

    ENDURANCE_DRIVER("Endurance Driver", R.drawable.ic_badge_activity),

    NEWBIE("Newbie", R.drawable.ic_badge_activity),

    ROOKIE("Rookie", R.drawable.ic_badge_activity),

    VETERAN("Veteran", R.drawable.ic_badge_activity),

    NIGHT_OWL("Night Owl", R.drawable.ic_badge_activity);

    private String badgeName;
    private int badgePic;

    Badges(String badgeName, int badgePic) {
        this.badgeName = badgeName;
        this.badgePic = badgePic;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public int getBadgePic() {
        return badgePic;
    }

    /**
     * Tests name case-insensitively against each display name in declaration order and returns the
     * first match. Any string that matches none, including an empty string, yields NIGHT_OWL
     * rather than null. For example "mile muncher" returns MILE_MUNCHER, but "MILE_MUNCHER"
     * matches nothing because of the underscore and also returns NIGHT_OWL. A null name throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    public static Badges getEnum(String name) {
        if (name.equalsIgnoreCase(CAR_LOVER_GENERAL.getBadgeName())) {
            return CAR_LOVER_GENERAL;
        } else if (name.equalsIgnoreCase(CAR_LOVER_SERVICING.getBadgeName())){
            return CAR_LOVER_SERVICING;
        } else if (name.equalsIgnoreCase(MILE_MUNCHER.getBadgeName())) {
            return MILE_MUNCHER;
        } else if (name.equalsIgnoreCase(TRIP_KING.getBadgeName())) {
            return TRIP_KING;
        } else if (name.equalsIgnoreCase(CHRONOS.getBadgeName())) {
            return CHRONOS;
        } else if (name.equalsIgnoreCase(ENDURANCE_DRIVER.getBadgeName())) {
            return ENDURANCE_DRIVER;
        } else if (name.equalsIgnoreCase(NEWBIE.getBadgeName())) {
            return NEWBIE;
        } else if (name.equalsIgnoreCase(ROOKIE.getBadgeName())) {
            return ROOKIE;
        } else if (name.equalsIgnoreCase(VETERAN.getBadgeName())) {
            return VETERAN;
        } else
            return NIGHT_OWL;
    }

}
