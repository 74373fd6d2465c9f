/*
 * Every load goes through load(), which builds the shared Picasso on first use and passes null for
 * a blank URL; the public methods differ only in the request options they add before into or get.
 * The memory cache created with that Picasso is kept in a static field, so getCachedBitmap can
 * look bitmaps up by URL alone. The instance methods keep no state, and getInstance hands out one
 * shared object.
 */
package com.calberen.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.calberen.NmobApplication;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image loading through Picasso. getPicasso builds the app's Picasso once, with a memory cache
 * that ImageCacheUtils can look into by URL, and installs it as Picasso's singleton, so
 * Picasso.with(context) hands out the same instance afterwards.
 * <p>
 * A null or empty URL clears the view instead of loading anything.
 */
public class PicassoUtils {

    private static PicassoUtils instance;

    private static Picasso picasso;

    /**
     * Stays null when getPicasso adopted an existing singleton, whose cache cannot be searched by
     * URL; getCachedBitmap then always gives null.
     */
    private static UrlMemoryCache memoryCache;

    private PicassoUtils() {
    }

    public static synchronized PicassoUtils getInstance() {
        if (instance == null) {
            instance = new PicassoUtils();
        }
        return instance;
    }

    public static synchronized Picasso getPicasso() {
        if (picasso == null) {
            Context context = NmobApplication.appContext;
            UrlMemoryCache cache = new UrlMemoryCache(context);
            Picasso built = new Picasso.Builder(context).memoryCache(cache).build();
            try {
                // setSingletonInstance throws IllegalStateException when Picasso already has a
                // singleton, which is the case the catch handles.
                Picasso.setSingletonInstance(built);
                picasso = built;
                memoryCache = cache;
            } catch (IllegalStateException e) {
                // Picasso.with was called before this: keep the singleton it made.
                built.shutdown();
                // The unused build is shut down so its threads and cache are released; memoryCache
                // stays null in this case.
                picasso = Picasso.with(context);
            }
        }
        return picasso;
    }

    /**
     * The bitmap the memory cache holds for the URL, in whatever size it was last loaded, or null.
     */
    static Bitmap getCachedBitmap(String url) {
        // Called only for its side effect: it makes sure memoryCache has been set up before it is
        // read.
        getPicasso();
        UrlMemoryCache cache = memoryCache;
        return cache != null && url != null ? cache.getForUrl(url) : null;
    }

    private static RequestCreator load(String url) {
        // Blank or whitespace-only URLs become null, so Picasso makes no request; into() then only
        // cancels what the view had pending and applies the placeholder, which with noPlaceholder
        // leaves the current image.
        return getPicasso().load(isEmpty(url) ? null : url);
    }

