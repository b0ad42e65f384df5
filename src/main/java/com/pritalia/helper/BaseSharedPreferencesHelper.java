/*
 * Each call reopens the named private file from the given context and reads or writes one key, so
 * the caller picks the file every time and this class keeps no state.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors on the preference file fileName, written with apply().
 */
public class BaseSharedPreferencesHelper {

    private static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The Boolean default is unboxed, so passing null throws NullPointerException.
     */
    public static Boolean getBoolean(Context context, String fileName, String key, Boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key, Boolean value) {
        // apply updates memory at once and disk in the background, so a read right after sees the
        // value without blocking.
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return getPreferences(context, fileName).getInt(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        getPreferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        // A key stored under another type makes this throw ClassCastException instead of returning
        // the default.
        return getPreferences(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String fileName, String key) {
        getPreferences(context, fileName).edit().remove(key).apply();
    }
}
