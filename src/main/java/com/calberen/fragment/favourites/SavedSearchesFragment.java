/*
 * Shows the user's saved search filters in a swipe-to-dismiss list, or an empty state when there
 * are none. The list is loaded from SavedFilterManager and shared by reference with a
 * SavedSearchesAdapter. A committed swipe or a delete tap ends in removeSearch, which deletes the
 * stored filter, posts SavedFiltersChangedEvent and updates the rows and the count. Tapping a row
 * opens FinderResultsActivity for that filter. The fragment stays subscribed to the event bus from
 * onCreate to onDestroy, and it reloads on the change event while its activity is not resumed.
 */
package com.calberen.fragment.favourites;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import recycler.ItemClickTouchListener;
import recycler.RecyclerViewTarget;
import recycler.SwipeTouchHelper;

import app.event.bus.Subscribe;
import app.ui.decoration.FeedDividerDecoration;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.CloseMenuEvent;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import services.ServiceLocator;
import base.BaseFragment;
import savedfilters.SavedFilterManager;
import search.request.RequestSource;
import ui.listener.ItemClickListener;
import util.callback.ItemMoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SavedSearchesFragment extends BaseFragment implements SavedSearchesAdapter.ItemDeleteListener {
    /**
     * Passed to the adapter as the same object, so adapter.removeItem shrinks this list too. A new
     * list replaces it on every loadSearches.
     */
    ArrayList<SavedFilter> savedFilters;
    SavedSearchesAdapter adapter;

    @InjectView(R.id.lv_searches)
    RecyclerView lvSavedSearches;

    @InjectView(R.id.list_container)
    LinearLayout listContainer;

    @InjectView(R.id.rl_zero_searches)
    LinearLayout relativeLayoutZeroSearches;

    @InjectView(R.id.tv_searches_count)
    TextView tvCount;

    @InjectView(R.id.b_searches_go_home)
    Button bHome;

    @InjectView(R.id.tv_searhes_blank)
    TextView tvNothingFound;

    /**
     * Set only when the attached activity implements ItemMoveListener; it is told each new count.
     */
    private ItemMoveListener host = null;
    /**
     * Stays null until setupList runs, which happens only when there is at least one filter; hence
     * the null checks in updateCount, onDeleteClick and onStop.
     */
    SwipeTouchHelper<RecyclerViewTarget> swipeHelper;

    ItemClickTouchListener clickTouchListener = new ItemClickTouchListener(getActivity(), new ItemClickListener() {

        @Override
        public void onItemClick(View child, int childPosition) {

            // A row whose swipe is waiting to be committed does not open, so a half-dismissed
            // search cannot be launched.
            if (!swipeHelper.isPendingDismiss(childPosition)) {

                SavedFilter searchItem = savedFilters.get(childPosition);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = preferences.edit();
                // Both stored positions are reset to -1 before the results screen opens.
                editor.putInt("item_click_position", -1);
                editor.putInt("topFlSelItem", -1);
                editor.apply();
                Intent intentSearch = new Intent(getActivity(), FinderResultsActivity.class);
                intentSearch.putExtra("catalogServeReqName", searchItem.getFilterName());
                intentSearch.putExtra("catNameScreenView", searchItem.getFilterData().categoryName);
                intentSearch.putExtra("OriginType", RequestSource.REQ_FROM_SAVED_FILTERS);
                intentSearch.putExtra("catalogServeReq", searchItem.getFilterData());
                getActivity().startActivity(intentSearch);
                AppBus.getInstance().post(new CloseMenuEvent(null));

                // Each analytics call has its own try, so a failure in one neither skips the other
                // nor affects the navigation that has already started.
                try {
                    AnalyticsHelper.sendEvent("savesearch", "seesearch", searchItem.getFilterData().categoryName, 1L);
                } catch (Exception e) {

                }

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("action", "seesearch");
                    map.put("label", searchItem.getFilterData().categoryName);
                    AnalyticsTracker.track2("savesearch", map);
                } catch (Exception e) {

                }

            }

        }
    });

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ItemMoveListener) {
            host = (ItemMoveListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than only its view's, so the change
        // event is still received while the activity is in the background.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.saved_searches_fragment, container, false);

        // Must come before loadSearches, which reads tvCount, the list and the empty-state views.
        ButterKnife.inject(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSavedSearches.setLayoutManager(linearLayoutManager);
        FeedDividerDecoration dividerItemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        dividerItemDecoration.setSkipFirstItem(false);
        dividerItemDecoration.setDividerEnabled(true);
        dividerItemDecoration.setTopDividerEnabled(true);
        lvSavedSearches.addItemDecoration(dividerItemDecoration);

        // Runs on every view creation, so a recreated view always reflects the stored filters.
        loadSearches();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppBus.getInstance().unregister(this);
    }

    private void setupList() {
        // Every row may be dismissed. A committed dismiss deletes through removeSearch, and
        // pending or state changes only recount the visible total.
        swipeHelper = new SwipeTouchHelper<RecyclerViewTarget>(new RecyclerViewTarget(lvSavedSearches), new SwipeTouchHelper.Callbacks<RecyclerViewTarget>() {
            @Override
            public boolean canDismiss(int position) {
                return true;
            }

            @Override
            public void onDismiss(RecyclerViewTarget viewHolder, int position) {
                removeSearch(position);
            }

            @Override
            public void onPendingDismiss(RecyclerViewTarget viewHolder, int position) {
                updateCount();
            }

            @Override
            public void onStateChanged() {
                updateCount();
            }
        });
        // Any touch on the list closes the menu, the same as tapping the container or opening a
        // search.
        swipeHelper.setTouchEventListener(new SwipeTouchHelper.TouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                AppBus.getInstance().post(new CloseMenuEvent(null));
            }
        });

        lvSavedSearches.setOnTouchListener(swipeHelper);
        lvSavedSearches.setOnScrollListener((RecyclerView.OnScrollListener) swipeHelper.createScrollListener());
        // Removing before adding keeps repeated setupList calls on each non-empty reload from
        // stacking the same click listener twice.
        lvSavedSearches.removeOnItemTouchListener(clickTouchListener);
        lvSavedSearches.addOnItemTouchListener(clickTouchListener);
    }

    /**
     * Example: 3 filters with one pending dismiss gives "Searches (2 Items)", and the host
     * receives onItemCountChanged(1, 2). The count never goes below zero.
     */
    private void updateCount() {
        int count = savedFilters.size();
        // an item waiting to be dismissed is no longer counted
        if (swipeHelper != null && swipeHelper.hasPendingDismiss() && count > 0) {
            count--;
        }
        // Picks the wording: 1 gives "Searches (1 Item)", while 0 falls back to the no-items
        // string resource.
        if (count > 1) {
            tvCount.setText("Searches (" + count + " Items)");
        } else if (count == 1) {
            tvCount.setText("Searches (" + count + " Item)");
        } else {
            tvCount.setText(R.string.searches_no_item_title_text);
        }
        if (host != null) {
            host.onItemCountChanged(1, count);
        }
    }

    private void showEmptyState() {
        String titleText = getString(R.string.searches_no_item_title_text);
        tvCount.setText(titleText);
        if (host != null) {
            host.onItemCountChanged(1, 0);
        }
        // Text supplied by the server is preferred; the string resource is used when it is null or
        // empty.
        String summaryText = ServerVariableUtils.serverVariableResponse.favouriteSavedSearchesDefaultText;
        if (summaryText == null || summaryText.isEmpty()) {
            summaryText = getString(R.string.saved_searches_no_item_summary_text);
        } else {
            summaryText = ServerVariableUtils.serverVariableResponse.favouriteSavedSearchesDefaultText;
        }
        tvNothingFound.setText(summaryText);
        tvNothingFound.setVisibility(View.VISIBLE);
        relativeLayoutZeroSearches.setVisibility(View.VISIBLE);
        bHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByTypeWithAnimation(2, null, Long.toString(NmobApplication.userId), getActivity());
            }
        });
    }

    private void loadSearches() {

        // A new list on every call keeps reloaded rows from being added to stale ones.
        savedFilters = new ArrayList<>();

        SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);
        savedFilters.addAll(savedFilterManager.getSavedFilters2());

        if (savedFilters != null && savedFilters.size() > 0) {
            // After the adapter's constructor tries to use the activity as its listener,
            // setItemDeleteListener makes this fragment the listener instead.
            adapter = new SavedSearchesAdapter(getActivity(), savedFilters, null, null);
            adapter.setItemDeleteListener(this);

            // On the first load swipeHelper is still null here, a case updateCount allows for.
            updateCount();
            tvNothingFound.setVisibility(View.GONE);
            relativeLayoutZeroSearches.setVisibility(View.GONE);

            lvSavedSearches.setAdapter(adapter);
            // Runs after setAdapter so the swipe helper is attached to a list that already has its
            // rows.
            setupList();

            listContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBus.getInstance().post(new CloseMenuEvent(null));
                }
            });

        } else {
            showEmptyState();
        }

    }

    @Override
    public void onDeleteClick(int position) {
        // Deletion is handed to the swipe helper rather than done here; the stored filter is
        // removed only in removeSearch, which the helper's onDismiss callback calls.
        if(swipeHelper!=null){
            swipeHelper.dismiss(position);
        }
    }

    /**
     * The stored filter is deleted and the change event posted even when the activity is
     * finishing. Only the UI update is skipped then, and while the activity is not resumed, as
     * the event has reloaded the list then.
     */
    public void removeSearch(int position){
        // The position comes from the swipe helper and must still index savedFilters; the stored
        // filter is deleted by its name.
        SavedFilter savedFilter = savedFilters.get(position);
        SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);
        savedFilterManager.deleteFilter(savedFilter.getFilterName());
        AppBus.getInstance().post(new SavedFiltersChangedEvent());

        if (getActivity() != null && !getActivity().isFinishing()
                && ((NMobFragmentActivity) getActivity()).resumed) {
            // removeItem removes the filter from the shared list, so the size check below sees the
            // new size: one remaining row becomes zero and the empty state appears.
            adapter.removeItem(position);
            updateCount();
            if (savedFilters.size() <= 0) {
                showEmptyState();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(swipeHelper!=null){
            // Commits swipes still pending so that they reach removeSearch before the fragment
            // stops, instead of being left undeleted.
            swipeHelper.processPendingDismisses();
        }
    }

    @Subscribe
    public void onSearchesListRefreshed(SavedFiltersChangedEvent response) {
        NMobFragmentActivity activity = (NMobFragmentActivity) getActivity();
        // The event also comes from this fragment's own removeSearch. While the activity is
        // resumed, that method has already updated the adapter in place, so a reload is only
        // needed otherwise.
        if(!activity.resumed){
            loadSearches();
        }

    }
}
