/*
 * Starts another activity of this app from an activity, optionally finishing the caller or passing
 * string extras.
 */
package com.selrarix.eastt.litchi.util;

import android.app.Activity;
import android.content.Intent;

public class JumpActivityUtil {

    public static void startActivityFinish(Activity activity, Class<?> clazz) {
        // The new activity is started before finish is called on the caller.
        startActivityNoFinish(activity, clazz);
        activity.finish();
    }

    public static void startActivityNoFinish(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * extras are key, value pairs put into the intent as string extras.
     */
    public static void startActivityNoFinishExtra(Activity activity, Class<?> clazz, String... extras) {
        Intent intent = new Intent(activity, clazz);
        // Pairs are read two at a time, so an odd trailing key is dropped: ("a", "1", "b") puts
        // only a = "1".
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        activity.startActivity(intent);
    }
}
