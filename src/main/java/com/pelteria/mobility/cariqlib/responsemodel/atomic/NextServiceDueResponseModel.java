/*
 * Holds kmValue and numberOfDays as unparsed strings. Gson or the constructor sets them, and
 * getters read them.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class NextServiceDueResponseModel {

    @Expose
    private String kmValue;

    @Expose
    private String numberOfDays;

    public NextServiceDueResponseModel() {

    }

    /**
     * Both parameters are Strings and a swap still compiles, so keep kmValue before numberOfDays.
     */
    public NextServiceDueResponseModel(String kmValue, String numberOfDays) {
        this.kmValue = kmValue;
        this.numberOfDays = numberOfDays;
    }




    public String getKmValue() {
        return kmValue;
    }

    public String getNumberOfDays() {
        return numberOfDays;
    }

}
