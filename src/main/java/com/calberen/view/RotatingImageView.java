/*
 * Holds the frames and the current frame index. showFrame is the one place that changes the
 * picture, and it wraps the index around. The spin is a self-posting Runnable that moves one frame
 * every 60 ms and stops after as many steps as there are frames, landing back on the frame it
 * started from. A touch stops the spin, then sideways motion moves frames in whole steps.
 * stopSpinning and onDetachedFromWindow both remove pending steps.
 */
package com.calberen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the frames of a 360-degree view. Once the frames are set it spins through them once by
 * itself; after that, dragging sideways turns the product, one frame per step of the drag.
 */
public class RotatingImageView extends ImageView {

    /** Time each frame shows during the spin. */
    private static final long SPIN_FRAME_MS = 60;

    /**
     * One frame of the 360 view and the url it came from.
     */
    public static class BitmapHolder {
        private final String url;
        private final Bitmap bitmap;

        public BitmapHolder(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
        }

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public interface SpinStateListener {
        void onSpinStarted();

        void onSpinStopped();
    }

    private final List<BitmapHolder> frames = new ArrayList<BitmapHolder>();

    private int currentFrame = 0;

    private SpinStateListener spinStateListener;

    private boolean spinning = false;

    /**
     * Steps still to take; set to the frame count when a spin starts.
     */
    private int spinFramesLeft = 0;

    /**
     * The X where the last whole frame step was taken, so leftover motion carries over to the next
     * move.
     */
    private float lastTouchX;

    private final Runnable spinStep = new Runnable() {
        @Override
        public void run() {
            // A step posted before the spin was stopped can still arrive; this check ends it.
            if (!spinning) {
                return;
            }
            // With 36 frames, 36 steps go from frame 0 back to frame 0 in about 2.2 s, and the
            // 37th run stops the spin.
            if (spinFramesLeft <= 0) {
                stopSpinning();
                return;
            }
            spinFramesLeft--;
            showFrame(currentFrame + 1);
            postDelayed(this, SPIN_FRAME_MS);
        }
    };

    public RotatingImageView(Context context) {
        super(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the first frame and starts one full turn.
     */
    public void setBitmapHolderList(List<BitmapHolder> bitmapHolders) {
        // Stops any spin over the old frames first. The holders are copied into this view's own
        // list, so later changes to the caller's list do not show here.
        stopSpinning();
        frames.clear();
        if (bitmapHolders != null) {
            frames.addAll(bitmapHolders);
        }
        currentFrame = 0;
        if (!frames.isEmpty()) {
            showFrame(0);
            startSpinning();
        }
    }

    public void setSpinStateListener(SpinStateListener spinStateListener) {
        this.spinStateListener = spinStateListener;
        // the spin may have started before the listener was set
        if (spinning && spinStateListener != null) {
            spinStateListener.onSpinStarted();
        }
    }

    private void startSpinning() {
        spinning = true;
        spinFramesLeft = frames.size();
        if (spinStateListener != null) {
            spinStateListener.onSpinStarted();
        }
        postDelayed(spinStep, SPIN_FRAME_MS);
    }

    /**
     * Ends a running spin on the frame it has reached.
     */
    public void stopSpinning() {
        removeCallbacks(spinStep);
        if (spinning) {
            spinning = false;
            if (spinStateListener != null) {
                spinStateListener.onSpinStopped();
            }
        }
    }

    private void showFrame(int index) {
        if (frames.isEmpty()) {
            return;
        }
        int size = frames.size();
        // Wraps both ways: with 36 frames, index -1 gives ((-1 % 36) + 36) % 36 = 35 and index 36
        // gives 0.
        currentFrame = ((index % size) + size) % size;
        BitmapHolder holder = frames.get(currentFrame);
        // A missing bitmap keeps the previous image while currentFrame still moves on.
        if (holder != null && holder.getBitmap() != null) {
            setImageBitmap(holder.getBitmap());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frames.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopSpinning();
                lastTouchX = event.getX();
                // Returning true on down is what makes the following move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // a drag across the whole width turns the product once
                float step = Math.max(1f, getWidth() / (float) frames.size());
                // A width of 720 px and 36 frames give 20 px steps; a 45 px drag moves 2 frames
                // and keeps 5 px for the next move. The cast truncates toward zero, so leftward
                // drags turn backward the same way. max(1f) keeps a step from falling under one
                // pixel when there are more frames than pixels.
                int frameSteps = (int) ((event.getX() - lastTouchX) / step);
                if (frameSteps != 0) {
                    showFrame(currentFrame + frameSteps);
                    lastTouchX += frameSteps * step;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unlike stopSpinning, this does not call onSpinStopped.
        removeCallbacks(spinStep);
        spinning = false;
        super.onDetachedFromWindow();
    }
}
