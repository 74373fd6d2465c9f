/*
 * Adapts SwipeDismissTouchListener to the saved-search list: the constructor wraps the caller's
 * Callbacks in the superclass's DismissCallbacks, and two superclass hooks are overridden, one to
 * pass touch-downs to an optional listener and one to report a taken-back dismissal. The touch
 * listener may be set or replaced at any time, since it is read on each touch-down.
 */
package recycler;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import touch.SwipeDismissTouchListener;

/**
 * Lets the saved searches be swiped away, as the alert lists' rows are: a row dragged past half
 * the list's width, or flung, slides out and waits as a pending dismissal; a tap on its empty
 * place brings it back, while a touch on another row, a scroll or processPendingDismisses makes it
 * final. Unlike the alert lists, only a taken-back dismissal is reported (onStateChanged), and a
 * listener may be told of every touch on the list.
 * Set it as the list's OnTouchListener and its createScrollListener() as the list's scroll
 * listener.
 */
public class SwipeTouchHelper<T extends RecyclerViewTarget> extends SwipeDismissTouchListener<T> {

    public interface Callbacks<T> {
        boolean canDismiss(int position);

        /**
         * The dismissal is final; the row at the position is to be removed.
         */
        void onDismiss(T item, int position);

        /**
         * The row at the position has slid out and waits to be made final or taken back.
         */
        void onPendingDismiss(T item, int position);

        /**
         * A pending dismissal was taken back; its row is in its place again.
         */
        void onStateChanged();
    }

    /**
     * Told of each touch that starts on the list outside a clickable view of a row.
     */
    public interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * Kept for onTakenBack; the adapter passed to super reaches the same object through the
     * captured parameter, because this field is not yet set while super runs.
     */
    private final Callbacks<T> callbacks;
    private TouchEventListener touchEventListener;

    public SwipeTouchHelper(T target, final Callbacks<T> callbacks) {
        // Forwards three of the superclass's callbacks one-to-one; onReset is left empty.
        super(target, new DismissCallbacks<T>() {
            @Override
            public void onReset() {
                // A swipe let go too short is not reported here; see onTakenBack.
            }

            @Override
            public boolean canDismiss(int position) {
                return callbacks.canDismiss(position);
            }

            @Override
            public void onDismiss(T item, int position) {
                callbacks.onDismiss(item, position);
            }

            @Override
            public void onPendingDismiss(T item, int position) {
                callbacks.onPendingDismiss(item, position);
            }
        });
        this.callbacks = callbacks;
    }

    /**
     * Exposes the superclass's scroll listener; it must be added to the list for a scroll to make
     * a pending dismissal final.
     */
    public RecyclerView.OnScrollListener createScrollListener() {
        return makeScrollListener();
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    protected void onTouchDown(MotionEvent event) {
        // With no listener set, touch-downs are not passed on.
        if (touchEventListener != null) {
            touchEventListener.onTouchEvent(event);
        }
    }

    @Override
    protected void onTakenBack() {
        // Taking back is the only change reported without an item or position.
        callbacks.onStateChanged();
    }
}
