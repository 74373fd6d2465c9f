package ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.calberen.R;

import java.math.BigDecimal;

/**
 * Two-thumb slider. The selection is kept as fractions 0..1 of [absoluteMin, absoluteMax] and
 * reported rounded up to multiples of the increment.
 */
public class RangeSeekBar<T extends Number> extends ImageView {
    /**
     * Marks that no pointer is being tracked.
     */
    private static final int INVALID_POINTER_ID = 255;

    private final T absoluteMinValue;
    private final T absoluteMaxValue;
    private final NumberType converter;
    private final double rangeMin;
    private final double rangeMax;

    public static final int ACTIVE_RANGE_COLOR = Color.parseColor("#de6e6e6e");
    public static final int C = Color.parseColor("#b3b3b3");
    private final int tickCount = 7;

    private int activePointerId = INVALID_POINTER_ID;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap thumbBitmap;
    private final Bitmap pressedThumbBitmap;
    private final float thumbWidth;
    private final float thumbHalfWidth;
    private final float thumbLeftPadding;
    private final float thumbHalfHeight;
    private final float trackHalfHeight;


    private T increment;

    /**
     * Setters keep 0 <= normalizedMinValue <= normalizedMaxValue <= 1.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private Thumb pressedThumb = null;
    private boolean notifyWhileDragging = true;
    private OnRangeSeekBarChangeListener<T> listener;
    private float lastTouchX;
    private int touchSlop;
    private boolean dragging;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, T increment, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;

        this.increment = increment;

        rangeMin = absoluteMinValue.doubleValue();
        rangeMax = absoluteMaxValue.doubleValue();

        // Chosen from the runtime type of the minimum; an unsupported Number type throws
        // IllegalArgumentException here.
        converter = NumberType.fromNumber(absoluteMinValue);

        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.range_seekbar_thumb);
        pressedThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.range_seekbar_thumb);

        setFocusable(true);

        thumbWidth = thumbBitmap.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        // Half a thumb of margin on each side keeps a thumb at 0 or 1 fully inside the view, e.g.
        // a 40px thumb leaves 20px at each end.
        thumbLeftPadding = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
        // Used as the full track height, so the track is a quarter of the thumb height, e.g. 10px
        // for a 40px tall thumb.
        trackHalfHeight = thumbHalfHeight * 0.5f;

        setFocusableInTouchMode(true);
        initTouchSlop();
    }

    private final void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * When both thumbs are within reach, the right half of the view picks MIN and the left half
     * picks MAX. This picks the thumb that can still move toward the centre, so stacked thumbs at
     * either end can be pulled apart.
     */
    private Thumb getPressedThumb(float screenX) {
        boolean minThumbPressed = this.isInThumbRange(screenX, this.normalizedMinValue);
        boolean maxThumbPressed = this.isInThumbRange(screenX, this.normalizedMaxValue);
        if (minThumbPressed && maxThumbPressed) {
            if (screenX / (float) this.getWidth() > 0.5F) {
                return Thumb.MIN;
            } else {
                return Thumb.MAX;
            }
        } else {
            return minThumbPressed ? Thumb.MIN : (maxThumbPressed ? Thumb.MAX : null);
        }
    }

