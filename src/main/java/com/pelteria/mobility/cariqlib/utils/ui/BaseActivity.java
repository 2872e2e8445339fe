/*
 * Base activity that sets up the support action bar each time a layout is set and asks for a fixed
 * set of runtime permissions in one request. It also gives each subclass a logger.
 */
package com.pelteria.mobility.cariqlib.utils.ui;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.zendadex.chiplib.crc.Utils;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;

/**
 * Base Activity Class will have all the common functions across all the activities
 * which can be used
 */

public abstract class BaseActivity extends PelteRiaBaseActivity {
    protected ActionBar mActionBar;
    /**
     * getClass() returns the runtime class, so the logger is named after the concrete subclass,
     * not BaseActivity.
     */
    protected PelteRiaLogger pelteRiaLogger = Utils.getLogger(getClass().getSimpleName());

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The action bar exists only after super.setContentView, and only when the theme provides
        // one, hence the null check that skips the setup.
        mActionBar = getSupportActionBar();
        if (mActionBar == null) return;
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getScreenName());
    }

    @Override
    protected void requestPermissions() {
        try {
            // The result comes back to onRequestPermissionsResult with request code 333, so any
            // handler must match that code.
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.INTERNET",
                    "android.permission.WAKE_LOCK"}, 333);
        } catch (Exception e) {
            // A failed request is only printed, so the activity carries on without the
            // permissions.
            e.printStackTrace();
        }
    }
}
