package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /reports, which asks the server to generate a report of the given type for a car
 * over a period. Dates are UTC "yyyy-MM-dd HH:mm:ss", as in ReportModel.
 */
public class GenerateReportInput {

    @SerializedName("vehicleId")
    @Expose
    private long vehicleId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("to")
    @Expose
    private String to;

    public GenerateReportInput(long vehicleId, String type, String from, String to) {
        this.vehicleId = vehicleId;
        this.type = type;
        this.from = from;
        this.to = to;
    }
}
