package com.selrarix.eastt.litchi.util;

import android.content.Context;

public class VersionUtil {

    /**
     * The manifest's versionName, "" when it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
