package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /cars/getErrorCodes/{vehicleId}: the car's current trouble codes, e.g. "P0301".
 */
public class ErrorCodesBean {

    @Expose
    @SerializedName("errorCodes")
    private List<String> errorCodes;

    public List<String> getErrorCodes() {
        return errorCodes;
    }
}
