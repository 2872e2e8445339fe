/*
 * Describes the main dashboard tiles. Each constant holds a label, a tile drawable and an activity
 * class. My Car, Analytics and Trips also hold a sub-menu list built from another enum's values().
 * Those three all open DashSubMenuActivity, so their sub-menu list is what tells them apart; every
 * other tile has a null sub-menu.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;
import com.pelteria.mobility.cariqlib.ui.DashSubMenuActivity;
import com.pelteria.mobility.cariqlib.ui.HelpActivity;
import com.pelteria.mobility.cariqlib.ui.LiveActivityUpdated;
import com.pelteria.mobility.cariqlib.ui.NotificationsActivity;
import com.pelteria.mobility.cariqlib.ui.ServicingHistoryActivity;

import java.util.Arrays;
import java.util.List;

public enum BagicMainMenuItems {

    NAVIGATION("Live", R.drawable.ic_tile_live, LiveActivityUpdated.class),

    MY_CAR("My Car", R.drawable.ic_tile_car, DashSubMenuActivity.class, MyCarSubMenuItems.values()),

    ANALYTICS("Analytics", R.drawable.ic_tile_analytics, DashSubMenuActivity.class, AnalyticsSubMenuItems.values()),

    NOTIFICATIONS("Alerts", R.drawable.ic_tile_alerts, NotificationsActivity.class),

    TRIPS("Trips", R.drawable.ic_tile_trips, DashSubMenuActivity.class, com.pelteria.mobility.cariqlib.enums.TripsSubMenuItems.values()),

    HELP("Support", R.drawable.ic_tile_assistance, HelpActivity.class),

    SERVICING("Servicing", R.drawable.ic_tile_servicing, ServicingHistoryActivity.class),

    /**
     * SOS has no activity class, so getmClass returns null for it.
     */
    SOS("SOS", R.drawable.ic_tile_sos, null);


    private String itemName;
    private int itemPic;
    private Class mClass;
    private List<SubMenuIf> subMenu;

    BagicMainMenuItems(String itemName, int itemPic, Class mClass, SubMenuIf[] subMenuItems) {
        this.itemName = itemName;
        this.itemPic = itemPic;
        this.mClass = mClass;
        // Arrays.asList wraps the array in a fixed-size list, so calling add or remove on
        // getSubMenu's result throws UnsupportedOperationException. A null array leaves subMenu
        // null instead of an empty list.
        if (subMenuItems != null) {
            subMenu = java.util.Arrays.asList(subMenuItems);
        } else {
            subMenu = null;
        }
    }

    BagicMainMenuItems(String itemName, int itemPic, Class mClass) {
        this(itemName, itemPic, mClass, null);
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPic() {
        return itemPic;
    }

    public Class getmClass() {
        return mClass;
    }

    public List<SubMenuIf> getSubMenu() {
        return subMenu;
    }

    @Override
    public String toString() {
        return "BagicMainMenuItems{" +
                "itemName='" + itemName + '\'' +
                ", itemPic=" + itemPic +
                ", mClass=" + mClass +
                ", subMenu=" + subMenu +
                '}';
    }

}