    // Rounds the value up to the next multiple of the increment.
    private T normalizedToValue(double normalized) {
        // Integer division makes the rounding work: range 0..1000, increment 50, normalized 0.33
        // gives 330, then (330 + 49) / 50 * 50 = 350. The result is always an Integer whatever T
        // is, and an increment whose int value is 0 throws ArithmeticException.
        return (T) Integer.valueOf((converter.toNumber(rangeMin + normalized * (rangeMax - rangeMin)).intValue() + increment.intValue() - 1) / increment.intValue() * increment.intValue());
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        // Bits 8-15 of the action hold the index of the pointer that went up.
        int pointerIndex = (ev.getAction() & '\uff00') >> 8;
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == this.activePointerId) {
            int newPointerIndex;
            // Tracking passes to whichever of the first two pointers did not lift.
            if (pointerIndex == 0) {
                newPointerIndex = 1;
            } else {
                newPointerIndex = 0;
            }

            this.lastTouchX = ev.getX(newPointerIndex);
            this.activePointerId = ev.getPointerId(newPointerIndex);
        }

    }

    private double screenToNormalized(float screenCoord) {
        float width = this.getWidth();
        // Inverse of normalizedToScreen, clamped to 0..1. Width 240 with 20px padding leaves
        // 200px, so x = 120 maps to 0.5. A view no wider than both paddings always gives 0.
        return width <= 2.0F * thumbLeftPadding ? 0.0d : Math.min(1.0d, Math.max(0.0d, (double) ((screenCoord - thumbLeftPadding) / (width - 2.0F * thumbLeftPadding))));
    }

    private final void trackTouch(MotionEvent ev) {
        // The active pointer must be present in this event; findPointerIndex returns -1 otherwise.
        int activePointerIndex = ev.findPointerIndex(this.activePointerId);
        float x = ev.getX(activePointerIndex);
        // With no thumb pressed, neither value moves.
        if (Thumb.MIN.equals(this.pressedThumb)) {
            this.setNormalizedMinValue(this.screenToNormalized(x));
        } else if (Thumb.MAX.equals(this.pressedThumb)) {
            this.setNormalizedMaxValue(this.screenToNormalized(x));
        }

    }

    private double valueToNormalized(T v) {
        if (0.0d == rangeMax - rangeMin) { // prevent division by zero, simply return 0.
            return 0.0d;
        }
        return (v.doubleValue() - rangeMin) / (rangeMax - rangeMin);
    }

    /**
     * Draws the widget on the given canvas.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background track runs between the thumb paddings and is centred vertically.
        final RectF rect = new RectF(thumbLeftPadding, (getHeight() - trackHalfHeight) * 0.5f,
                getWidth() - thumbLeftPadding, (getHeight() + trackHalfHeight) * 0.5f);

        // draw seek bar background line
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#d0d0d0"));
        paint.setAntiAlias(true);
        // Corner radius is 7dp on both axes.
        canvas.drawRoundRect(rect, ScoreUtils.dpToPx(7, getContext()), ScoreUtils.dpToPx(7, getContext()), paint);
        // The same rect is narrowed to the selected span for the active range, keeping its
        // vertical bounds.
        rect.left = normalizedToScreen(normalizedMinValue);
        rect.right = normalizedToScreen(normalizedMaxValue);

        // draw seek bar active range line
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ACTIVE_RANGE_COLOR);
        canvas.drawRect(rect, paint);

        // Thumbs are drawn after the lines so they sit on top; MAX is drawn last and covers MIN
        // when they overlap.
        drawThumb(normalizedToScreen(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas);
        drawThumb(normalizedToScreen(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 200px only when the parent sets no width constraint.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Height is the thumb height, shrunk to fit any parent limit but never enlarged.
        int height = thumbBitmap.getHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle written by onSaveInstanceState; the "SUPER", "MIN" and "MAX" keys
        // must match there.
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);
                pressedThumb = getPressedThumb(lastTouchX);

                // Only handle thumb presses.
                if (pressedThumb == null)
                    return super.onTouchEvent(event);

                setPressed(true);
                invalidate();
                onStartDrag();
                trackTouch(event);
                requestParentNoIntercept();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer, taken as the highest index, becomes the tracked one.
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    // Until movement passes the touch slop, nothing moves, so small jitters and
                    // parent scrolls are not taken as drags.
                    if (dragging) {
                        trackTouch(event);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        // With a slop of 16px, a 10px move still counts as a tap.
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            onStartDrag();
                            trackTouch(event);
                            requestParentNoIntercept();
                        }
                    }

                    // Fires on every move while a thumb is pressed, even before the slop is
                    // crossed.
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackTouch(event);
                    onStopDrag();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold should
                    // be interpreted as a tap-seek to that location.
                    onStartDrag();
                    trackTouch(event);
                    onStopDrag();
                }
                // Clearing the pressed thumb ends the gesture, so later MOVE events are ignored.
                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onStopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    public void setNormalizedMaxValue(double value) {
        // Example: with min at 0.4, a requested max of 0.2 becomes 0.4.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    public void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Sets the currently selected maximum value. The widget will be invalidated and redrawn.
     *
     * @param value The Number value to set the maximum value to. Will be clamped to given absolte minimum/maximum range.
     */
    public void setSelectedMaxValue(T value) {
        if (0 == rangeMax - rangeMin) { // prevent division by zero, simply select the full range.
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Sets the currently selected minimum value. The widget will be invalidated and redrawn.
     *
     * @param value The Number value to set the minimum value to. Will be clamped to given absolte minimum/maximum range.
     */
    public void setSelectedMinValue(T value) {
        if (0 == (rangeMax - rangeMin)) { // prevent division by zero, simply select the full range.
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        // Centres the bitmap horizontally on screenCoord and vertically in the view.
        canvas.drawBitmap(pressed ? pressedThumbBitmap : thumbBitmap, screenCoord - thumbHalfWidth,
                getHeight() * 0.5F - thumbHalfHeight, paint);
    }

    private boolean isInThumbRange(float touchX, double normalizedValue) {
        // The hit zone is one thumb width centred on the thumb, e.g. within 20px for a 40px thumb.
        return Math.abs(touchX - normalizedToScreen(normalizedValue)) <= thumbHalfWidth;
    }

    private float normalizedToScreen(double normalizedValue) {
        // Width 240 with 20px padding maps 0 to 20, 0.5 to 120 and 1 to 220.
        return (float) (thumbLeftPadding + normalizedValue * (getWidth() - 2 * thumbLeftPadding));
    }

    /**
     * get the absolute minimum value
     *
     * @return the absolute minimum
     */
    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    /**
     * get the absolute maximum value
     *
     * @return the absolute maximum
     */
    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    /**
     * Returns the currently selected max value.
     *
     * @return the currently selected max value
     */
    public T getSelectedMaxValue() {
        // Computed from the normalized position on each call; the rounded value is not stored.
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * Returns the currently selected min value.
     *
     * @return the currently selected min value
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    void onStartDrag() {
        dragging = true;
    }

    void onStopDrag() {
        dragging = false;
    }

    /**
     * Sets whether the RangeSeekBar fires onRangeSeekBarValuesChanged listener callback method continuously if the user is dragging a thumb. Default is true.
     *
     * @param flag Sets whether the RangeSeekBar fires onRangeSeekBarValuesChanged listener callback method continuously if the user is dragging a thumb.
     *             In order to disable notifications while dragging, set this to false.
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Listener for RangeSeekBar events
     *
     * @param <T> defines value type of the range seek bar (integer, float, long, double)
     */
    public interface OnRangeSeekBarChangeListener<T> {
        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Thumb constants (min and max)
     */
    private static enum Thumb {
        MIN, MAX
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    private static enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Checks the runtime class in a fixed order; a null value reaches getClass below and
         * throws NullPointerException.
         */
        public static <E extends Number> NumberType fromNumber(E value) {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    // Narrowing casts truncate toward zero, and SHORT and BYTE wrap on overflow,
                    // e.g. 300 as a byte gives 44.
                    return new Long((long) value);
                case DOUBLE:
                    return value;
                case INTEGER:
                    return new Integer((int) value);
                case FLOAT:
                    return new Float(value);
                case SHORT:
                    return new Short((short) value);
                case BYTE:
                    return new Byte((byte) value);
                case BIG_DECIMAL:
                    // BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long
                    // decimal expansion.
                    return new BigDecimal(value);
            }
            // Reached only if a constant is added without a matching case.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }
}
