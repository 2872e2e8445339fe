/*
 * Holds one record that Gson reads from JSON, each field under the same-named key, with getters
 * and setters that only read and replace fields.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * raw json response pojo class
 */
public class CarData {

    /**
     * As a boxed Long, a missing id stays null rather than 0, and unboxing it without a check
     * throws a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("generatedOn")
    @Expose
    private String generatedOn;

    /**
     * from, to and generatedOn are kept as unparsed text, so any date handling belongs to the
     * caller.
     */
    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("to")
    @Expose
    private String to;

    @SerializedName("rows")
    @Expose
    private Long rows;

    @SerializedName("logPath")
    @Expose
    private String logPath;

    /**
     * Unlike rows, size is a String, so it is stored exactly as sent and no numeric conversion
     * happens here.
     */
    @SerializedName("size")
    @Expose
    private String size;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGeneratedOn() {
        return generatedOn;
    }

    public void setGeneratedOn(String generatedOn) {
        this.generatedOn = generatedOn;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Long getRows() {
        return rows;
    }

    public void setRows(Long rows) {
        this.rows = rows;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
