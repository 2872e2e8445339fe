/*
 * Intent service whose handling only initialises the Preferences helper with the application
 * context.
 */
package com.pelteria.mobility.cariqlib.gcm;

import android.content.Intent;

import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaIntentService;
import com.pelteria.mobility.cariqlib.utils.Preferences;

public class GcmRegistrationService extends PelteRiaIntentService {

    private static final String[] TOPICS = {"global"};

    public GcmRegistrationService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntentService(Intent intent) {
        // The application context lives as long as the process, unlike this short-lived service.
        Preferences.init(getApplicationContext());
    }

}
