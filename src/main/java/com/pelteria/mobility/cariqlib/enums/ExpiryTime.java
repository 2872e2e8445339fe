/*
 * Offers seven expiry choices from 5 minutes to 24 hours, each with a display label and its length
 * in minutes; for example SIXHOURS is 6 × 60 = 360.
 */
package com.pelteria.mobility.cariqlib.enums;

public enum ExpiryTime {
    FIVEMINS("5 mins",5),
    FIFTEENMINS("15 mins",15),
    THIRTYMINS("30 mins",30),
    ONEHOUR("1 hour",60),
    SIXHOURS("6 hours",360),
    TWELVEHOURS("12 hours",720),
    TWENTYFOURHOURS("24 hours",1440);

    private String timeString;
    private int timeValue;

    ExpiryTime(String timeString, int timeValue) {
        this.timeString = timeString;
        this.timeValue = timeValue;
    }

    public String getTimeString() {
        return timeString;
    }

    public int getTimeValue() {
        return timeValue;
    }
}
