/*
 * Fixed list of smart-plug menu entries, each pairing a display label with a drawable resource id
 * and, for most entries, the activity class to open. Callers read the values through the three
 * getters. FACTORY_RESET is built with the two-argument constructor, so its getmClass() returns
 * null, while the other four constants return their activity class.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.ui.AddDeviceActivity;
import com.pelteria.mobility.cariqlib.ui.RebootSmartPlugActivity;
import com.pelteria.mobility.cariqlib.ui.SetTimeActivity;
import com.pelteria.mobility.cariqlib.ui.SmartPlugHealthActivity;

public enum SmartPlugMenuItems {
    RELINK("Re-link", R.drawable.ic_relink, AddDeviceActivity.class),
    FACTORY_RESET("Factory Reset", R.drawable.ic_factoryreset),
    DIAGNOSIS("Diagnosis", R.drawable.ic_diagnosis, SmartPlugHealthActivity.class),
    SET_TIME("Set Time", R.drawable.ic_settime, SetTimeActivity.class),
    REBOOT_SMARTPLUG("Reboot SmartPlug", R.drawable.ic_reboot, RebootSmartPlugActivity.class);

    private String itemName;
    private int itemPic;
    private Class mClass;

    /**
     * Leaves mClass null; only FACTORY_RESET is declared through this constructor.
     */
    SmartPlugMenuItems(String itemName, int itemPic) {
        this.itemName = itemName;
        this.itemPic = itemPic;
    }

    SmartPlugMenuItems(String itemName, int itemPic, Class mClass) {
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
