/*
 * Static helpers that format counts with singular or plural units, convert minute totals into
 * whole days or hours, and test strings for emptiness, spaces or any of a given set of characters.
 */
package com.pelteria.mobility.cariqlib.utils;

public class StringUtils {
    public static final char[] SPECIAL_CHARS = {'(', '%', '<', '>', '#', '{', '}', '|', '^'};

    public static String concatenateDaysUnit(int value) {
        // Only values above 1 take the plural, so 0 gives "0 day" and 2 gives "2 days"; the same
        // rule holds for hours and minutes.
        return value > 1 ? (value + " days") : (value + " day");
    }

    public static String concatenateHoursUnit(int value) {
        return value > 1 ? (value + " hours") : (value + " hour");
    }
    public static String concatenateMinutesUnit(int value) {
        return value > 1 ? (value + " minutes") : (value + " minute");
    }

    public static int getDayCount(int minutes) {
        if (minutes > 0) {
           // Integer division drops the remainder: 3000 minutes gives 2 days, since 2 × 1440 is
           // 2880.
           return  minutes / (24 * 60);
        }
        return 0;
    }

    public static int getHourCount(int minutes) {
        if (minutes > 0) {
            // Returns total hours, not the hours left after whole days: 3000 minutes gives 50.
            return minutes / 60;
        }
        return 0;
    }

    public static boolean isNullOrEmpty(String value) {
       return value == null || value.isEmpty();
    }

    public static boolean containsSpace(String value) {
        // Checks only for the ASCII space character, not for tabs or other whitespace.
        return value.contains(" ");
    }

    /**
     * @return true if text contains any of the given characters
     */
    public static boolean containsGivenChars(String text, char[] specialChars) {
        // Returns on the first match; an empty character array always gives false.
        for (int i=0; i<specialChars.length; i++) {
            final String specialChar = String.valueOf(specialChars[i]);
            if (text.contains(specialChar)) {
                return true;
            }
        }
        return false;
    }
}
