/*
 * Reports device facts as strings: a user agent and the brand.
 */
package com.selrarix.eastt.litchi.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Device facts sent in the request headers.
 */
public class MobileInfoUtil {

    public static String getUserAgentString() {
        // When the http.agent property is null or empty, an agent is built from the release and
        // model instead.
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
