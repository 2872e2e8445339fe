/*
 * Wraps one private SharedPreferences file in static save and get helpers keyed by string. init
 * must run before any other call, because every method reads the static mPreferences field that
 * init sets. Saves use apply, so the write to disk is queued in the background; getters return
 * false, an empty string, zero or the caller's default when a key is absent.
 */
package com.zendadex.chiplib.crc.database;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("stejo_pref", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean val) {
        mPreferences.edit().putBoolean(key, val).apply();
    }

    public static boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public static void saveString(String key, String val) {
        mPreferences.edit().putString(key, val).apply();
    }

    public static void saveInteger(String key, Integer val) {
        // putInt takes a primitive, so a null val is unboxed and throws NullPointerException.
        mPreferences.edit().putInt(key, val).apply();
    }

    public static String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public static int getInteger(String key){
        return getInteger(key, 0);
    }

    public static int getInteger(String key, int defaultValue){
        return mPreferences.getInt(key, defaultValue);
    }
}
