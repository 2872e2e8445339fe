/*
 * Pairs each alert type with a string key and the activity class to open for it. Both values are
 * fixed per constant in the constructor and read back through the two getters. Nothing here maps a
 * string back to a constant.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.ui.AboutCarActivity;
import com.pelteria.mobility.cariqlib.ui.DocumentWalletActivity;
import com.pelteria.mobility.cariqlib.ui.LiveActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.MyBadgesActivity;
import com.pelteria.mobility.cariqlib.ui.NotificationsActivity;
import com.pelteria.mobility.cariqlib.ui.TripsHomeActivity;
import com.pelteria.mobility.cariqlib.ui.util.RevampedTripsActivity;

public enum AlertTypeEnum {
    Alert("Alert", NotificationsActivity.class),

    /**
     * Welcome carries a null class, so callers of getmClass must handle null before starting an
     * activity for it.
     */
    Welcome("welcome", null),

    BADGE("badges", MyBadgesActivity.class),

    Activity("Activity", RevampedTripsActivity.class),

    Trip("Trip", TripsHomeActivity.class),

    Document("Document", DocumentWalletActivity.class),

    CarPhoto("CarPhoto", AboutCarActivity.class),

    /**
     * The key string here is IgnitionOn, which differs from the constant name Live.
     */
    Live("IgnitionOn", LiveActivityUpdated.class);

    private String alertType;
    private Class mClass;

    AlertTypeEnum(String alertType, Class mClass) {
        this.alertType = alertType;
        this.mClass = mClass;
    }

    public String getAlertType() {
        return alertType;
    }

    public Class getmClass() {
        return mClass;
    }
}
