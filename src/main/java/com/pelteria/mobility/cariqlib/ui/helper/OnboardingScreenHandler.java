/*
 * Supplies the onboarding screens in order as fragment class names and tracks the current one. Two
 * loaders replace the list. loadBluetoothScreen() uses a fixed sequence of ConnectFragment,
 * RegisterDeviceFragment and OnboardingSuccessFragment. loadLinkScreen() takes whatever list
 * CQConfigurator returns. Both reset the shared cursor to -1, and one of them must run before
 * getScreen() or getNextScreen(), which read the list.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.ui.fragments.ConnectFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.OnboardingSuccessFragment;
import com.pelteria.mobility.cariqlib.ui.fragments.RegisterDeviceFragment;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;

public final class OnboardingScreenHandler {
    private final String TAG = OnboardingScreenHandler.class.getSimpleName();
    private static OnboardingScreenHandler _INSTANCE = null;
    private ArrayList<String> screenList;
    private int currentScreenPosition;

    public static OnboardingScreenHandler getInstance() {
        if(_INSTANCE == null)
            _INSTANCE = new OnboardingScreenHandler();

        return _INSTANCE;
    }


    private OnboardingScreenHandler() {

    }

    public int getScreenCount() {
        return (screenList != null)?screenList.size():0;
    }


    public void loadBluetoothScreen() {
        LogUtils.LOGD(TAG, "Loading Bluetooth Screens...");
        screenList = new ArrayList<>();
        screenList.add(ConnectFragment.class.getName());
        screenList.add(RegisterDeviceFragment.class.getName());
        screenList.add(OnboardingSuccessFragment.class.getName());

        LogUtils.LOGD(TAG, "screens loaded.. : " +screenList.size());
        currentScreenPosition = -1;
    }

    public void loadLinkScreen() {
        LogUtils.LOGD(TAG, "Loading Link Screens...");
        // Length and order here come from configuration. The configurator must return a non-null
        // list, because its size is read on the next line.
        screenList = CQConfigurator.getInstance().getOnboardingScreens();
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
     * Example with the Bluetooth list: successive calls give ConnectFragment,
     * RegisterDeviceFragment and OnboardingSuccessFragment, then null once the cursor reaches 3.
     */
    public String getNextScreen() {
        currentScreenPosition ++;
        return getScreen();
    }

    public int getCurrentScreenPosition() {
        return  currentScreenPosition;
    }
}
