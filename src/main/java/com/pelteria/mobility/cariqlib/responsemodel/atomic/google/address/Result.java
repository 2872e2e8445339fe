package com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of the Google Geocoding reply; only its formatted address is read.
 */
public class Result {

    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
