package com.selrarix.eastt.litchi.online.choosepic;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageCacheUtils {

    /**
     * The file Glide 4 keeps in its disk cache for url, or null when the url is not cached. Blocks,
     * so it must run off the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
