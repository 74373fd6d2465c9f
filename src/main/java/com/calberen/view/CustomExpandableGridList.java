/*
 * Lays out every item of one adapter as real child views in rows of cells, with an optional header
 * on top and a more button below when rows are held back. Every setter, both setAdapter methods
 * and each adapter data change lead to refresh. refresh throws away all children and rebuilds the
 * header, rows and button from scratch, so views are never recycled. The expanded flag is the only
 * state carried from one rebuild to the next; only the arrow buttons and collapse change it.
 * ListAdapter and GridAdapter are alternatives: detachAdapters clears both before either is set,
 * so at most one is held at a time.
 */
package com.calberen.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid or list that lays out every item of its adapter as plain child views, so it takes its full
 * height inside a scroll view or as a list header. Only the first numDefaultRows rows show until
 * the "more" button expands it; numDefaultRows of zero or less shows all rows and no button.
 * It takes a ListAdapter (BaseAdapter, ArrayAdapter, ExpandableGridAdapter with its header) or a
 * GridAdapter, a RecyclerView adapter whose holders are created and bound once per position.
 */
public class CustomExpandableGridList extends LinearLayout {

    public enum GridStyle {
        /** numColumns items per row */
        GRID,
        /** one item per row */
        LIST
    }

    public enum MoreButtonStyle {
        /** the adapter's MoreButtonProvider view; a click only goes to the view-more listener */
        CUSTOM_MORE_BTN,
        /** an arrow that expands and collapses the rows */
        OPEN_CLOSE_ICON,
        /** an arrow that only expands; it goes away once the rows are open */
        OPEN_ONLY_ICON
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    public interface OnViewMoreClickListener {
        /**
         * shouldExpand is true when the click opens the rows, false when it closes them. For
         * CUSTOM_MORE_BTN it is true, since that button only ever offers more.
         */
        void onViewMoreClick(boolean shouldExpand);
    }

    /**
     * An adapter that supplies the view of the "more" button for CUSTOM_MORE_BTN.
     */
    public interface MoreButtonProvider {
        View createMoreButtonView(ViewGroup parent);
    }

    /**
     * A list adapter that may put a header view above the items; null means no header.
     */
    public static abstract class ExpandableGridAdapter extends android.widget.BaseAdapter {
        public View getHeaderView(LayoutInflater inflater, ViewGroup parentView) {
            return null;
        }
    }

    /**
     * A RecyclerView adapter that can also fill this grid. getItem gives the object handed to the
     * item click listener.
     */
    public static abstract class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract Object getItem(int position);
    }

    private GridStyle style = GridStyle.LIST;
    private MoreButtonStyle moreBtnStyle = MoreButtonStyle.OPEN_CLOSE_ICON;
    private int numColumns = 1;
    /**
     * -1 means no limit until setNumDefaultRows gives a positive count.
     */
    private int numDefaultRows = -1;
    private int itemPaddingResId = 0;
    private int itemBackgroundResId = 0;
    /**
     * Survives refresh and adapter changes; only an arrow click and collapse change it.
     */
    private boolean expanded = false;

    private ListAdapter adapter;
    private GridAdapter gridAdapter;
    private View headerView;
    /**
     * Tells a setHeaderView(null) call, which hides the adapter's header, apart from never having
     * called setHeaderView.
     */
    private boolean headerViewSet = false;

    private OnItemClickListener onItemClickListener;
    private OnViewMoreClickListener viewMoreClickListener;

    /** The adapter's view for each position, as built by the last refresh. */
    private final List<View> itemViews = new ArrayList<View>();

    /**
     * Any change in a ListAdapter, including invalidation, rebuilds every row.
     */
    private final DataSetObserver listObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    /**
     * Range events carry positions, but each one is handled by a full rebuild, so the positions go
     * unused.
     */
    private final RecyclerView.AdapterDataObserver gridObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    public CustomExpandableGridList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomExpandableGridList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CustomExpandableGridList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setStyle(GridStyle style) {
        this.style = style;
        refresh();
    }

    public void setMoreBtnStyle(MoreButtonStyle moreBtnStyle) {
        this.moreBtnStyle = moreBtnStyle;
        refresh();
    }

