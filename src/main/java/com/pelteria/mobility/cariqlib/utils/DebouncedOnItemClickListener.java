package com.pelteria.mobility.cariqlib.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item-click counterpart of DebouncedOnClickListener: a tap on any item of the same list within
 * one second of the previous tap is ignored.
 */
public abstract class DebouncedOnItemClickListener implements AdapterView.OnItemClickListener {
    private final long minimumInterval;
    private Map<AdapterView<?>, Long> lastClickMap;

    public DebouncedOnItemClickListener() {
        this.minimumInterval = 1000;
        this.lastClickMap = new WeakHashMap<AdapterView<?>, Long>();
    }

    /**
     * Implement this in your subclass instead of onItemClick
     */
    public abstract void onDebouncedClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Long previousClickTimestamp = lastClickMap.get(parent);
        long currentTimestamp = SystemClock.uptimeMillis();

        lastClickMap.put(parent, currentTimestamp);
        if (previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp > minimumInterval)) {
            onDebouncedClick(parent, view, position, id);
        }
    }
}
