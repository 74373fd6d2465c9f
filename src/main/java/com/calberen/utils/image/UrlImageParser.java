/*
 * Html.fromHtml calls getDrawable for each img tag while it builds the text. The returned
 * UrlDrawable is empty at first, and its draw hands off to the loaded bitmap once onBitmapLoaded
 * sets it. Every image gets the same fixed width and height from the constructor, whatever its
 * real size.
 */
package com.calberen.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Html.ImageGetter for inline images in HTML text: each img gets a width x height placeholder
 * right away, and the picture is drawn into it once Picasso has loaded it, after which the text
 * view is redrawn.
 */
public class UrlImageParser implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final int width;
    private final int height;

    public UrlImageParser(TextView textView, Context context, int width, int height) {
        this.textView = textView;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // The bounds are set before returning so the text layout reserves the space now; when the
        // image arrives the layout is not redone, only redrawn.
        urlDrawable.setBounds(0, 0, width, height);
        if (source == null || source.trim().isEmpty()) {
            return urlDrawable;
        }
        // Picasso keeps only a weak reference to a Target, so the drawable, which the text's span
        // holds, keeps it alive.
        urlDrawable.target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // The bitmap is stretched to the same fixed box, so it fits exactly the space
                // already reserved in the layout.
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                if (textView != null) {
                    // invalidate redraws the text view, so its image spans draw again, now with
                    // the picture.
                    textView.invalidate();
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        PicassoUtils.getPicasso().load(source).into(urlDrawable.target);
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {

        Drawable drawable;
        Target target;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
