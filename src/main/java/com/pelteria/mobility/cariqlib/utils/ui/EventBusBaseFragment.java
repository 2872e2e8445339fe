package com.pelteria.mobility.cariqlib.utils.ui;

import android.app.Fragment;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Framework fragment that is registered on the default EventBus from onCreate to onDestroy.
 * Subclasses add onEvent / onEventMainThread methods for the events they want.
 */
public abstract class EventBusBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus refuses a subscriber without any onEvent method, so every subclass gets this one.
     * It ignores the event.
     */
    public void onEvent(Object event) {
    }
}
