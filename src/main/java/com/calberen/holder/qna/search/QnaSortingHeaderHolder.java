/*
 * Rebuilds a tab strip from the list of sort options on every bind, selecting each tab whose
 * option is marked selected, and hides the strip when there are no options. The listener is stored
 * apart and attached only after the tabs exist, so setSortTabListener must be called before bind
 * to take effect on that bind.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;

import com.calberen.R;
import com.calberen.response.qna.SortByOption;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import viewholder.BaseHolder;

/**
 * The sort row of a question list: one tab per sort option, the selected option's tab selected.
 * The listener gets the tab whose position is the option's index.
 */
public class QnaSortingHeaderHolder extends BaseHolder {

    private final TabLayout sortTabs;

    private TabLayout.OnTabSelectedListener sortTabListener;

    public QnaSortingHeaderHolder(View itemView) {
        super(itemView);
        sortTabs = (TabLayout) itemView.findViewById(R.id.qna_sort_tabs);
    }

    /**
     * Set before bind; bind attaches it once the tabs are built.
     */
    public void setSortTabListener(TabLayout.OnTabSelectedListener sortTabListener) {
        this.sortTabListener = sortTabListener;
    }

    public void bind(Context context, List<SortByOption> sortOptions) {
        // Detached while the tabs are rebuilt, so selecting the current option reports nothing.
        sortTabs.clearOnTabSelectedListeners();
        sortTabs.removeAllTabs();
        // A null or empty list leaves the strip hidden, with no tabs and no listener attached.
        if (sortOptions == null || sortOptions.isEmpty()) {
            sortTabs.setVisibility(View.GONE);
            return;
        }
        sortTabs.setVisibility(View.VISIBLE);
        for (SortByOption option : sortOptions) {
            // The second argument selects the tab as it is added; tab positions follow list order.
            sortTabs.addTab(sortTabs.newTab().setText(option.getSortLabel()), option.isSelected());
        }
        if (sortTabListener != null) {
            sortTabs.addOnTabSelectedListener(sortTabListener);
        }
    }
}
