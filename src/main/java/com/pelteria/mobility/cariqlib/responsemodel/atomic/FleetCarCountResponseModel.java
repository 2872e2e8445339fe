/*
 * Holds a fleet car count that Gson reads from the JSON key "total". getTotal returns null when
 * the key is absent.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FleetCarCountResponseModel {
    @Expose
    @SerializedName("total")
    Integer total;


    public Integer getTotal() {
        return total;
    }
}
