package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user swipe rows of a list away, left or right. A row swiped past half the list's width
 * (or flung) slides out; once it is out it is a pending dismissal, and when no other row is still
 * sliding out every pending row is reported through onDismiss, highest position first, then
 * onDismissFinished. Set it as the list's touch listener and add {@link #getScrollListener()} as a
 * scroll listener, so that no swipe starts while the list scrolls.
 */
public class SwipeDismissTouchListener<T extends SwipeViewHolder> implements View.OnTouchListener {

    public interface Callbacks<T> {
        /** Whether the row at the position may be swiped away. */
        boolean canDismiss(int position);

        /** The row is out and is about to be reported through onDismiss. */
        void onPendingDismiss(T view, int position);

        /** The row at the position is to be removed from the data. */
        void onDismiss(T view, int position);

        /** Every pending row has been reported. */
        void onDismissFinished();
    }

    private final T target;
    private final Callbacks<T> callbacks;

    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    private float downX;
    private float downY;
    private boolean swiping;
    private int swipingSlop;
    private VelocityTracker velocityTracker;
    private int downPosition = RecyclerView.NO_POSITION;
    private View downView;
    private boolean paused;

    /** Rows still sliding out. */
    private int dismissAnimationCount = 0;
    private final List<Integer> dismissingPositions = new ArrayList<Integer>();
    private final List<PendingDismiss> slidingRows = new ArrayList<PendingDismiss>();
    private final List<PendingDismiss> pendingDismisses = new ArrayList<PendingDismiss>();

    private static class PendingDismiss implements Comparable<PendingDismiss> {
        final int position;
        final View view;

        PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(PendingDismiss other) {
            // Highest position first, so earlier removals do not shift later ones.
            return other.position - position;
        }
    }

    public SwipeDismissTouchListener(T target, Callbacks<T> callbacks) {
        this.target = target;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(target.getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = target.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Pauses swiping while the list is dragged or flung.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                paused = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        };
    }

    /**
     * True while the row at the position slides out or waits to be reported.
     */
    public boolean isDismissing(int position) {
        return dismissingPositions.contains(position);
    }

    public boolean hasPendingDismissals() {
        return !pendingDismisses.isEmpty();
    }

    /**
     * Reports every row that is out now, without waiting for the others still sliding.
     */
    public void commitPendingDismissals() {
        if (pendingDismisses.isEmpty()) {
            return;
        }
        List<PendingDismiss> dismisses = new ArrayList<PendingDismiss>(pendingDismisses);
        pendingDismisses.clear();
        Collections.sort(dismisses);
        for (PendingDismiss dismiss : dismisses) {
            dismissingPositions.remove(Integer.valueOf(dismiss.position));
            callbacks.onDismiss(target, dismiss.position);
            // The row view is recycled by the list, so it is put back as it was.
            resetView(dismiss.view);
        }
        callbacks.onDismissFinished();
    }

    /**
     * Puts back every row that is out or sliding out; none of them is reported.
     */
    public void cancelPendingDismissals() {
        // Cleared first: stopping a slide ends its animation, which must then find nothing to
        // report.
        List<PendingDismiss> rows = new ArrayList<PendingDismiss>(slidingRows);
        rows.addAll(pendingDismisses);
        slidingRows.clear();
        pendingDismisses.clear();
        dismissingPositions.clear();
        dismissAnimationCount = 0;
        for (PendingDismiss row : rows) {
            resetView(row.view);
        }
    }

    private static void resetView(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setTranslationX(0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int width = target.getWidth();
        if (width < 2) {
            width = view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                View child = target.findChildViewUnder(event.getX(), event.getY());
                if (child != null) {
                    int position = target.getPosition(child);
                    if (position != RecyclerView.NO_POSITION && !isDismissing(position)
                            && callbacks.canDismiss(position)) {
                        downView = child;
                        downPosition = position;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                }
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (downView != null && swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                resetGesture();
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                if (Math.abs(deltaX) > width / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // A fling counts only in the direction the row was dragged.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityX > 0;
                }
                if (dismiss && downPosition != RecyclerView.NO_POSITION) {
                    final View dismissView = downView;
                    final int dismissPosition = downPosition;
                    ++dismissAnimationCount;
                    dismissingPositions.add(dismissPosition);
                    final PendingDismiss slidingRow = new PendingDismiss(dismissPosition, dismissView);
                    slidingRows.add(slidingRow);
                    dismissView.animate()
                            .translationX(dismissRight ? width : -width)
                            .alpha(0)
                            .setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dismissView.animate().setListener(null);
                                    onRowOut(slidingRow);
                                }
                            });
                } else if (downView != null) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                resetGesture();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    target.claimGesture(event);
                }
                if (swiping) {
                    downView.setTranslationX(deltaX - swipingSlop);
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private void resetGesture() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = RecyclerView.NO_POSITION;
        swiping = false;
    }

    /**
     * A row is out: it waits until no other row is sliding, then all are reported together.
     */
    private void onRowOut(PendingDismiss row) {
        // A cancel while the row was sliding has already put everything back.
        if (!slidingRows.remove(row)) {
            return;
        }
        pendingDismisses.add(row);
        callbacks.onPendingDismiss(target, row.position);
        --dismissAnimationCount;
        if (dismissAnimationCount <= 0) {
            dismissAnimationCount = 0;
            commitPendingDismissals();
        }
    }
}
