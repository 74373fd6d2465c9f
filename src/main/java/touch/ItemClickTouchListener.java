/*
 * Feeds each touch the list passes to item touch listeners into a gesture detector that reports
 * only single taps. On a tap, it finds the row under the finger and checks that no clickable view
 * inside the row lies under that point; only then is the row's adapter position reported.
 * onInterceptTouchEvent always returns false, so the list never hands a gesture over, and
 * onTouchEvent stays empty.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.listener.ItemClickListener;

/**
 * Reports a tap on a row of the list it is added to, with the row's adapter position. A tap on
 * a clickable view inside the row belongs to that view and is not reported. It only watches the
 * touches, so scrolling and swiping work as before.
 */
public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    private final Context context;
    private final ItemClickListener listener;
    /**
     * Made at the first touch rather than in the constructor, because a null context is replaced
     * by the list's, which is known only then.
     */
    private GestureDetector gestureDetector;

    /**
     * The context may be null; the list's own context is used then.
     */
    public ItemClickTouchListener(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(context != null ? context : recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            // Returning true makes onTouchEvent report the lifting finger of a
                            // single tap, and nothing else.
                            return true;
                        }
                    });
        }
        if (gestureDetector.onTouchEvent(event)) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // Event coordinates are in the list's space. Subtracting the row's left, top and
            // translation turns them into row coordinates, so a row slid sideways is hit-tested
            // where it is drawn.
            if (child != null && listener != null && !isOnClickableView(child, event.getX() - child.getLeft() - child.getTranslationX(),
                    event.getY() - child.getTop() - child.getTranslationY())) {
                int position = recyclerView.getChildAdapterPosition(child);
                // A row that is being removed or is not yet bound has no position, so it is not
                // reported.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(child, position);
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Whether a clickable view inside the row lies under the point (in the row's coordinates).
     */
    private static boolean isOnClickableView(View row, float x, float y) {
        if (!(row instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) row;
        // Children are checked from last to first, so the ones drawn on top are checked first. A
        // clickable row does not count by itself; only views inside it do.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float childX = x - child.getLeft() - child.getTranslationX();
            float childY = y - child.getTop() - child.getTranslationY();
            if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                // A child that is not clickable is searched further, with the point moved into its
                // coordinates, so a clickable view nested at any depth counts.
                if (child.isClickable() || isOnClickableView(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
