/*
 * Wraps one RecyclerView and exposes only what the swipe listener needs: size and context, row
 * lookup by touch point or adapter position, the item count, and a way to take over a gesture.
 * Every method reads the list afresh, so nothing here goes stale when rows are recycled.
 */
package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose rows a SwipeDismissTouchListener lets the user swipe away: finds the row under
 * a touch and the row shown for an adapter position.
 */
public class RecyclerViewTarget {

    private final RecyclerView recyclerView;

    public RecyclerViewTarget(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public int getWidth() {
        return recyclerView.getWidth();
    }

    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * Whether the height y lies within the place the row takes in the list, wherever the row has
     * been slid sideways.
     */
    public boolean isInPlaceOf(View row, float y) {
        // Only the row's vertical span is tested, top inclusive and bottom exclusive. With top
        // 100, bottom 200 and no vertical translation, y 150 is inside and y 200 is not. A row no
        // longer attached to this list never matches.
        return row.getParent() == recyclerView && y >= row.getTop() + row.getTranslationY()
                && y < row.getBottom() + row.getTranslationY();
    }

    /**
     * The adapter position of a row, or RecyclerView.NO_POSITION once it has been removed.
     */
    public int getPosition(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Null when the row for the position is not on screen.
     */
    public View findViewForPosition(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter the count is 0, so every dismissal by position is ignored.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * Keeps the list and its parents from taking the gesture over as a scroll, and cancels what
     * the list itself was doing with it (scrolling, a pending tap).
     */
    public void claimGesture(MotionEvent event) {
        recyclerView.requestDisallowInterceptTouchEvent(true);
        // The cancel is a copy, so the caller's event is left unchanged; it is a pooled object, so
        // it is recycled once used.
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        recyclerView.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }
}
