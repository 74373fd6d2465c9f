/*
 * Draws a fixed drawable inline in text, sized purely from the drawable's bounds. getSize and draw
 * both go through getCachedDrawable, which returns the weakly held drawable or, if it was cleared,
 * fetches it again from getDrawable. Because getDrawable returns the strongly held final field,
 * the same instance is always returned. Bounds must be set on the drawable before layout, since
 * width and height come from them.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

/**
 * A custom DynamicDrawableSpan that caches the drawable loaded for text
 */
public class CachedDrawableSpan extends DynamicDrawableSpan {

    private WeakReference<Drawable> drawableRef;

    private final Drawable drawable;

    public CachedDrawableSpan(Drawable drawable) {
        this.drawable = drawable;
        drawableRef = new WeakReference<Drawable>(drawable);
    }

    private Drawable getCachedDrawable() {
        Drawable d = null;

        if (drawableRef != null)
            d = drawableRef.get();

        // Refetches and re-wraps only when the weak reference is empty.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // We override the draw method to do our own translation of the cached drawable
        Drawable b = getCachedDrawable();
        // Save and restore keep the horizontal translation from affecting later drawing on the
        // same canvas.
        canvas.save();

        // Only x is applied; top, y and bottom are ignored, so the vertical position comes from
        // the drawable's own bounds.
        canvas.translate(x, 0);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // Places the whole drawable above the baseline with nothing below it. Example: bounds
            // bottom 40 gives ascent and top -40, descent and bottom 0.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // Width is bounds.right, so a nonzero left edge is counted as extra space before the
        // image.
        return rect.right;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

}
