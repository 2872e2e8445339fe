/*
 * Sets one named analytics user property to the given value on the FirebaseAnalytics instance that
 * FirebaseManager returns for the context.
 */
package com.pelteria.mobility.cariqlib.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUserPropertiesManager extends FirebaseManager {

    public static void setUserProperty(Context context, String userPropertyName, String userPropertyValue) {
        FirebaseAnalytics firebaseAnalytics = FirebaseManager.getInstance(context);
        firebaseAnalytics.setUserProperty(userPropertyName, userPropertyValue);
    }
}
