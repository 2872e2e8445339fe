/*
 * Gson model for a health report: the JSON key "Diagnostics" maps to a nested Diagnostics object,
 * read through getmDiagnostics.
 */
package com.pelteria.mobility.cariqlib.ui.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Health {

    public Diagnostics getmDiagnostics() {
        return mDiagnostics;
    }

    @Expose
    @SerializedName("Diagnostics")
    Diagnostics mDiagnostics;


}
