/*
 * Turns gesture detector callbacks into GestureCallback calls: confirmed single taps, double taps,
 * and horizontal flings sorted into left or right swipes.
 */
package api;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends
        GestureDetector.SimpleOnGestureListener {

    private Context context;
    private GestureCallback callback;

    public GestureListener(Context context, GestureCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callback.onDoubleTap(e);
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        callback.onSingleTap();
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        final int SWIPE_MIN_DISTANCE = 120;
        final int SWIPE_MAX_OFF_PATH = 250;
        final int SWIPE_THRESHOLD_VELOCITY = 200;

        try {
            // A fling that drifts more than 250 px vertically is rejected. For example, a start y
            // of 100 and an end y of 400 give 300 > 250, so neither swipe fires and false is
            // returned.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // A fling from x 400 to x 200 with velocityX -500 moves 200 > 120 leftward at
                // speed 500 > 200, so it counts as a left swipe.
                callback.onSwipeLeft();
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                callback.onSwipeRight();
            }

        } catch (Exception e) {

        }

        // Any fling within the vertical limit is reported handled, whether or not it counted as a
        // swipe. Exceptions thrown inside the check are swallowed.
        return true;
    }
}
