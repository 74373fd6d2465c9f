/*
 * Runs the filter screen for a search. onCreateView sets up the action bar and the host's search
 * chrome, then puts a FilterListFragment in a child container with this fragment as its callbacks.
 * A filter item click starts a FilterLoadTask for the host's filter group, guarded by
 * filterRequested; the matching SearchFiltersRefreshEvent from the app bus clears the guard and
 * rebuilds the list. Applying starts a CatalogResultsTask, posts SearchFiltersAppliedEvent and
 * pops back to results. Clearing copies the selections of a fresh SearchFilter into the host's
 * group, and category events either replace that group or clear it.
 */
package com.calberen.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.catalog.filter.FilterItem;
import app.catalog.filter.SearchFilter;
import app.event.bus.Subscribe;
import app.filter.FilterDetailFragment;
import app.host.SearchFilterView;
import app.task.CatalogResultsTask;
import app.task.FilterLoadTask;
import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListFragment;
import com.calberen.event.AppBus;
import com.calberen.event.search.AllCategoriesFilterSelected;
import com.calberen.event.search.CategoryFilterSelectedEvent;
import com.calberen.event.search.SearchFiltersAppliedEvent;
import com.calberen.event.search.SearchFiltersRefreshEvent;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;

import base.BaseFragment;

public class SearchFiltersListFragment extends BaseFragment implements FilterListFragment.FilterCallbacks {


    /**
     * Set in onCreateView only when the activity implements SearchFilterView. Nearly every method
     * here dereferences it, including bus handlers, so they depend on onCreateView having run in
     * such an activity.
     */
    SearchFilterView host;
    /**
     * While true, onFilterItemClicked starts no further loads. A matching refresh event sets it back
     * to false.
     */
    boolean filterRequested = false;

    @InjectView(R.id.filterLoading)
    LinearLayout filterLoading;

    public static SearchFiltersListFragment newInstance() {
        return new SearchFiltersListFragment();
    }

    @Optional
    @OnClick(R.id.filterApplyBtn)
    public void applyFilter() {
        applyFilters(false);
    }

    /**
     * skipListView is true only from refreshFilters, which keeps this screen open. applyFilter
     * passes false to return to the result view.
     */
    private void applyFilters(boolean skipListView) {
        // A failing analytics call is ignored so that it cannot stop the filters from being
        // applied.
        try {
            AnalyticsHelper.sendEvent("filter", host.getFilterGroup().categoryId + "", "Filter_applied", 1L);
        } catch (Exception e) {

        }
        // Sets the group's pageIndex to 0 before the results task is built from the group's URL.
        resetFilterCount();
        AnalyticsTracker.trackFilterApplied(host.getFilterGroup());
        new CatalogResultsTask(host.getFilterGroup().buildUrl(), host.getQueryText(), true).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        AppBus.getInstance().post(new SearchFiltersAppliedEvent(host.getQueryText()));

        if (!skipListView)
            showFilterListView();
    }

