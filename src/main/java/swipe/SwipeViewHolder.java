package swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose rows a SwipeDismissTouchListener lets the user swipe away: finds the row under a
 * touch, its adapter position and the row shown for a position.
 */
public class SwipeViewHolder {

    private final RecyclerView recyclerView;

    public SwipeViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    Context getContext() {
        return recyclerView.getContext();
    }

    int getWidth() {
        return recyclerView.getWidth();
    }

    View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * RecyclerView.NO_POSITION once the row has been removed.
     */
    int getPosition(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Stops the list and its parents from taking the gesture over as a scroll, and cancels what
     * the list was doing with it.
     */
    void claimGesture(MotionEvent event) {
        recyclerView.requestDisallowInterceptTouchEvent(true);
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        recyclerView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }
}
