/*
 * RecyclerView item decoration that reserves space for and draws a divider drawable after feed
 * items. getItemOffsets reserves space only while dividerEnabled is set, which is off by default.
 * onDraw does not check that flag and always draws below each visible child across the list's
 * padded width. Both skip position 0 when skipFirstItem is set and skip excluded positions, but
 * their last-item rules use different flags. The setters are read on each layout or draw pass, so
 * changes show after the list relays out or redraws.
 */
package app.ui.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;

import java.util.ArrayList;
import java.util.List;

public class FeedDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * On by default, so adapter position 0 gets neither offset nor bar.
     */
    private boolean skipFirstItem = true;
    /**
     * Adapter positions with no offset and no bar; excludePosition keeps entries unique.
     */
    private List<Integer> excludedPositions = new ArrayList<>();
    private boolean dividerEnabled = false;
    /**
     * True reserves space below each item, false reserves space to the right.
     */
    private boolean verticalOrientation = true;

    /**
     * Adds top space above adapter position 0, vertical only.
     */
    private boolean topDividerEnabled = false;
    /**
     * Read only by onDraw: when false, the last adapter item gets no bar.
     */
    private boolean bottomDividerEnabled = true;
    /**
     * Read only by getItemOffsets: when true, the last item gets a larger bottom offset.
     */
    private boolean lastItemDividerEnabled = false;

    /**
     * When positive, replaces the divider height as the first item's top offset.
     */
    private int topExtra = 0;
    /**
     * When positive, replaces the second divider height in the last item's bottom offset.
     */
    private int bottomExtra = 0;

    private boolean leftInsetEnabled = false;
    /**
     * Pixels added to the bars' left edge, used only while leftInsetEnabled is true.
     */
    private int leftInset = 0;


    public FeedDividerDecoration(Resources res) {
        divider = res.getDrawable(R.drawable.feed_divider);
    }

    public FeedDividerDecoration(Drawable divider) {
        this.divider = divider;
    }


    public void setSkipFirstItem(boolean skipFirstItem) {
        this.skipFirstItem = skipFirstItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (dividerEnabled) {
            if (skipFirstItem && parent.getChildAdapterPosition(view) == 0) {
                super.getItemOffsets(outRect, view, parent, state);
            } else if (excludedPositions.size() > 0 && excludedPositions.contains(parent.getChildAdapterPosition(view))) {
                super.getItemOffsets(outRect, view, parent, state);
            } else {
                if (verticalOrientation) {
                    outRect.bottom = divider.getIntrinsicHeight();
                } else {
                    outRect.right = divider.getIntrinsicWidth();
                }
            }
            // Applied after the bottom or right offset, so the first item can have both. Example:
            // with divider height 2, topExtra 0 gives top 2 and topExtra 16 gives top 16.
            if (topDividerEnabled && verticalOrientation && parent.getChildAdapterPosition(view) == 0)
                outRect.top = (topExtra > 0 ? topExtra : divider.getIntrinsicHeight());

            // Overrides any bottom set above, even for a skipped or excluded last item. Example:
            // with divider height 2, bottomExtra 0 gives 4 and bottomExtra 24 gives 26.
            if (lastItemDividerEnabled && verticalOrientation && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                outRect.bottom = divider.getIntrinsicHeight() + (bottomExtra > 0 ? bottomExtra : divider.getIntrinsicHeight());

        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bars span the list's padded width, shifted right by the inset when it is enabled.
        int left = parent.getPaddingLeft() + (leftInsetEnabled ? leftInset : 0);
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Mirrors the offset rules so no bar is drawn where no space was reserved.
            if (skipFirstItem && parent.getChildAdapterPosition(child) == 0) {
                continue;
            }

            if (excludedPositions.size() > 0 && excludedPositions.contains(parent.getChildAdapterPosition(child))) {
                continue;
            }

            if(!bottomDividerEnabled && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount()-1){
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The bar starts just below the child's bottom margin. Example: child bottom 300,
            // margin 8 and divider height 2 give a bar from 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void excludePosition(int position) {
        // Guards against duplicates so a single includePosition call fully re-enables a position.
        if (!excludedPositions.contains(position)) {
            excludedPositions.add(position);
        }
    }

    public void includePosition(int position) {
        if (excludedPositions.contains(position)) {
            // Casting to Integer selects List.remove(Object), removing the value rather than the
            // element at that index.
            excludedPositions.remove((Integer) position);
        }
    }

    public void clearExcludedPositions() {
        excludedPositions.clear();
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setVertical(boolean verticalOrientation) {
        this.verticalOrientation = verticalOrientation;
    }

    public void setTopDividerEnabled(boolean topDividerEnabled) {
        this.topDividerEnabled = topDividerEnabled;
    }

    public void setBottomDividerEnabled(boolean bottomDividerEnabled) {
        this.bottomDividerEnabled = bottomDividerEnabled;
    }

    public void setTopExtra(int topExtra) {
        this.topExtra = topExtra;
    }

    public void setBottomExtra(int bottomExtra) {
        this.bottomExtra = bottomExtra;
    }

    public void setLastItemDividerEnabled(boolean lastItemDividerEnabled) {
        this.lastItemDividerEnabled = lastItemDividerEnabled;
    }

    /**
     * With the inset enabled, bars start leftInset pixels further right.
     */
    public void setLeftInsetEnabled(boolean leftInsetEnabled) {
        this.leftInsetEnabled = leftInsetEnabled;
    }

    /**
     * Takes effect only while setLeftInsetEnabled(true) is in force.
     */
    public void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }
}
