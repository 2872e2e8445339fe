package com.pelteria.mobility.cariqlib.ui.models;

/**
 * Instances come from the "Diagnostics" key of Health through Gson.
 */
public class Diagnostics {

    public String getCDT() {
        throw null;
    }
}
