/*
 * Wraps a single error count read by Gson; when the key is absent the count stays 0, which reads
 * the same as no errors.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class ErrorCountResponseModel {

    @Expose
    private int errorCount;

    public ErrorCountResponseModel() {
    }

    public ErrorCountResponseModel(int errorCount) {
        super();
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

}
