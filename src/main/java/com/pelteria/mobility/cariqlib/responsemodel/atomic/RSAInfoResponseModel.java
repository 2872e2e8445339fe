/*
 * Holds an rsaNumber, a voltage reading, an error count and a list of error codes, each with a
 * plain getter and setter.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RSAInfoResponseModel {
    @SerializedName("rsaNumber")
    @Expose
    private String rsaNumber;

    @SerializedName("voltage")
    @Expose
    private Double voltage;

    @SerializedName("errorCount")
    @Expose
    private Integer errorCount;

    @SerializedName("errorCodes")
    @Expose
    private List<ErrorCode> errorCodes = new ArrayList<>();

    public String getRsaNumber() {
        return rsaNumber;
    }

    public void setRsaNumber(String rsaNumber) {
        this.rsaNumber = rsaNumber;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    public Integer getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public List<ErrorCode> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<ErrorCode> errorCodes) {
        this.errorCodes = errorCodes;
    }
}