    public void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        load(url).into(imageView);
    }

    /**
     * Empties the view before loading, so an image from an earlier bind never shows.
     */
    public void loadImageWithReset(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        getPicasso().cancelRequest(imageView);
        imageView.setImageDrawable(null);
        load(url).into(imageView);
    }

    /**
     * Keeps the current image until the new one is ready.
     */
    public void loadImageWithoutReset(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        load(url).noPlaceholder().into(imageView);
    }

    /**
     * Decodes in RGB_565, half the memory of the default ARGB_8888, for opaque photos and logos.
     */
    public void loadOptimizedImage(ImageView imageView, String url) {
        loadOptimizedImage(imageView, url, null, true);
    }

    /**
     * As loadOptimizedImage(ImageView, String). With reset false the current image stays until
     * the new one is ready. The callback may be null.
     */
    public void loadOptimizedImage(ImageView imageView, String url, Callback callback, boolean reset) {
        if (imageView == null) {
            return;
        }
        // RGB_565 has no alpha channel, so transparent parts of an image are not kept.
        RequestCreator request = load(url).config(Bitmap.Config.RGB_565);
        if (!reset) {
            request.noPlaceholder();
        }
        request.into(imageView, callback);
    }

    /**
     * Full quality (ARGB_8888), fetched ahead of normal requests. The callback may be null.
     */
    public void loadHighResImage(ImageView imageView, String url, Callback callback) {
        if (imageView == null) {
            return;
        }
        load(url).config(Bitmap.Config.ARGB_8888).priority(Picasso.Priority.HIGH).into(imageView, callback);
    }

    /**
     * The image with its corners rounded by cornerRadius pixels; a radius of half the view's size
     * or more gives a circle for a square image.
     */
    public void loadRoundedImage(ImageView imageView, String url, int cornerRadius) {
        loadRoundedImage(imageView, url, cornerRadius, true);
    }

    /**
     * As loadRoundedImage(ImageView, String, int). With reset false the current image stays until
     * the new one is ready.
     */
    public void loadRoundedImage(ImageView imageView, String url, int cornerRadius, boolean reset) {
        if (imageView == null) {
            return;
        }
        // The transformation's key includes the radius, so Picasso caches each radius of the same
        // URL separately.
        RequestCreator request = load(url).transform(new RoundedCornersTransformation(cornerRadius));
        if (!reset) {
            request.noPlaceholder();
        }
        request.into(imageView);
    }

    /**
     * Shows the small image first and then replaces it with the large one, which is loaded with
     * the small one kept in place. The callback hears about the first image shown, or about the
     * error when neither loads.
     */
    public void loadImageInStates(final ImageView imageView, String smallImageUrl, final String largeImageUrl,
                                  final ImageLoadInStatesCallback callback) {
        if (imageView == null) {
            return;
        }
        // With no small image the large one is loaded at once, and the caller's callback reports
        // on that load.
        if (isEmpty(smallImageUrl)) {
            loadLargeImage(imageView, largeImageUrl, callback);
            return;
        }
        load(smallImageUrl).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    // The caller hears success as soon as the small image shows; the large load
                    // that follows carries no callback, so if it fails the small image simply
                    // stays.
                    callback.onSuccess();
                }
                if (!isEmpty(largeImageUrl)) {
                    load(largeImageUrl).noPlaceholder().into(imageView);
                }
            }

            @Override
            public void onError() {
                // A failed small image falls back to the large one, whose outcome then decides
                // what the caller hears.
                loadLargeImage(imageView, largeImageUrl, callback);
            }
        });
    }

    private static void loadLargeImage(ImageView imageView, String largeImageUrl, ImageLoadInStatesCallback callback) {
        // Without a large URL either, onError is sent here because no load is started; otherwise
        // the caller's callback rides on the large load.
        if (!isEmpty(largeImageUrl)) {
            load(largeImageUrl).into(imageView, callback);
        } else if (callback != null) {
            callback.onError();
        }
    }

    private static boolean isEmpty(String url) {
        return url == null || url.trim().isEmpty();
    }

    /**
     * Loads the image synchronously; must not run on the main thread. Null when it cannot be
     * loaded.
     */
    public Bitmap getImageBitmap(String url) {
        try {
            // get() runs the request on the calling thread and throws IOException when the image
            // cannot be fetched or decoded, which becomes null; a blank URL gives null without a
            // request.
            return load(url).get();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * As getImageBitmap(String), scaled down to fit the view when the view has a size.
     */
    public Bitmap getImageBitmap(ImageView imageView, String url) {
        try {
            RequestCreator request = load(url);
            // A view not yet laid out reports 0 by 0 and is skipped, so the bitmap comes back at
            // full size. Otherwise centerInside keeps the aspect ratio within the view's box and
            // onlyScaleDown leaves smaller images alone: a 2000x1000 image for a 500x500 view
            // comes back as 500x250.
            if (imageView != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                request.resize(imageView.getWidth(), imageView.getHeight()).centerInside().onlyScaleDown();
            }
            return request.get();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A copy of the bitmap with width and height divided by factor (at least 1 pixel each); null
     * for a null bitmap.
     */
    public Bitmap createLowResolutionBitmap(Bitmap bitmap, int factor) {
        if (bitmap == null) {
            return null;
        }
        // Factors below 1 count as 1, which avoids dividing by zero and keeps the original size.
        int divisor = Math.max(1, factor);
        // Integer division rounds down, and the minimum keeps tiny results valid: a 1080x7 bitmap
        // with factor 10 becomes 108x1 rather than 108x0.
        int width = Math.max(1, bitmap.getWidth() / divisor);
        int height = Math.max(1, bitmap.getHeight() / divisor);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Picasso's LruCache that also remembers, per URL, the key of the bitmap last stored for it.
     * Picasso's keys start with the URL followed by a newline.
     */
    private static class UrlMemoryCache extends LruCache {

        /**
         * Maps a URL to the full key of the latest bitmap stored for it. Entries stay after the
         * LruCache evicts that bitmap, so a lookup can then find the key but get a null bitmap.
         */
        private final Map<String, String> keysByUrl = new ConcurrentHashMap<String, String>();

        UrlMemoryCache(Context context) {
            super(context);
        }

        @Override
        public void set(String key, Bitmap bitmap) {
            super.set(key, bitmap);
            // A later set for the same URL with other request options overwrites the entry, so
            // only the most recent variant can be found; a key without a newline serves whole as
            // the URL.
            int separator = key.indexOf('\n');
            keysByUrl.put(separator >= 0 ? key.substring(0, separator) : key, key);
        }

        Bitmap getForUrl(String url) {
            String key = keysByUrl.get(url);
            return key != null ? get(key) : null;
        }
    }

    private static class RoundedCornersTransformation implements Transformation {

        private final int radius;

        RoundedCornersTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle its input;
            // createBitmap always gives a new one here, so the source is recycled.
            if (output != source) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // The key becomes part of Picasso's cache key, so it must differ for each radius;
            // radius 8, for example, gives rounded(radius=8).
            return "rounded(radius=" + radius + ")";
        }
    }
}
