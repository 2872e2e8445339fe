/*
 * Gives out, one at a time and in order, the class names SyncFragment, SyncDataToServerFragment
 * and SyncSuccessFragment. The single shared instance holds the list and a cursor.
 * loadBluetoothScreen() rebuilds the list and sets the cursor to -1. It must come before
 * getScreen() and getNextScreen(), which read the list.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import com.pelteria.mobility.cariqlib.ui.SyncDataToServerFragment;
import com.pelteria.mobility.cariqlib.ui.SyncFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.SyncSuccessFragment;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;

public final class SyncScreenHandler {
    private final String TAG = SyncScreenHandler.class.getSimpleName();
    private static SyncScreenHandler _INSTANCE = null;
    private ArrayList<String> screenList;
    private int currentScreenPosition;

    public static SyncScreenHandler getInstance() {
        if(_INSTANCE == null)
            _INSTANCE = new SyncScreenHandler();

        return _INSTANCE;
    }


    private SyncScreenHandler() {

    }

    public int getScreenCount() {
        return (screenList != null)?screenList.size():0;
    }


    public void loadBluetoothScreen() {
        LogUtils.LOGD(TAG, "Loading Bluetooth Screens...");
        screenList = new ArrayList<>();
        screenList.add(SyncFragment.class.getName());
        screenList.add(SyncDataToServerFragment.class.getName());
        screenList.add(SyncSuccessFragment.class.getName());

        LogUtils.LOGD(TAG, "screens loaded.. : " +screenList.size());
        currentScreenPosition = -1;
    }

    /**
     * A position below 0, or at or past the list size, returns null, which marks the end of the
     * flow.
     */
    public String getScreen() {
        if(currentScreenPosition > -1 && currentScreenPosition < screenList.size())
            return screenList.get(currentScreenPosition);
        else
            return null;
    }

    /**
     * The cursor rises on every call, even past the end; only reloading sets it back to -1.
     */
    public String getNextScreen() {
        currentScreenPosition ++;
        return getScreen();
    }

    public int getCurrentScreenPosition() {
        return  currentScreenPosition;
    }
}
