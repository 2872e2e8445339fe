package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * Carries the payment page URL of a bill to the payment screen, which opens it in a web view.
 */
public class PaymentEvent {

    private final String paymentURL;

    public PaymentEvent(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    public String getPaymentURL() {
        return paymentURL;
    }
}
