package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of the fuel partner (HPCL) service, {"error":"text"}, read for HTTP 400.
 */
public class RestErrorForHPCL {

    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}
