/*
 * Wraps IntentService so that an exception thrown while handling an intent is printed rather than
 * propagated out of onHandleIntent.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import android.app.IntentService;
import android.content.Intent;

public abstract class PelteRiaIntentService extends IntentService {

    public PelteRiaIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            onHandleIntentService(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onHandleIntentService(Intent intent);
}
