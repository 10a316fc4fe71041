package com.selrarix.eastt.litchi.util;

import android.os.SystemClock;

public class ClickRepeatUtil {
    private static final long MIN_DELAY_TIME = 1000L;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * True when the click may act; false for a repeat within MIN_DELAY_TIME of the last one that
     * acted.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
