package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One generated report of GET /reports/{carId}/{type}/{pageNo}/{pageSize}. Dates are UTC
 * "yyyy-MM-dd HH:mm:ss"; logPath is the URL of the report, opened in a web view.
 */
public class ReportModel {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("from")
    private String from;

    @Expose
    @SerializedName("to")
    private String to;

    @Expose
    @SerializedName("generatedOn")
    private String generatedOn;

    @Expose
    @SerializedName("logPath")
    private String logPath;

    public Long getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getGeneratedOn() {
        return generatedOn;
    }

    public String getLogPath() {
        return logPath;
    }
}
