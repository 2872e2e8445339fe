/*
 * Walks through a fixed two-screen sequence, DynamicLocationListFragment then
 * GenerateShareLinkFragment, handing out their class names one at a time. One instance is shared,
 * so all callers move the same cursor. loadScreens() must run before getScreen() and its callers,
 * since they read the list, and it resets the cursor to -1.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import com.pelteria.mobility.cariqlib.ui.fragments.DynamicLocationListFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.GenerateShareLinkFragment;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;

public final class DynamicLocationScreenHandler {
    private final String TAG = DynamicLocationScreenHandler.class.getSimpleName();
    private static DynamicLocationScreenHandler _INSTANCE = null;
    private ArrayList<String> screenList;
    private int currentScreenPosition;

    public static DynamicLocationScreenHandler getInstance() {
        if(_INSTANCE == null)
            _INSTANCE = new DynamicLocationScreenHandler();

        return _INSTANCE;
    }


    private DynamicLocationScreenHandler() {

    }

    public int getScreenCount() {
        return (screenList != null)?screenList.size():0;
    }


    public void loadScreens() {
        screenList = new ArrayList<>();
        screenList.add(DynamicLocationListFragment.class.getName());
        screenList.add(GenerateShareLinkFragment.class.getName());

        LogUtils.LOGD(TAG, "screens loaded.. : " +screenList.size());
        currentScreenPosition = -1;
    }


    /**
     * Returns null for any position outside the list, including -1 right after loading.
     */
    public String getScreen() {
        if(currentScreenPosition > -1 && currentScreenPosition < screenList.size())
            return screenList.get(currentScreenPosition);
        else
            return null;
    }

    /**
     * Example: after loadScreens(), successive calls give the list fragment (0), the share-link
     * fragment (1), then null (2). The cursor keeps rising past the end. getPreviousScreen() steps
     * back one per call, also without a bound.
     */
    public String getNextScreen() {
        currentScreenPosition ++;
        return getScreen();
    }


    public String getPreviousScreen() {
        currentScreenPosition --;
        return getScreen();
    }

    public int getCurrentScreenPosition() {
        return  currentScreenPosition;
    }
}
