/*
 * Passes the list straight to the touch package's target and adds nothing, so it can serve as the
 * swipe listener's type argument.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose rows a SwipeDismissTouchListener lets the user swipe away; it finds rows as the
 * alert lists' target does.
 */
public class SwipeViewHolder extends touch.RecyclerViewTarget {

    public SwipeViewHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
