/*
 * Sort-option dialog that either publishes the chosen sort on the app bus or applies it to the
 * host's search filter and opens the results screen. Options come from newInstance when
 * publishing, or otherwise from every value in FragmentCache.fragments, and are sorted by rank in
 * onCreate before the adapter is built over the same list. The list click handler uses the clicked
 * row position to index sortOptions, so the adapter and the list must share that order.
 */
package com.calberen.fragment.finder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.event.AppBus;
import com.calberen.event.search.SortingChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ads.FragmentCache;

import finder.FilterHost;

import sort.SortOption;

import adapter.SortFieldsAdapter;

public class FinderSortFragment extends DialogFragment {

    private ArrayList<SortOption> sortOptions;

    /**
     * Set only when the hosting activity implements FilterHost; the non-publishing click path
     * dereferences it.
     */
    protected FilterHost callback;

    private SortFieldsAdapter adapter;

    @InjectView(R.id.sortBy_lv)
    ListView sortByListView;

    /**
     * Analytics category for the non-publishing path, supplied through setEventCategory; null if
     * never set.
     */
    String eventCategory;

    String eventLabel;

    /**
     * True only for instances built by newInstance; an instance created otherwise reads its
     * options from FragmentCache and applies them to the host filter.
     */
    boolean publishOnly = false;

    public static FinderSortFragment newInstance(ArrayList<SortOption> sortOptions, String eventLabel) {
        FinderSortFragment finderSortFragment = new FinderSortFragment();
        finderSortFragment.publishOnly = true;
        finderSortFragment.sortOptions = sortOptions;
        finderSortFragment.eventLabel = eventLabel;
        return finderSortFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the list from the cache each time onCreate runs, so the options shown reflect
        // the cache at that moment.
        if (!publishOnly) {
            sortOptions = new ArrayList<>();
            sortOptions.addAll(FragmentCache.fragments.values());
        }

        if (sortOptions != null){
            // Ascending rank order: ranks 3, 1, 2 are shown as 1, 2, 3.
            Collections.sort(sortOptions, new Comparator<SortOption>() {
                @Override
                public int compare(SortOption o1, SortOption o2) {
                    return o1.rank - o2.rank;
                }
            });
        }

        // The adapter receives the sorted list itself, so row i matches sortOptions.get(i) in the
        // click handler.
        adapter = new SortFieldsAdapter(getActivity(), R.layout.sort_by_list_item, sortOptions);
        if (getActivity() instanceof FilterHost) {
            callback = (FilterHost) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sort_dialog_fragment, container, false);

        getDialog().setTitle("Sort By");
        ButterKnife.inject(this, rootView);

        sortByListView.setAdapter(adapter);
        sortByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                SortOption sortOption = sortOptions.get(i);

                if (publishOnly) {
                    // Publishing mode leaves the search filter alone and lets subscribers react to
                    // the label, field and order.
                    AppBus.getInstance().post(new SortingChangedEvent(eventLabel, sortOption.sortBy, sortOption.sortOrder));
                } else {
                    try{
                        // Analytics failures are swallowed so they never stop the sort from being
                        // applied.
                        AnalyticsHelper.sendEvent("sort", eventCategory, sortOption.sortLabel, 1L);
                    } catch (Exception e){
                        //ignore
                    }

                    callback.getSearchFilter().sortBy = sortOption.sortBy;
                    callback.getSearchFilter().sortType = sortOption.sortOrder;
                    // A new sort restarts paging, so results load from the first page.
                    callback.getSearchFilter().pageIndex = 0;
                    Intent intent = new Intent(getActivity(), FinderResultsActivity.class);
                    startActivity(intent);
                    dismiss();

                    onSelectionDone();
                }

                dismiss();
            }
        });
        return rootView;
    }

    private void onSelectionDone(){

    }

    public void setEventCategory(String eventCategory){
        this.eventCategory = eventCategory;
    }

}
