/*
 * Starts an activity whose class name was saved earlier in the "clazz" preference, then overwrites
 * that preference. One shared instance lives in a static field. getInstance(Context) creates it
 * with the first context passed and ignores later contexts until destroy() drops it. After
 * destroy(), getInstance() with no argument returns null.
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.pelteria.mobility.cariqlib.utils.Preferences;

public class ActivityRedirector {

    private Context context;
    private Class<?> activityClass = null;
    private static ActivityRedirector activityRedirector;

    public ActivityRedirector(Context context) {
        this.context = context;
    }

    public void redirect() {
        try {
            // Each path that starts an activity resets activityClass to null. So when the lookup
            // throws, it is still null and the method returns without starting anything.
            activityClass = Class.forName(Preferences.getString("clazz"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (activityClass == null)
            return;
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
        activityClass = null;
        // Overwrites the saved name so a later call does not reopen the same target.
        Preferences.saveString("clazz", "");
    }

    public void redirect(String additionalInfo) {
        try {
            activityClass = Class.forName(Preferences.getString("clazz"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (activityClass == null)
            return;
        Intent intent = new Intent(context, activityClass);
        // Same flow as redirect(), but the caller's string reaches the target as the
        // "additionalInfo" extra.
        intent.putExtra("additionalInfo", additionalInfo);
        context.startActivity(intent);
        activityClass = null;
        Preferences.saveString("clazz", "");
    }

    public static ActivityRedirector getInstance(Context context) {
        if (activityRedirector == null) {
            activityRedirector = new ActivityRedirector(context);
        }
        return activityRedirector;
    }

    public static ActivityRedirector getInstance() {
        return activityRedirector;
    }

    public void destroy() {
        context = null;
        activityRedirector = null;
    }
}
