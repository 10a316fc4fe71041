/*
 * Thin wrappers over android.util.Log, with a default tag for the one-argument call.
 */
package com.selrarix.eastt.litchi.util;

import android.util.Log;

/**
 * Log shorthand.
 */
public class lg {
    /**
     * Tag used by d(msg).
     */
    public static final String TAG = "litchi";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
