/*
 * Loads a drawable into an ImageView through Glide with its corners rounded by a radius given in
 * dp.
 */
package com.selrarix.eastt.litchi.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Shows the drawable with its corners rounded by radiusDp.
     */
    public void displayRoundImage(Drawable drawable, ImageView imageView, int radiusDp) {
        // Converts dp to pixels and truncates. 3 dp at density 2.625 gives 7.875, which becomes 7
        // pixels.
        int radius = (int) (radiusDp * imageView.getResources().getDisplayMetrics().density);
        Glide.with(imageView).load(drawable)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
