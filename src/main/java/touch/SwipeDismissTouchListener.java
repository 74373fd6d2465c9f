/*
 * Tracks one swipe gesture and at most one pending dismissal at a time. onTouch handles down,
 * move, up and cancel. A horizontal drag past the slop claims the gesture from the list and moves
 * and fades the row, and lifting the finger chooses between slideOut and slideBack. slideOut
 * records the pending row and animates it away. A pending row then leaves that state in one of two
 * ways: processPendingDismisses reports onDismiss, and takeBackPending reports onReset. The scroll
 * listener writes the paused flag that onTouch reads.
 */
package touch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be swiped away sideways. A row dragged past half the list's width, or
 * flung, slides out and waits as a pending dismissal: a tap on its empty place brings it back,
 * while a touch on another row, a scroll or processPendingDismisses makes it final. A row
 * dismissed through dismiss(position) slides out and is made final when the slide ends.
 * Set it as the list's OnTouchListener and add makeScrollListener() to the list.
 */
public class SwipeDismissTouchListener<T extends RecyclerViewTarget> implements View.OnTouchListener {

    public interface DismissCallbacks<T> {
        /**
         * A row went back to its place: a swipe was let go too short, or a pending dismissal was
         * taken back.
         */
        void onReset();

        boolean canDismiss(int position);

        /**
         * The dismissal is final; the row at the position is to be removed.
         */
        void onDismiss(T item, int position);

        /**
         * The row at the position has slid out and waits to be made final or taken back.
         */
        void onPendingDismiss(T item, int position);
    }

    private final T target;
    private final DismissCallbacks<T> callbacks;

    /**
     * The distance in pixels a finger may move before a drag counts as a swipe, or before a tap on
     * the pending place is dropped.
     */
    private final int slop;
    /**
     * To dismiss a row, a fling must be at least 16 times the system's minimum fling velocity and
     * at most its maximum.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * The duration in milliseconds of both the slide out and the slide back, from the platform's
     * short animation time.
     */
    private final long animationTime;

    /**
     * True while the list is being scrolled, so that no swipe starts then.
     */
    private boolean paused;

    // The gesture in progress
    private float downX;
    private float downY;
    private View downView;
    /**
     * Set at ACTION_DOWN only when the row under the finger may be dismissed; otherwise the rest
     * of the gesture is ignored.
     */
    private int downPosition = RecyclerView.NO_POSITION;
    /**
     * Non-null exactly while a dismissable gesture is being tracked. ACTION_MOVE, ACTION_UP and
     * ACTION_CANCEL test it for null.
     */
    private VelocityTracker velocityTracker;
    private boolean swiping;
    /**
     * The offset at which the swipe began, signed by direction. It is subtracted so the row starts
     * moving from zero instead of jumping by the slop.
     */
    private int swipingSlop;
    /**
     * Set when a touch begins on the empty place of the pending row, and cleared once the finger
     * moves beyond the slop.
     */
    private boolean tapOnPending;

    // The pending dismissal, at most one
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * Null when the pending row was off screen. Such a row cannot be tapped back, and the next
     * touch or scroll makes it final.
     */
    private View pendingView;

