/*
 * Receives swipe, single-tap and double-tap events reported by a gesture listener.
 */
package api;

import android.view.MotionEvent;

public interface GestureCallback {
    void onSwipeRight();

    void onSwipeLeft();

    void onSingleTap();

    void onDoubleTap(MotionEvent e);
}
