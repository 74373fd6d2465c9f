/*
 * Stand-in for the colour picker's ColorWheelView from the Android-RTEditor library (library not
 * served here): a hue ring around a centre split into the old colour (left) and the new one
 * (right). Dragging on the ring picks the hue; attached saturation, value and opacity bars set the
 * rest. Each change the user makes goes to the colour listener.
 */
package com.onegravity.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.ColorListener;

public class ColorWheelView extends View {

    /** Colour parts, read and set by the bars too. */
    float hue;
    float saturation = 1f;
    float value = 1f;
    int alpha = 255;

    private int oldCenterColor = Color.BLACK;
    private int newCenterColor = Color.BLACK;
    private ColorListener colorListener;
    private final ColorBar[] bars = new ColorBar[3];

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean tracking;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(Color.DKGRAY);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addOpacityBar(OpacityBar bar) {
        attach(0, bar);
    }

    public void addSaturationBar(SaturationBar bar) {
        attach(1, bar);
    }

    public void addValueBar(ValueBar bar) {
        attach(2, bar);
    }

    private void attach(int slot, ColorBar bar) {
        bars[slot] = bar;
        bar.attach(this);
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setNewCenterColor(int color) {
        newCenterColor = color;
        invalidate();
    }

    /**
     * Shows the colour on the ring, the bars and the new half of the centre. The listener is not
     * told.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        newCenterColor = color;
        refresh();
    }

    public void setOnColorChangedListener(ColorListener listener) {
        colorListener = listener;
    }

    int currentColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    /** The user changed a part: show the new colour and tell the listener. */
    void colorChanged() {
        newCenterColor = currentColor();
        refresh();
        if (colorListener != null) {
            colorListener.onColorChanged(newCenterColor);
        }
    }

    private void refresh() {
        invalidate();
        for (ColorBar bar : bars) {
            if (bar != null) {
                bar.invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (200 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float outerRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * The ring runs clockwise from red at three o'clock, the way hue angles are measured on the
     * screen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = outerRadius();
        if (r <= 0) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        float thickness = r * 0.2f;
        float ringRadius = r - thickness / 2;

        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        ringPaint.setShader(new SweepGradient(cx, cy, hues, null));
        ringPaint.setStrokeWidth(thickness);
        canvas.drawCircle(cx, cy, ringRadius, ringPaint);

        double angle = Math.toRadians(hue);
        canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)), cy + (float) (ringRadius * Math.sin(angle)),
                thickness / 2, markerPaint);

        float centerRadius = r * 0.5f;
        oval.set(cx - centerRadius, cy - centerRadius, cx + centerRadius, cy + centerRadius);
        fillPaint.setColor(oldCenterColor);
        canvas.drawArc(oval, 90, 180, true, fillPaint);
        fillPaint.setColor(newCenterColor);
        canvas.drawArc(oval, 270, 180, true, fillPaint);
    }

    /**
     * A drag that starts outside the centre follows the finger around the ring.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX();
        float dy = event.getY() - centerY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = Math.hypot(dx, dy) > outerRadius() * 0.5f;
                if (tracking && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touch point itself picks a hue
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
                    hue = degrees < 0 ? degrees + 360 : degrees;
                    colorChanged();
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTracking = tracking;
                tracking = false;
                return wasTracking;
            default:
                return super.onTouchEvent(event);
        }
    }
}
