/*
 * Draws the image through a matrix built from two parts: baseMatrix fits the drawable centred in
 * the view, and zoomMatrix holds the pinch, double-tap and pan applied on top. Touches feed a
 * ScaleGestureDetector (only while zoom is enabled) and a GestureDetector, whose callbacks call
 * zoomBy or translate zoomMatrix. Every change ends in applyMatrix, which combines the two parts,
 * clamps the result to the view and sets it as the image matrix. The scale field tracks the zoom
 * level separately from the matrix, and resetZoom rebuilds both whenever the drawable or the view
 * size changes.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.analytics.AnalyticsHelper;

/**
 * An ImageView that fits its image and, when zoom is enabled, lets it be pinched or double-tapped
 * up to MAX_SCALE and panned while zoomed. A single tap goes to the click listener. The zoom
 * listener hears when the image leaves and returns to its fitted size; the first zoom also sends a
 * "zoom" event under the analytics label when one is set.
 */
public class TouchImageView extends ImageView {

    /**
     * Scales are relative to the fitted size, so 1 means fitted and isZoomed is true only above
     * it.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface ImageZoomListener {
        void onZoomStarted();

        void onZoomEnded();
    }

    /**
     * The fit-to-view part, set only in resetZoom from the drawable's intrinsic size and the view
     * size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix; applyMatrix writes its edge corrections
     * back into it.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Rebuilt on every apply; it is what setImageMatrix receives.
     */
    private final Matrix drawMatrix = new Matrix();

    private float scale = MIN_SCALE;

    private boolean zoomEnabled = true;

    private ImageZoomListener imageZoomListener;

    private String analyticsLabel;

    /**
     * Set on the first reported zoom, so the analytics event is sent at most once per view
     * instance.
     */
    private boolean zoomTracked = false;

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX makes ImageView draw with the matrix set in applyMatrix instead of its own fit.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN makes onTouchEvent return true, so the view keeps receiving
                // the rest of the gesture, including taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The click fires only after the detector has ruled out a double tap, so a double
                // tap never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) {
                    return false;
                }
                if (isZoomed()) {
                    // Factors are taken relative to the current scale so the result is absolute:
                    // at 2.5 zooming out uses 0.4 and lands on 1; from 1 zooming in uses 2 and
                    // lands on 2.
                    zoomBy(MIN_SCALE / scale, e.getX(), e.getY());
                } else {
                    zoomBy(DOUBLE_TAP_SCALE / scale, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When fitted, the drag is left unhandled and no disallow request is made, so the
                // parent can take it.
                if (!isZoomed()) {
                    return false;
                }
                // The detector gives the previous position minus the current one, so the distances
                // are negated to move the image with the finger; applyMatrix then keeps the pan
                // inside the edges.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled && isZoomed()) {
            // Zooming out goes through zoomBy so the listener still hears onZoomEnded.
            zoomBy(MIN_SCALE / scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setImageZoomListener(ImageZoomListener imageZoomListener) {
        this.imageZoomListener = imageZoomListener;
    }

    public void setAnalyticsLabel(String analyticsLabel) {
        this.analyticsLabel = analyticsLabel;
    }

    public boolean isZoomed() {
        return scale > MIN_SCALE;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets a drawable before this class's fields exist
        if (zoomMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the view's width and height, so any size change drops the zoom and
        // refits.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            // Skipped entirely while zoom is off, so pinches do nothing then.
            scaleDetector.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // While zoomed the parent (a pager) must not take the drag.
        if (isZoomed() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // An active pinch counts as handled even on events the gesture detector did not claim.
        return handled || scaleDetector.isInProgress() || super.onTouchEvent(event);
    }

    /**
     * Back to the fitted size: the image centred inside the view.
     */
    private void resetZoom() {
        // Captured before scale is reset, so onZoomEnded fires only when leaving a zoomed state.
        boolean wasZoomed = isZoomed();
        scale = MIN_SCALE;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        // Without a drawable, a laid-out view or a positive intrinsic size, baseMatrix stays the
        // identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
        if (wasZoomed && imageZoomListener != null) {
            imageZoomListener.onZoomEnded();
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        boolean wasZoomed = isZoomed();
        // The scale is clamped, then the factor is recomputed so the matrix agrees with scale:
        // from 2.5, a factor of 1.5 would give 3.75, which is clamped to 3, so the matrix scales
        // by 1.2.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1, the zoom is wiped to the identity, dropping any leftover pan and float drift.
        if (!isZoomed()) {
            zoomMatrix.reset();
        }
        applyMatrix();
        // Listener callbacks fire only when crossing between fitted and zoomed, not on each pinch
        // step.
        if (!wasZoomed && isZoomed()) {
            if (!zoomTracked && analyticsLabel != null) {
                zoomTracked = true;
                try {
                    AnalyticsHelper.sendEvent("feedimage", "zoom", analyticsLabel, 1L);
                } catch (Exception e) {
                    // tracking never blocks the zoom
                }
            }
            if (imageZoomListener != null) {
                imageZoomListener.onZoomStarted();
            }
        } else if (wasZoomed && !isZoomed() && imageZoomListener != null) {
            imageZoomListener.onZoomEnded();
        }
    }

    /**
     * Keeps the zoomed image covering the view: it cannot be panned past its own edges.
     */
    private void applyMatrix() {
        // Base is applied first, then zoom, so zoom and pan work in view coordinates on the fitted
        // image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0, dy = 0;
            // On each axis an image no larger than the view is centred, and a larger one is pulled
            // back when an edge has come inside: with a view 1000 wide and an image 1500 wide with
            // left at 100, dx is -100.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The correction also goes into zoomMatrix, so the clamped position carries into
                // the next gesture.
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }
}
