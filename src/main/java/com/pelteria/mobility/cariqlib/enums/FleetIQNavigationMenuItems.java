/*
 * Defines the five fleet navigation menu entries, each holding a label, a drawable resource and an
 * activity class fixed at construction and read through getters. Unlike the main menu tiles, every
 * entry here has a non-null class and none has a sub-menu. Declaration order is the order values()
 * returns.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.AccountActivity;
import com.pelteria.mobility.cariqlib.ui.AllVehiclesActivity;
import com.pelteria.mobility.cariqlib.ui.FleetIQDashboardActivity;
import com.pelteria.mobility.cariqlib.ui.FleetUserProfileActivity;
import com.pelteria.mobility.cariqlib.ui.MyDriversActivity;

public enum FleetIQNavigationMenuItems {

    DASHBOARD("Dashboard", R.drawable.ic_dash_icon, FleetIQDashboardActivity.class),

    VEHICLES("All Vehicles", R.drawable.ic_cars, AllVehiclesActivity.class ),

    DRIVERS("All Drivers", R.drawable.ic_driver, MyDriversActivity.class),

    PROFILE("Profile", R.drawable.ic_person_account, FleetUserProfileActivity.class),

    ACCOUNT("Account", R.drawable.ic_account, AccountActivity.class);

    private String itemName;
    private int itemPic;
    private Class mClass;

    FleetIQNavigationMenuItems(String itemName, int itemPic, Class mClass) {
        this.itemName = itemName;
        this.itemPic = itemPic;
        this.mClass = mClass;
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

}
