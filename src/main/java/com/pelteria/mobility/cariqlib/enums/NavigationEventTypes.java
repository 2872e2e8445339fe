/*
 * Lists five road event kinds, each with a display label and a mipmap marker image resource, fixed
 * per constant and read through getters.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;

public enum NavigationEventTypes {

    ACCIDENT("Accident", R.mipmap.caraccident_marker),

    ROADBLOCK("Roadblock", R.mipmap.closedroad_marker),

    BAD_ROAD("Bad Road", R.mipmap.bad_road_marker),

    ROAD_CONSTRUCTION("Road Construction", R.mipmap.construction_marker),

    OTHERS("Others", R.mipmap.other_marker);


    private String itemName;
    private int itemPic;

    NavigationEventTypes(String itemName, int itemPic) {
        this.itemName = itemName;
        this.itemPic = itemPic;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPic() {
        return itemPic;
    }

}
