/*
 * Part of the stand-in for the colour picker of the Android-RTEditor library (library not served
 * here): what the saturation, value and opacity bars share. A bar shows the range of its part as
 * a gradient with a thumb at the current position; dragging along it sets that part on the wheel
 * it was added to.
 */
package com.onegravity.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class ColorBar extends View {

    ColorWheelView wheel;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.DKGRAY);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    void attach(ColorWheelView wheel) {
        this.wheel = wheel;
        invalidate();
    }

    /** Where the wheel's colour lies on this bar, 0 to 1. */
    abstract float position();

    /** Sets this bar's part of the wheel's colour from a position, 0 to 1. */
    abstract void setPosition(float position);

    /** The wheel's colour with this bar's part at the given position. */
    abstract int colorAt(float position);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbRadius() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wheel == null || right() <= left()) {
            return;
        }
        float cy = getPaddingTop() + thumbRadius();
        float half = thumbRadius() / 2;
        barPaint.setShader(new LinearGradient(left(), 0, right(), 0, colorAt(0f), colorAt(1f), Shader.TileMode.CLAMP));
        canvas.drawRect(left(), cy - half, right(), cy + half, barPaint);

        float x = left() + position() * (right() - left());
        thumbPaint.setColor(colorAt(position()));
        canvas.drawCircle(x, cy, thumbRadius() * 0.8f, thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius() * 0.8f, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheel == null || right() <= left()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float position = (event.getX() - left()) / (right() - left());
                setPosition(Math.max(0f, Math.min(1f, position)));
                wheel.colorChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
