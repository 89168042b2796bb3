/*
 * Each helper opens the private store named by STORE from the given context and reads or writes
 * one key. Writes use apply, which updates memory at once and saves to disk in the background, so
 * a read right after a put sees the new value. Reads return the given default when the key is
 * absent.
 */
package com.solridor.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values by key in the app's one shared-preferences store.
 */
public final class PreferenceUtility {

    private static final String STORE = "app_preferences";

    private PreferenceUtility() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putInteger(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A key stored with a different type makes this read throw ClassCastException.
     */
    public static int getInteger(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }
}
