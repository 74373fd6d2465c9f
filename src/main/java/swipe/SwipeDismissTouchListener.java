/*
 * Wraps the general swipe-to-dismiss listener. It translates the base callbacks into Callbacks and
 * renames the base class's pending-dismissal controls. Because isFinalWhenOut returns true, a
 * swiped row never waits for a tap to take it back.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user swipe rows of a list away, left or right, with the alert lists' swipe: a row
 * swiped past half the list's width (or flung) slides out and, once it is out, is reported
 * through onDismiss, then onDismissFinished. Set it as the list's touch listener and add
 * {@link #getScrollListener()} as a scroll listener, so that no swipe starts while the list
 * scrolls.
 */
public class SwipeDismissTouchListener<T extends SwipeViewHolder> extends touch.SwipeDismissTouchListener<T> {

    public interface Callbacks<T> {
        /** Whether the row at the position may be swiped away. */
        boolean canDismiss(int position);

        /** The row is sliding out and is about to be reported through onDismiss. */
        void onPendingDismiss(T view, int position);

        /** The row at the position is to be removed from the data. */
        void onDismiss(T view, int position);

        /** The dismissed row has been reported. */
        void onDismissFinished();
    }

    public SwipeDismissTouchListener(T target, final Callbacks<T> callbacks) {
        super(target, new DismissCallbacks<T>() {
            // Resets after a short swipe or a take-back are not passed on, so Callbacks has no
            // hook for them.
            @Override
            public void onReset() {
            }

            @Override
            public boolean canDismiss(int position) {
                return callbacks.canDismiss(position);
            }

            @Override
            public void onDismiss(T item, int position) {
                // Both calls are made here together, so onDismissFinished always directly follows
                // the onDismiss of the same row.
                callbacks.onDismiss(item, position);
                callbacks.onDismissFinished();
            }

            @Override
            public void onPendingDismiss(T item, int position) {
                callbacks.onPendingDismiss(item, position);
            }
        });
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        // Each call makes a new listener, which sets the same paused flag of this object.
        return makeScrollListener();
    }

    /**
     * True while the row at the position slides out.
     */
    public boolean isDismissing(int position) {
        return isPendingDismiss(position);
    }

    public boolean hasPendingDismissals() {
        return hasPendingDismiss();
    }

    /**
     * Reports the row that is sliding out now, without waiting for its slide to end.
     */
    public void commitPendingDismissals() {
        // When the slide later ends, its end listener finds nothing pending and reports nothing,
        // so the row is reported only once.
        processPendingDismisses();
    }

    /**
     * Puts back the row that is sliding out; it is not reported.
     */
    public void cancelPendingDismissals() {
        // Clearing the pending state before the slide ends makes the end listener find nothing, so
        // the row is never reported.
        takeBackPending();
    }

    @Override
    protected boolean isFinalWhenOut() {
        // With true, a row dragged or flung away is dismissed when its slide ends, instead of
        // staying pending.
        return true;
    }
}
