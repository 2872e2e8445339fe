/*
 * Logs an analytics event stamped with the stored user name, which is set as the analytics user ID
 * and also copied into the event bundle under the USER_NAME key.
 */
package com.pelteria.mobility.cariqlib.firebase;

import android.content.Context;
import android.os.Bundle;

import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventManager extends FirebaseManager {

    public static void logFirebaseEvent(Context context, String firebaseEvent, Bundle mBundle) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseManager.getInstance(context);
        String userId = Preferences.getString(UserSessionEnum.USER_NAME.name());
        mFirebaseAnalytics.setUserId(userId);
        // The caller's bundle is changed in place, so it must not be null.
        mBundle.putString(UserSessionEnum.USER_NAME.name(), userId);
        mFirebaseAnalytics.logEvent(firebaseEvent, mBundle);
    }
}
