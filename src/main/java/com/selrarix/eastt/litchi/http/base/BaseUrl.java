/*
 * Holds the fixed base URL that NetRequest.getFixedObserve builds against.
 */
package com.selrarix.eastt.litchi.http.base;

public class BaseUrl {

    private static final String resource[] = new String[]{
            "http://203.0.113.10:8090/",
    };

    public static String WEB_BASE = resource[0];
}
