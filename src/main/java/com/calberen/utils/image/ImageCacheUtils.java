/*
 * Answers from Picasso's memory cache alone, through PicassoUtils.getCachedBitmap, so nothing is
 * fetched or decoded; a miss simply gives false or null.
 */
package com.calberen.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Looks up images that the app's Picasso already holds in its memory cache (PicassoUtils), so a
 * screen can show them at once without a request.
 */
public class ImageCacheUtils {

    public static boolean isImageAvailable(String url) {
        return PicassoUtils.getCachedBitmap(url) != null;
    }

    /**
     * The cached image as a drawable, or null when it is not in the cache.
     */
    public static Drawable getImage(String url, Context context) {
        Bitmap bitmap = PicassoUtils.getCachedBitmap(url);
        if (bitmap == null) {
            return null;
        }
        // The context's resources give the drawable their screen density; it wraps the same bitmap
        // object the cache holds.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
