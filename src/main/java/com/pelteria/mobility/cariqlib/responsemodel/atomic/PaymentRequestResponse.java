package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /bill/paymentURL/{billId}: the payment page URL in data, or a failure message
 * when no payment link can be made.
 */
public class PaymentRequestResponse {

    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("failureMessage")
    private String failureMessage;

    public String getData() {
        return data;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
