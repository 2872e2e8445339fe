package com.pelteria.mobility.cariqlib.ui.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instances come from the "Diagnostics" key of Health through Gson.
 */
public class Diagnostics {

    /**
     * The SmartPlug's current date and time, as its diagnosis reports it.
     */
    @Expose
    @SerializedName("CDT")
    String mCDT;

    public String getCDT() {
        return mCDT;
    }
}
