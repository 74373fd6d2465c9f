package selection;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets one row of a list at a time be selected for removal. A row dragged sideways past half the
 * list's width, flung, or passed to select(position) slides out and becomes the selection. A tap
 * on its empty place, or reset(), brings it back; a touch on another row or a scroll removes it
 * for good. Set it as the list's OnTouchListener and add getScrollListener() to the list.
 */
public class SelectionManager<T extends RecyclerTarget> implements View.OnTouchListener {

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

    private final T target;
    private final SelectionCallback<T> callback;

    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * True while the list is being scrolled, so that no swipe starts then.
     */
    private boolean paused;

    // The gesture in progress
    private float downX;
    private float downY;
    private View downView;
    private int downPosition = RecyclerView.NO_POSITION;
    private VelocityTracker velocityTracker;
    private boolean swiping;
    private int swipingSlop;
    private boolean tapOnSelected;

    // The selection, at most one row
    private int selectedPosition = RecyclerView.NO_POSITION;
    private View selectedView;

    public SelectionManager(T target, SelectionCallback<T> callback) {
        this.target = target;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(target.getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = target.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Pauses swiping while the list scrolls; the selection is removed when a scroll starts,
     * because its row may be reused for another item.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                paused = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (paused) {
                    removeSelected();
                }
            }
        };
    }

    public boolean isActive() {
        return selectedPosition != RecyclerView.NO_POSITION;
    }

    public boolean isSelected(int pos) {
        return selectedPosition != RecyclerView.NO_POSITION && selectedPosition == pos;
    }

    /**
     * Selects the row at the position as a swipe would. An earlier selection is removed first.
     * A position outside the list, a row that cannot be selected, or the row already selected
     * changes nothing.
     */
    public void select(int pos) {
        if (pos < 0 || pos >= target.getItemCount() || isSelected(pos) || !callback.canSelect(pos)) {
            return;
        }
        if (isActive()) {
            int removed = selectedPosition;
            removeSelected();
            // The position was taken before the earlier row went.
            if (removed < pos) {
                pos--;
            }
        }
        slideOut(target.findViewForPosition(pos), pos, true);
    }

    /**
     * Takes the selection back, if there is one, and puts its row in its place again.
     */
    public void reset() {
        if (!isActive()) {
            return;
        }
        View view = selectedView;
        selectedPosition = RecyclerView.NO_POSITION;
        selectedView = null;
        if (view != null) {
            view.animate().cancel();
            view.setTranslationX(0);
            view.setAlpha(1);
        }
        callback.onUpdate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int width = target.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                if (isActive()) {
                    if (selectedView != null && target.isInPlaceOf(selectedView, event.getY())) {
                        // A tap on the empty place takes the selection back; see ACTION_UP.
                        tapOnSelected = true;
                        downX = event.getX();
                        downY = event.getY();
                        return false;
                    }
                    removeSelected();
                }
                View child = target.findChildViewUnder(event.getX(), event.getY());
                if (child != null) {
                    int position = target.getPosition(child);
                    if (position != RecyclerView.NO_POSITION && callback.canSelect(position)) {
                        downX = event.getX();
                        downY = event.getY();
                        downView = child;
                        downPosition = position;
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                }
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (tapOnSelected) {
                    if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                        tapOnSelected = false;
                    }
                    break;
                }
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    target.claimGesture(event);
                }
                if (swiping) {
                    downView.setTranslationX(deltaX - swipingSlop);
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / Math.max(width, 1))));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (tapOnSelected) {
                    tapOnSelected = false;
                    reset();
                    // The tap is used up here, so the list does not also treat it as a row click.
                    target.claimGesture(event);
                    return true;
                }
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean selected = false;
                boolean toRight = false;
                if (Math.abs(deltaX) > width / 2 && swiping) {
                    selected = true;
                    toRight = deltaX > 0;
                } else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // A fling counts only in the direction the row was dragged.
                    selected = (velocityX < 0) == (deltaX < 0);
                    toRight = velocityX > 0;
                }
                boolean wasSwiping = swiping;
                if (selected) {
                    slideOut(downView, downPosition, toRight);
                } else if (swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                }
                clearGesture();
                return wasSwiping;
            }

            case MotionEvent.ACTION_CANCEL: {
                tapOnSelected = false;
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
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
        swiping = false;
    }

    /**
     * Makes the row the selection and slides it out. A row that is not on screen is selected
     * without a slide.
     */
    private void slideOut(View view, int position, boolean toRight) {
        selectedPosition = position;
        selectedView = view;
        if (view != null) {
            int width = target.getWidth();
            view.animate().translationX(toRight ? width : -width).alpha(0).setDuration(animationTime).setListener(null);
        }
        callback.onSelect(target, position);
    }

    /**
     * Removes the selected row for good, if there is one.
     */
    private void removeSelected() {
        if (!isActive()) {
            return;
        }
        int position = selectedPosition;
        View view = selectedView;
        selectedPosition = RecyclerView.NO_POSITION;
        selectedView = null;
        if (view != null) {
            view.animate().cancel();
            view.setTranslationX(0);
            view.setAlpha(1);
        }
        callback.onRemove(target, position);
    }
}
