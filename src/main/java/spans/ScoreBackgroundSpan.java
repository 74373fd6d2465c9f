/*
 * Replaces a run of text with a rounded badge. getSize reserves the text width plus padding on
 * both sides, and draw fills a box in the given colour across the line's height, then writes the
 * text in white inside it. Both use the same padding, so the space reserved and the space drawn
 * always agree.
 */
package spans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spec score text as a badge: a rounded box in the score's colour with the text in white
 * on it.
 */
public class ScoreBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;

    public ScoreBackgroundSpan(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's own metrics keeps the line height as it would be for plain text.
            paint.getFontMetricsInt(fm);
        }
        // For example, a text size of 40 gives a padding of 10, so text measuring 60 reserves 80.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        float radius = padding(paint);
        // The paint is shared with the rest of the text, so its colour is restored once the badge
        // is drawn.
        int textColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        paint.setColor(textColor);
    }

    /** Space on each side of the text: a quarter of the text size. */
    private static float padding(Paint paint) {
        return paint.getTextSize() / 4f;
    }
}
