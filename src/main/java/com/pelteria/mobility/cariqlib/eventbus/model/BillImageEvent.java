package com.pelteria.mobility.cariqlib.eventbus.model;

import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.utils.Preferences;

/**
 * Asks the full-screen viewer to show the image of a garage bill. The image is served by the
 * server at /bill/image/carUser/{billId}, next to the bill's other /bill/... calls, and needs the
 * user's auth header, which the viewer adds.
 */
public class BillImageEvent {

    private final long billId;

    public BillImageEvent(long billId) {
        this.billId = billId;
    }

    /**
     * Built from the server URL in the preferences when read, so it follows the current server.
     */
    public String getUrl() {
        return Preferences.getString(AppConstants.SERVER.name()) + "/bill/image/carUser/" + billId;
    }
}
