/*
 * Wraps the favourites RecyclerView for SelectionManager, adding nothing to
 * touch.RecyclerViewTarget.
 */
package selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list whose rows a SelectionManager lets the user swipe aside; it finds rows as the alert
 * lists' target does.
 */
public class RecyclerTarget extends touch.RecyclerViewTarget {

    public RecyclerTarget(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
