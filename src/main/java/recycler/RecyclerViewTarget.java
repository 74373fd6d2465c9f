/*
 * Wraps the saved-search RecyclerView for SwipeTouchHelper, adding nothing to
 * touch.RecyclerViewTarget.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose rows a SwipeTouchHelper lets the user swipe away; it finds rows as the alert
 * lists' target does.
 */
public class RecyclerViewTarget extends touch.RecyclerViewTarget {

    public RecyclerViewTarget(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
