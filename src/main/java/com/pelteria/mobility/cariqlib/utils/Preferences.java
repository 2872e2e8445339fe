package com.pelteria.mobility.cariqlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelteria.mobility.cariqlib.enums.AppConstants;

/**
 * The library's session store: one private preferences file named APP_SHARED_PREFERENCES, the same
 * file the services open directly. init must run before any other method. Missing keys read as
 * false, empty string or the given default. Kept apart from chiplib's own Preferences file.
 */
public class Preferences {

    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences(AppConstants.APP_SHARED_PREFERENCES.name(),
                Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String val) {
        mPreferences.edit().putString(key, val).apply();
    }

    /**
     * Never null: a missing key (or a stored null) reads as "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        String value = mPreferences.getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public static void saveBoolean(String key, boolean val) {
        mPreferences.edit().putBoolean(key, val).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public static void saveInteger(String key, int val) {
        mPreferences.edit().putInt(key, val).apply();
    }

    public static int getInteger(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * Removes every key. The in-memory copy is cleared at once, so values saved right after (such
     * as the push token callers put back) survive.
     */
    public static void clear() {
        mPreferences.edit().clear().apply();
    }

    /**
     * Used on logout; wipes the whole session the same way as clear.
     */
    public static void clearSharedPrefs() {
        clear();
    }
}
