/*
 * Lets TextView draw the text, then draws a line over each laid-out line in onDraw with its own
 * Paint. Once setStrikeThroughColor is called the colour stays fixed. Until then it is taken from
 * the current text colour on every draw, so it follows state colour changes.
 */
package com.calberen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn with a line struck through it, used for the old price next to an
 * offer price. The line takes the colour given by setStrikeThroughColor, else the text colour.
 */
public class StrikethroughTextview extends TextView {

    private final Paint strikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean strikeColorSet = false;

    public StrikethroughTextview(Context context) {
        super(context);
        init();
    }

    public StrikethroughTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrikethroughTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strikePaint.setStyle(Paint.Style.STROKE);
        // density pixels make 1 dp, never less than one pixel; on a 3.0 density screen the stroke
        // is 3 px.
        strikePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setStrikeThroughColor(int color) {
        strikePaint.setColor(color);
        strikeColorSet = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence text = getText();
        if (text == null || text.length() == 0 || getLayout() == null) {
            return;
        }
        if (!strikeColorSet) {
            strikePaint.setColor(getCurrentTextColor());
        }
        // One line through the middle of each text line, across the width of that line's text.
        for (int line = 0; line < getLayout().getLineCount(); line++) {
            // Layout coordinates start after the left padding and drawable, hence the compound
            // padding offset. Each line's stroke spans only that line's text, so a short centred
            // line gets a short stroke.
            float left = getCompoundPaddingLeft() + getLayout().getLineLeft(line);
            float right = getCompoundPaddingLeft() + getLayout().getLineRight(line);
            // Midway between the line's top and bottom, shifted down by the top padding and
            // drawable.
            float y = getExtendedPaddingTop()
                    + (getLayout().getLineTop(line) + getLayout().getLineBottom(line)) / 2f;
            canvas.drawLine(left, y, right, y, strikePaint);
        }
    }
}
