/*
 * Pairs each sync state with a string resource for its label and an Android colour resource for
 * its display.
 */
package com.pelteria.mobility.cariqlib.enums;

import com.pelteria.mobility.cariqlib.R;

public enum DeviceSyncStatus {

    OK(R.string.insync, android.R.color.holo_green_light),
    NEEDS_ATTENTION(R.string.needs_attn, android.R.color.holo_red_light),
    OUT_OF_SYNC(R.string.out_of_sync, android.R.color.holo_blue_dark);

    private int name;
    private int color;
    /**
     * Mutable field on a shared enum constant: a timestamp set on OK is seen by every holder of OK
     * until it is overwritten, and it starts as null.
     */
    private String itsTimeStamp;

    DeviceSyncStatus(int name, int color){
        this.name=name;
        this.color=color;

    }

    public int getColor() {
        return color;
    }

    public int getName() {
        return name;
    }


    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public void setItsTimeStamp(String itsTimeStamp) {
        this.itsTimeStamp = itsTimeStamp;
    }
}
