/*
 * Tells whether a Context can still be used for a load, by checking whether the Activity behind it
 * is finishing or destroyed.
 */
package com.selrarix.eastt.litchi.online.choosepic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /** 是否处于正常状态 */
    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so this branch must come first.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Reached for null, for contexts that are not activities, and for wrappers whose base is
        // not an Activity; only one level of wrapping is unwrapped.
        return true;
    }

    /** 判断Activity是否Destroy */
    private static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so the caller gets false.
        if (activity == null) {
            return true;
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
