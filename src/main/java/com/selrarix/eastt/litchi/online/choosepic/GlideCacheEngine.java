/*
 * Supplies the picture selector with cache paths through one shared instance. createCacheEngine
 * builds that instance lazily under a class lock. onCachePath asks ImageCacheUtils for a URL's
 * cached file and answers an empty string when there is none.
 */
package com.selrarix.eastt.litchi.online.choosepic;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;
    private static final int GLIDE_VERSION = 4;

    private GlideCacheEngine() {
    }

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    public static GlideCacheEngine createCacheEngine() {
        // Double-checked locking, so only calls made before the instance exists pay for the lock.
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
