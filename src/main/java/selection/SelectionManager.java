/*
 * Maps SwipeDismissTouchListener's dismiss lifecycle onto a selection: a pending dismissal is the
 * selection, a final one is onRemove, and a taken-back one is onUpdate. The constructor builds
 * that adapter; select and reset drive the same superclass state from code, and isActive and
 * isSelected read it, so swipes and calls share one selection.
 */
package selection;

import androidx.recyclerview.widget.RecyclerView;

import touch.SwipeDismissTouchListener;

/**
 * Lets one row of a list at a time be selected for removal, with the alert lists' swipe: a row
 * dragged sideways past half the list's width, flung, or passed to select(position) slides out
 * and becomes the selection. A tap on its empty place, or reset(), brings it back; a touch on
 * another row or a scroll removes it for good. Only a taken-back selection is reported
 * (onUpdate), not a swipe let go too short.
 * Set it as the list's OnTouchListener and add getScrollListener() to the list.
 */
public class SelectionManager<T extends RecyclerTarget> extends SwipeDismissTouchListener<T> {

    public interface SelectionCallback<T> {
        /**
         * The selected row is removed for good.
         */
        void onRemove(T t, int pos);

        /**
         * The selection was taken back; its row is in its place again.
         */
        void onUpdate();

        /**
         * The row at the position slid out and is now the selection.
         */
        void onSelect(T t, int pos);

        boolean canSelect(int pos);
    }

    /**
     * Kept for select and onTakenBack; the adapter given to super uses the captured parameter
     * instead, since this field is set only after super returns.
     */
    private final SelectionCallback<T> callback;

    public SelectionManager(T target, final SelectionCallback<T> callback) {
        // canSelect, onRemove and onSelect answer the superclass's canDismiss, onDismiss and
        // onPendingDismiss.
        super(target, new DismissCallbacks<T>() {
            @Override
            public void onReset() {
                // A swipe let go too short is not reported; see onTakenBack.
            }

            @Override
            public boolean canDismiss(int position) {
                return callback.canSelect(position);
            }

            @Override
            public void onDismiss(T item, int position) {
                callback.onRemove(item, position);
            }

            @Override
            public void onPendingDismiss(T item, int position) {
                callback.onSelect(item, position);
            }
        });
        this.callback = callback;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return makeScrollListener();
    }

    /**
     * True while a row waits as a pending dismissal, which is the selection.
     */
    public boolean isActive() {
        return hasPendingDismiss();
    }

    /**
     * A row is selected exactly when it is the superclass's pending dismissal.
     */
    public boolean isSelected(int pos) {
        return isPendingDismiss(pos);
    }

    /**
     * Selects the row at the position as a swipe would. An earlier selection is removed first.
     * A position outside the list, a row that cannot be selected, or the row already selected
     * changes nothing.
     */
    public void select(int pos) {
        // canSelect is checked here as well, so a selection made in code follows the same rule as
        // one made by swipe.
        if (!isSelected(pos) && callback.canSelect(pos)) {
            dismiss(pos, false);
        }
    }

    /**
     * Takes the selection back, if there is one, and puts its row in its place again.
     */
    public void reset() {
        // Without a selection there is nothing to take back, and onUpdate is not called.
        if (isActive()) {
            takeBackPending();
        }
    }

    @Override
    protected void onTakenBack() {
        // Runs for reset() as well as for a tap on the empty place, so both paths report through
        // onUpdate.
        callback.onUpdate();
    }
}
