package com.selrarix.eastt.litchi.util;

public class Tools {

    /**
     * The gap between two times, whichever comes first.
     */
    public static long sub(long first, long second) {
        return Math.abs(second - first);
    }
}
