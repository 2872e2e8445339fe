/*
 * Gives subclasses one shared way to get the FirebaseAnalytics instance for a context.
 */
package com.pelteria.mobility.cariqlib.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseManager {
    protected static FirebaseAnalytics getInstance(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
