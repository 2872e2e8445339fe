/*
 * Holds the longest travel time as a double together with its timestamp string. Gson or the
 * two-argument constructor sets them, and getters read them.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class LongestTimeTraveledResponseModel {

    /**
     * The JSON key follows this field's spelling, "longestTimeTravelled", and a missing key leaves
     * 0.0.
     */
    @Expose
    private double longestTimeTravelled;

    @Expose
    private String itsTimeStamp;

    public LongestTimeTraveledResponseModel(){
    }

    public LongestTimeTraveledResponseModel(double longestTimeTravelled, String itsTimeStamp) {
        this.longestTimeTravelled = longestTimeTravelled;
        this.itsTimeStamp = itsTimeStamp;
    }



    public double getLongestTimeTravelled() {
        return longestTimeTravelled;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }
}
