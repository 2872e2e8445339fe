package com.pelteria.mobility.cariqlib.eventbus.model;

/**
 * Carries a scanned barcode (the SmartPlug sticker number) to the sticker entry screen.
 */
public class BarcodeEvent {

    private final String barCode;

    public BarcodeEvent(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }
}