    public SwipeDismissTouchListener(T target, DismissCallbacks<T> callbacks) {
        this.target = target;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(target.getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = target.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Pauses swiping while the list scrolls; a pending dismissal is made final when a scroll
     * starts, because its row may be reused for another item.
     */
    public RecyclerView.OnScrollListener makeScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a finger drag pauses swiping. A fling or settle after the finger lifts sets
                // the flag back to false, so swipes may start then.
                paused = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (paused) {
                    processPendingDismisses();
                }
            }
        };
    }

    public boolean hasPendingDismiss() {
        return pendingPosition != RecyclerView.NO_POSITION;
    }

    public boolean isPendingDismiss(int position) {
        // The first test keeps a query for NO_POSITION from returning true when nothing is
        // pending.
        return pendingPosition != RecyclerView.NO_POSITION && pendingPosition == position;
    }

    /**
     * Makes the pending dismissal, if any, final.
     */
    public void processPendingDismisses() {
        if (pendingPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = pendingPosition;
        View view = pendingView;
        // The state is cleared before onDismiss, so a callback that checks for or starts a
        // dismissal sees nothing pending.
        pendingPosition = RecyclerView.NO_POSITION;
        pendingView = null;
        if (view != null) {
            // The listener is removed before cancelling, so the slide's end listener never runs
            // and cannot report the row a second time. The row is then reset to no offset and full
            // opacity, because the view may be reused for another item.
            view.animate().setListener(null).cancel();
            view.setTranslationX(0);
            view.setAlpha(1);
        }
        callbacks.onDismiss(target, position);
    }

    /**
     * Slides the row at the position out and then dismisses it for good. A position outside the
     * list does nothing.
     */
    public void dismiss(int position) {
        dismiss(position, true);
    }

    /**
     * Slides the row at the position out as dismiss(position) does; unless finalWhenOut, it then
     * waits as a pending dismissal.
     */
    protected void dismiss(int position, boolean finalWhenOut) {
        if (position < 0 || position >= target.getItemCount()) {
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            int pending = pendingPosition;
            // Only one dismissal can be pending, so the earlier one is made final first. Asking
            // for the pending position again just makes it final.
            processPendingDismisses();
            if (pending == position) {
                return;
            }
            // The position was taken before the pending row went.
            if (pending < position) {
                // For example, with position 2 pending and position 5 asked for, removing 2 moves
                // the wanted item to 4.
                position--;
            }
        }
        View view = target.findViewForPosition(position);
        slideOut(view, position, true, finalWhenOut);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Read on every event, because the list's width can change between gestures.
        int width = target.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Called for every down, even while paused, so subclasses see each touch.
                onTouchDown(event);
                if (paused) {
                    // A down during a finger scroll starts nothing, and the following move and up
                    // find no tracker.
                    return false;
                }
                View child = target.findChildViewUnder(event.getX(), event.getY());
                if (pendingPosition != RecyclerView.NO_POSITION) {
                    // Only the row's vertical place is tested, so a touch at any x across the list
                    // counts.
                    if (pendingView != null && target.isInPlaceOf(pendingView, event.getY())) {
                        // A tap on the empty place takes the dismissal back; see ACTION_UP.
                        tapOnPending = true;
                        downX = event.getX();
                        downY = event.getY();
                        // The row stays pending until the finger lifts, and returning false lets
                        // the list see the touch too.
                        return false;
                    }
                    // A touch anywhere else makes the pending dismissal final before a new swipe
                    // is considered.
                    processPendingDismisses();
                }
                if (child != null) {
                    int position = target.getPosition(child);
                    // Rows the callbacks refuse get no tracker, so the rest of their gesture is
                    // ignored.
                    if (position != RecyclerView.NO_POSITION && callbacks.canDismiss(position)) {
                        downX = event.getX();
                        downY = event.getY();
                        downView = child;
                        downPosition = position;
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                }
                // The down is never consumed, so the list can still scroll or click if no swipe
                // follows.
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (tapOnPending) {
                    if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                        // Moving beyond the slop turns the tap into a scroll, and the row then
                        // stays pending when the finger lifts.
                        tapOnPending = false;
                    }
                    break;
                }
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // A swipe starts once the horizontal move passes the slop and the vertical move
                // stays under half of the horizontal one. 30 across and 10 down starts a swipe; 30
                // across and 20 down does not.
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    // From here on, the list gets a cancel and stops scrolling, so the drag
                    // belongs to the row alone.
                    target.claimGesture(event);
                }
                if (swiping) {
                    downView.setTranslationX(deltaX - swipingSlop);
                    // Opacity falls twice as fast as the drag. On a list 1000 wide, 250 across
                    // gives 0.5, and 500 or more gives 0. A width of 0 is read as 1, so the
                    // division is never by zero.
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / Math.max(width, 1))));
                    // Consuming the move keeps the list from acting on it.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (tapOnPending) {
                    tapOnPending = false;
                    takeBackPending();
                    // The tap is used up here, so the list does not also treat it as a row click.
                    target.claimGesture(event);
                    return true;
                }
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getX() - downX;
                velocityTracker.addMovement(event);
                // The velocity is computed in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag beyond half the width dismisses the row in the drag's direction, whatever
                // its speed. width / 2 is integer division, so on a list 1081 wide the row must
                // travel more than 540.
                if (Math.abs(deltaX) > width / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // A fling counts only in the direction the row was dragged.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // Example: a row dragged 100 to the left and flung right at 2000 px/s is not
                    // dismissed, and it slides back below. Because dismiss is true only when the
                    // two directions agree, the velocity's sign also gives the side.
                    dismissRight = velocityX > 0;
                }
                boolean wasSwiping = swiping;
                if (dismiss) {
                    // The subclass decides whether this slide ends in a final dismissal or a
                    // pending one.
                    slideOut(downView, downPosition, dismissRight, isFinalWhenOut());
                } else if (swiping) {
                    slideBack(downView);
                    // onReset follows only a real swipe, so a plain tap on a dismissable row
                    // changes nothing.
                    callbacks.onReset();
                }
                clearGesture();
                // A swipe is consumed, so the list does not also see a click. A tap returns false,
                // and the list handles it.
                return wasSwiping;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled tap on the pending place leaves the row pending.
                tapOnPending = false;
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    slideBack(downView);
                    callbacks.onReset();
                }
                clearGesture();
                break;
            }
        }
        return false;
    }

    private void clearGesture() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        // tapOnPending is not cleared here; only the touch cases change it.
        swiping = false;
    }

    private void slideBack(View view) {
        view.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
    }

    /**
     * Marks the row pending and slides it out of the list. With commitWhenDone the dismissal is
     * made final when the slide ends. A row that is not on screen is handled without a slide.
     */
    private void slideOut(final View view, final int position, boolean toRight, final boolean commitWhenDone) {
        // The pending state is set before onPendingDismiss, so the callback already sees the row
        // as pending.
        pendingPosition = position;
        pendingView = view;
        callbacks.onPendingDismiss(target, position);
        if (view == null) {
            if (commitWhenDone) {
                // An off-screen row with commitWhenDone is reported at once. Without
                // commitWhenDone, it stays pending with no view.
                processPendingDismisses();
            }
            return;
        }
        int width = target.getWidth();
        // The row travels a full list width toward the chosen side and fades out over
        // animationTime.
        view.animate()
                .translationX(toRight ? width : -width)
                .alpha(0)
                .setDuration(animationTime)
                .setListener(!commitWhenDone ? null : new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The guard makes a stale end do nothing. If the row was already made
                        // final, taken back or replaced by another pending dismissal, it is not
                        // reported again.
                        if (pendingView == view && pendingPosition == position) {
                            processPendingDismisses();
                        }
                    }
                });
    }

    /**
     * Brings the pending row, if any, back to its place; onTakenBack follows.
     */
    protected void takeBackPending() {
        View view = pendingView;
        // Cleared before the slide back, so the end listener of a running slide out finds nothing
        // to commit.
        pendingPosition = RecyclerView.NO_POSITION;
        pendingView = null;
        if (view != null) {
            slideBack(view);
        }
        onTakenBack();
    }

    /**
     * Whether a swiped row is dismissed for good once it has slid out, instead of waiting.
     */
    protected boolean isFinalWhenOut() {
        // By default a swiped row waits; subclasses return true to have it reported when its slide
        // ends.
        return false;
    }

    /**
     * Each touch that starts on the list, before anything else is done with it.
     */
    protected void onTouchDown(MotionEvent event) {
    }

    /**
     * A pending dismissal was taken back.
     */
    protected void onTakenBack() {
        // A subclass that overrides this without calling it stops onReset from following a
        // take-back.
        callbacks.onReset();
    }
}
