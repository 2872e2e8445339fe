/*
 * Hands out, in order, the class names of CheckForFotaFragment, FotaFragment and
 * FotaSuccessFragment. The single shared instance holds the list and a cursor.
 * loadBluetoothScreen() rebuilds the list and sets the cursor to -1. It must run before
 * getScreen() or getNextScreen(), which read the list.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import com.pelteria.mobility.cariqlib.ui.CheckForFotaFragment;
import com.pelteria.mobility.cariqlib.ui.FotaFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.FotaSuccessFragment;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;

public final class FotaScreenHandler {
    private final String TAG = FotaScreenHandler.class.getSimpleName();
    private static FotaScreenHandler _INSTANCE = null;
    private ArrayList<String> screenList;
    private int currentScreenPosition;

    public static FotaScreenHandler getInstance() {
        if(_INSTANCE == null)
            _INSTANCE = new FotaScreenHandler();

        return _INSTANCE;
    }


    private FotaScreenHandler() {

    }

    public int getScreenCount() {
        return (screenList != null)?screenList.size():0;
    }


    public void loadBluetoothScreen() {
        LogUtils.LOGD(TAG, "Loading Bluetooth Screens...");
        screenList = new ArrayList<>();
        screenList.add(CheckForFotaFragment.class.getName());
        screenList.add(FotaFragment.class.getName());
        screenList.add(FotaSuccessFragment.class.getName());

        LogUtils.LOGD(TAG, "screens loaded.. : " +screenList.size());
        currentScreenPosition = -1;
    }


    public String getScreen() {
        if(currentScreenPosition > -1 && currentScreenPosition < screenList.size())
            return screenList.get(currentScreenPosition);
        else
            return null;
    }

    /**
     * Advances, then reads. The first call after loading returns index 0, and the fourth returns
     * null. There is no step back here, and the cursor keeps increasing past the end.
     */
    public String getNextScreen() {
        currentScreenPosition ++;
        return getScreen();
    }

    public int getCurrentScreenPosition() {
        return  currentScreenPosition;
    }
}
