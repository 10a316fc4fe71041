/*
 * Wraps one private SharedPreferences file with string and boolean getters, setters and removal.
 * Writes go through apply.
 */
package com.selrarix.eastt.litchi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings; a missing string reads as "" and a missing flag as false.
 */
public class SPUtils {
    /**
     * Every method reads and writes this single file.
     */
    private static final String FILE_NAME = "litchi_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * After removal, get returns "" again.
     */
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