    private void showFilterListView() {
        ((NMobFragmentActivity) getActivity()).appToolbar.setNavigationIcon(R.drawable.ic_back_material);
        ((NMobFragmentActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        host.getResultCountView().setVisibility(View.VISIBLE);
        host.getSearchBox().setVisibility(View.GONE);
        host.getSearchBox().setEnabled(false);
        host.getContainerView().setVisibility(View.VISIBLE);
        // The back stack is popped only when it has entries. popBackStackImmediate runs the pop
        // before returning.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();

        }
    }

    @Optional
    @OnClick(R.id.filterCancelBtn)
    public void clearAllFilter() {
        // The new group carries over only the category and query text. refreshSelectedState then
        // computes its selections, which are copied one by one into the host's group.
        SearchFilter group = new SearchFilter();
        group.searchEnabled = true;
        group.categoryName = host.getFilterGroup().categoryName;
        group.categoryId = host.getFilterGroup().categoryId;
        group.searchText = host.getQueryText();
        // An exception anywhere in this block, for example from an empty getFilterValues() at
        // get(0), ends it without notice, and assignments already made stay in place.
        try {
            group.refreshSelectedState();
            host.getFilterGroup().selectedBrandIds = group.selectedBrandIds;
            host.getFilterGroup().selectedTermFilters = group.selectedTermFilters;
            host.getFilterGroup().selectedRangeFilters = group.selectedRangeFilters;
            host.getFilterGroup().topFilters = group.topFilters;
            resetFilterCount();
            AnalyticsTracker.trackFilterApplied(host.getFilterGroup());
            // Unlike onFilterItemClicked, this load neither sets filterRequested nor shows
            // filterLoading.
            new FilterLoadTask(host.getFilterGroup().buildUrl(), ((FilterItem) host.getFilterValues().get(0)).getId(), host.getQueryText(), (NMobFragmentActivity) getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so bus events reach this fragment from onCreate
        // until onDestroy, including while it has no view.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_clear, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The listener goes on the menu item's whole action view, so tapping anywhere on it clears
        // all filters.
        final View menuView = menu.findItem(R.id.menu_clear_all).getActionView();
        TextView clearAllTextView = (TextView) menuView.findViewById(R.id.clear_all_tv);
        clearAllTextView.setTypeface(FontUtils.getRobotoMediumFont());

        menuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearAllFilter();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_filters_list, container, false);
        ButterKnife.inject(this, view);
        if (getActivity() instanceof SearchFilterView) {
            host = (SearchFilterView) getActivity();
        }
        ((NMobFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.activity_filter);
        ((NMobFragmentActivity) getActivity()).appToolbar.setNavigationIcon(R.drawable.search_cross);
        ((NMobFragmentActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        host.getSearchBox().setEnabled(false);
        host.getContainerView().setVisibility(View.GONE);

        // Without this call, onCreateOptionsMenu would not run and the clear-all menu would not
        // appear.
        setHasOptionsMenu(true);

        loadFilterList();

        return view;

    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private void loadFilterList() {
        FilterListFragment filterListFragment = new FilterListFragment();
        filterListFragment.setCallbacks(this);
        // replace swaps in a fresh list fragment each time, for example after a refresh event,
        // instead of stacking copies. commit is asynchronous.
        getChildFragmentManager().beginTransaction().replace(R.id.filter_list_container, filterListFragment).commit();
    }

    private void showFilterDetail(Bundle bundle) {
        Fragment detailFragment = new FilterDetailFragment();
        detailFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.filter_detail_container, detailFragment).commit();
    }


    @Override
    public void onFilterItemClicked(String s) {
        // Loads only when a group exists, it has unsynced changes, and no requested load is still
        // pending.
        if (host.getFilterGroup() != null && host.getFilterGroup().hasUnsyncedChanges() && !filterRequested) {

            if (filterLoading != null) {
                filterLoading.setVisibility(View.VISIBLE);
            }
            filterRequested = true;
            resetFilterCount();
            // Uses the id of the first entry in the host's filter values, cast to FilterItem, as
            // the item to load.
            new FilterLoadTask(host.getFilterGroup().buildUrl(), ((FilterItem) host.getFilterValues().get(0)).getId(), host.getQueryText(), (NMobFragmentActivity) getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

        }
    }

    @Override
    public void onFilterItemSelected(String itemId) {
        Bundle args = new Bundle();
        args.putString("item_id", itemId);
        showFilterDetail(args);
    }

    public void refreshFilters() {
        // Recomputes the host group's selected state, then applies it while staying on this
        // screen.
        host.getFilterGroup().refreshSelectedState();
        applyFilters(true);
    }

    @Subscribe
    public void onCategorySelected(CategoryFilterSelectedEvent categoryFilterSelectedEvent) {
        // Only events for the current query count; an event with a null search string is dropped.
        if (categoryFilterSelectedEvent != null && categoryFilterSelectedEvent.getSearchString() != null
                && categoryFilterSelectedEvent.getSearchString().equals(host.getQueryText())) {
            if (categoryFilterSelectedEvent.getCategoryFilter() != null) {

                // A category id of -1 takes the else branch, which clears filters and posts
                // AllCategoriesFilterSelected. Any other id builds a new group for that category.
                if (categoryFilterSelectedEvent.getCategoryFilter().getCategoryId() != -1L) {
                    SearchFilter group = new SearchFilter();
                    group.searchEnabled = true;
                    group.categoryName = categoryFilterSelectedEvent.getCategoryFilter().getCategoryName();
                    group.categoryId = (int) categoryFilterSelectedEvent.getCategoryFilter().getCategoryId();
                    group.searchText = host.getQueryText();
                    // The new group replaces the host's group, so selections made under the
                    // previous category are dropped.
                    host.setFilterGroup(group);
                    new FilterLoadTask(host.getFilterGroup().buildUrl(), ((FilterItem) host.getFilterValues().get(0)).getId(), host.getQueryText(), (NMobFragmentActivity) getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);


                } else {
                    host.clearFilters();
                    host.setFilterGroup(null);
                    AppBus.getInstance().post(new AllCategoriesFilterSelected(categoryFilterSelectedEvent.getSearchString(), categoryFilterSelectedEvent.getCategoryFilter()));

                    showFilterListView();

                }
            }

        }
    }

    @Subscribe
    public void onSearchFiltersRefreshed(SearchFiltersRefreshEvent searchFiltersRefreshEvent) {
        // Needs a matching query, an attached activity and a non-null response. Otherwise
        // filterRequested stays true and further item clicks load nothing.
        if (searchFiltersRefreshEvent != null && host.getQueryText() != null && host.getQueryText().equals(searchFiltersRefreshEvent.getSearchString())
                && getActivity() != null && searchFiltersRefreshEvent.getSearchFiltersRefreshResponse() != null) {
            filterRequested = false;
            if (filterLoading != null) {
                filterLoading.setVisibility(View.GONE);
            }
            loadFilterList();
        }
    }

    private void resetFilterCount() {
        // Assumes the host has a filter group; a null group makes this throw.
        host.getFilterGroup().pageIndex = 0;
    }
}