    public void setNumColumns(int numColumns) {
        // Values below one become one, so the row arithmetic in refresh never divides by zero.
        this.numColumns = Math.max(1, numColumns);
        refresh();
    }

    /**
     * Rows shown before the list is expanded; zero or less shows every row.
     */
    public void setNumDefaultRows(int numDefaultRows) {
        this.numDefaultRows = numDefaultRows;
        refresh();
    }

    /**
     * Padding around each item, as a dimension resource id.
     */
    public void setItemPadding(int dimenResId) {
        this.itemPaddingResId = dimenResId;
        refresh();
    }

    /**
     * Background of each item cell, as a drawable resource id (for example the theme's
     * selectableItemBackground).
     */
    public void setItemBackgroundResId(int itemBackgroundResId) {
        this.itemBackgroundResId = itemBackgroundResId;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        refresh();
    }

    public void setViewMoreClickListener(OnViewMoreClickListener viewMoreClickListener) {
        // There is no rebuild here because the listener is only read when a button is clicked.
        this.viewMoreClickListener = viewMoreClickListener;
    }

    /**
     * A view shown above the items in place of the adapter's own header; null shows none.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.headerViewSet = true;
        refresh();
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from and drops both kinds of adapter, so a ListAdapter replaces a
        // GridAdapter and the reverse.
        detachAdapters();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(listObserver);
        }
        refresh();
    }

    public void setAdapter(GridAdapter gridAdapter) {
        detachAdapters();
        this.gridAdapter = gridAdapter;
        if (gridAdapter != null) {
            gridAdapter.registerAdapterDataObserver(gridObserver);
        }
        refresh();
    }

    /**
     * The adapter's view for the position, or null when that position is not laid out.
     */
    public View getItemView(int position) {
        // Indices match positions because refresh adds views in position order from zero. Items in
        // hidden rows are absent, so a position past the shown rows gives null. An entry can
        // itself be null when a GridAdapter created no holder.
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    /**
     * Closes the rows back to numDefaultRows.
     */
    public void collapse() {
        // Does nothing when already collapsed, which avoids a needless rebuild.
        if (expanded) {
            expanded = false;
            refresh();
        }
    }

    /**
     * Lets go of the adapter and removes every view.
     */
    public void release() {
        // Settings and listeners are kept, so a later setAdapter builds the same layout again.
        detachAdapters();
        itemViews.clear();
        removeAllViews();
    }

    private void detachAdapters() {
        if (adapter != null) {
            // The catch covers the platform's exception for an observer that is not registered.
            try {
                adapter.unregisterDataSetObserver(listObserver);
            } catch (IllegalStateException e) {
                // was not registered
            }
            adapter = null;
        }
        if (gridAdapter != null) {
            try {
                gridAdapter.unregisterAdapterDataObserver(gridObserver);
            } catch (IllegalStateException e) {
                // was not registered
            }
            gridAdapter = null;
        }
    }

    private int getCount() {
        if (adapter != null) {
            return adapter.getCount();
        } else if (gridAdapter != null) {
            return gridAdapter.getItemCount();
        }
        return 0;
    }

    private Object getItem(int position) {
        if (adapter != null) {
            return adapter.getItem(position);
        } else if (gridAdapter != null) {
            return gridAdapter.getItem(position);
        }
        return null;
    }

    private View createItemView(int position, ViewGroup cell) {
        if (adapter != null) {
            // No convertView is passed, so each position gets a fresh view from the adapter.
            return adapter.getView(position, null, cell);
        }
        // A holder is created and bound for every position on each refresh and is never reused.
        // The view type chosen for the position is passed on.
        RecyclerView.ViewHolder holder = gridAdapter.onCreateViewHolder(cell, gridAdapter.getItemViewType(position));
        if (holder == null) {
            return null;
        }
        gridAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Builds the rows again from the adapter and the current settings.
     */
    public void refresh() {
        // Everything is cleared first, even when no adapter is set, so a released or empty grid
        // shows nothing.
        itemViews.clear();
        removeAllViews();
        if (adapter == null && gridAdapter == null) {
            return;
        }

        // A header given through setHeaderView wins even when it is null. Only without one is an
        // ExpandableGridAdapter asked for its own header.
        View header = headerViewSet ? headerView
                : (adapter instanceof ExpandableGridAdapter
                ? ((ExpandableGridAdapter) adapter).getHeaderView(LayoutInflater.from(getContext()), this) : null);
        if (header != null) {
            // A view may have only one parent, and addView refuses a view that is still held
            // elsewhere. This view's own children were already removed above.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header);
        }

        int count = getCount();
        int columns = style == GridStyle.GRID ? numColumns : 1;
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int totalRows = (count + columns - 1) / columns;
        // With numDefaultRows 2, those 3 rows are limited, so 2 rows showing 6 items appear until
        // the list is expanded. A limit equal to or above the row count shows every row and no
        // button.
        boolean limited = numDefaultRows > 0 && totalRows > numDefaultRows;
        int shownRows = limited && !expanded ? numDefaultRows : totalRows;
        int itemPadding = itemPaddingResId != 0 ? getResources().getDimensionPixelSize(itemPaddingResId) : 0;

        for (int row = 0; row < shownRows; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            // Several columns share the row by weight: each cell gets width 0 and weight 1 out of
            // a sum of columns, so all cells are equally wide.
            if (columns > 1) {
                rowLayout.setWeightSum(columns);
            }
            for (int column = 0; column < columns; column++) {
                // Row-major order: with 3 columns, row 1 column 2 is position 5.
                final int position = row * columns + column;
                FrameLayout cell = new FrameLayout(getContext());
                LinearLayout.LayoutParams cellParams = columns > 1
                        ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLayout.addView(cell, cellParams);
                if (position >= count) {
                    // empty cell that keeps the last row's columns aligned
                    continue;
                }
                // Padding, background and the click listener go only on filled cells, so the empty
                // cells at the end stay blank and unclickable.
                cell.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
                if (itemBackgroundResId != 0) {
                    cell.setBackgroundResource(itemBackgroundResId);
                }
                View itemView = createItemView(position, cell);
                // Added even when null, so itemViews stays indexed by position.
                itemViews.add(itemView);
                if (itemView != null) {
                    cell.addView(itemView);
                }
                if (onItemClickListener != null) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is looked up at click time, so it reflects the adapter at
                            // that moment.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position, getItem(position));
                            }
                        }
                    });
                }
            }
            addView(rowLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // The button stays while expanded, so OPEN_CLOSE_ICON can close the rows again.
        if (limited) {
            addMoreButton();
        }
    }

    private void addMoreButton() {
        View moreButton = null;
        // If the adapter is not a MoreButtonProvider, or it returns null, no button is added. A
        // click leaves expanded as it is; only the listener hears of it.
        if (moreBtnStyle == MoreButtonStyle.CUSTOM_MORE_BTN) {
            Object provider = adapter != null ? adapter : gridAdapter;
            if (provider instanceof MoreButtonProvider) {
                moreButton = ((MoreButtonProvider) provider).createMoreButtonView(this);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewMoreClickListener != null) {
                            viewMoreClickListener.onViewMoreClick(true);
                        }
                    }
                });
            }
        } else if (moreBtnStyle == MoreButtonStyle.OPEN_CLOSE_ICON || !expanded) {
            // Reached for OPEN_CLOSE_ICON every time, but for OPEN_ONLY_ICON only while collapsed,
            // so that arrow is gone after the rebuild that opens the rows.
            ImageView arrow = new ImageView(getContext());
            arrow.setImageResource(expanded ? R.drawable.ic_action_up_arrow : R.drawable.ic_action_down_arrow);
            int padding = getResources().getDimensionPixelSize(R.dimen.medium_margin);
            arrow.setPadding(padding, padding, padding, padding);
            arrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // refresh runs before the listener is told, so the listener sees the rebuilt
                    // rows. The rebuild also replaces the arrow that was clicked.
                    boolean shouldExpand = !expanded;
                    expanded = shouldExpand;
                    refresh();
                    if (viewMoreClickListener != null) {
                        viewMoreClickListener.onViewMoreClick(shouldExpand);
                    }
                }
            });
            moreButton = arrow;
        }
        if (moreButton != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The button sits centred under the rows at its own size.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(moreButton, params);
        }
    }
}
