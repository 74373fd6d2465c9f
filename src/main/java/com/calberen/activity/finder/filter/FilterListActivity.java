/*
 * Hosts the filter editor for a finder: a FilterListFragment lists the filter groups and a
 * FilterDetailFragment shows the chosen group. The FilterHost is looked up in SessionStore by the
 * intent's finderId and is shared with the fragments through getFinder. A click on a group while
 * the filter has unsynced changes starts a FilterLoadTask and shows the loading overlay until a
 * new intent arrives, which clears isLoading and rebuilds both panes. Apply and back reset
 * pageIndex to 0 and bring FinderResultsActivity forward. Cancel and clear-all copy the category's
 * stored default selections into the live filter and reload.
 */
package com.calberen.activity.finder.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.catalog.filter.SearchFilter;
import app.filter.FilterDetailFragment;
import app.task.FilterLoadTask;
import search.request.RequestSource;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.event.AppBus;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.concurrent.locks.ReentrantLock;

import finder.FilterHost;
import session.SessionStore;

public class FilterListActivity extends NMobFragmentActivity implements FilterListFragment.FilterCallbacks{

	private FilterHost finder;
	@InjectView(R.id.filterLoading)
	LinearLayout filterLoading;
	/**
	 * Set while a load is in flight so further group clicks don't start another one; onNewIntent
	 * clears it.
	 */
	boolean isLoading = false;
	private ReentrantLock filterLock = new ReentrantLock();

	@OnClick(R.id.filterApplyBtn)
	@Optional
	public void applyFilter(){
		openResults(false);
	}

	private void openResults(boolean isBackPressed){
		// Analytics errors are ignored so they cannot stop the navigation that follows.
		try {
			AnalyticsHelper.sendEvent("filter", ""+finder.getSearchFilter().categoryId, "Filter_applied",1L);
		}catch (Exception e){}
		// The filter set changed, so results must start again from the first page.
		resetFinderPage();
		if (null != finder) {
			AnalyticsTracker.trackFilterApplied(finder.getSearchFilter());
		}
		Intent intent = new Intent(FilterListActivity.this, FinderResultsActivity.class);
		// Only an explicit apply tags the intent with the filter-list origin; the back path leaves
		// OriginType unset.
		if(!isBackPressed){
			intent.putExtra("OriginType", RequestSource.REQ_FROM_FILTERS_LIST);
		}
		// REORDER_TO_FRONT brings an existing results activity forward instead of stacking a new
		// one, and finishing this activity leaves results on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		this.finish();
		onFiltersClosed();
	}

	private void onFiltersClosed(){
	}


		@OnClick(R.id.filterCancelBtn)
		@Optional
		public void cancelFilter(){
			// Defaults are stored per category under "default_finder_filters:<categoryId>". With
			// no finder or no stored defaults, cancel does nothing.
			SearchFilter filter = null != finder ? (SearchFilter)SessionStore.getInstance().get("default_finder_filters:"+finder.getSearchFilter().categoryId) : null;
			if(filter!=null){
				try{
					filter.refreshSelectedState();
					// Only these four selection fields are copied from the defaults; every other
					// field of the live filter keeps its value.
					finder.getSearchFilter().selectedBrandIds = filter.selectedBrandIds;
					finder.getSearchFilter().selectedTermFilters = filter.selectedTermFilters;
					finder.getSearchFilter().selectedRangeFilters = filter.selectedRangeFilters;
					finder.getSearchFilter().topFilters = filter.topFilters;

					resetFinderPage();

					AnalyticsTracker.trackFilterApplied(finder.getSearchFilter());

					Intent intent = new Intent(FilterListActivity.this, FinderResultsActivity.class);
					intent.putExtra("OriginType", RequestSource.REQ_FROM_FILTERS_LIST);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// Reloads using the first filter group's id; any exception thrown in this
					// block is swallowed.
					FilterLoadTask task = new FilterLoadTask(null != finder ? finder.getFilterItems().get(0).getId() : null, this);
					task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
				}catch (Exception e){}
			}
		}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_clear,menu);
    	return true;
    }

    
	private void resetFinderPage(){
		if(null != finder && null != finder.getSearchFilter()){
			finder.getSearchFilter().pageIndex = 0;
		}
	}
	
	private void showFilterList() {
		FilterListFragment listFragment = new FilterListFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.filter_list_container, listFragment).commit();
	}
	
	private void showFilterDetail(Bundle args) {
		Fragment fr = new FilterDetailFragment();
		fr.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.filter_detail_container, fr).commit();
	}

	@Override
	public void onFilterItemClicked(String itemId) {
		// A load starts only when the filter has unsynced changes and no load is running;
		// otherwise nothing happens here, and the fragment's following selection call alone
		// updates the detail pane.
		if(null != finder.getSearchFilter() && finder.getSearchFilter().hasUnsyncedChanges() && !isLoading){
			if(null != filterLoading){
				filterLoading.setVisibility(View.VISIBLE);
			}
		isLoading = true;
			resetFinderPage();
			FilterLoadTask task = new FilterLoadTask(itemId, this);
			task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onFilterItemSelected(String itemId) {
		Bundle arguments = new Bundle();
		arguments.putString("item_id", itemId);
		showFilterDetail(arguments);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Without a finderId extra, finder stays null.
		if(getIntent().hasExtra("finderId"))
			finder = SessionStore.getFilterHost(getIntent().getStringExtra("finderId"));

		appToolbar.setNavigationIcon(R.drawable.search_cross);
		showFilterList();
		// Registered here and unregistered in onDestroy, so the bus never keeps a reference to a
		// destroyed activity.
		AppBus.getInstance().register(FilterListActivity.this);
	}

	@Override
	public void onDestroy() {
		AppBus.getInstance().unregister(FilterListActivity.this);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent marks the load as finished: the overlay is hidden and both panes are
		// rebuilt, with the detail pane showing the intent's item_id.
		isLoading = false;
		showFilterList();
		if (null != filterLoading) {
			filterLoading.setVisibility(View.GONE);
		}
		Bundle arguments = new Bundle();
		arguments.putString("item_id", intent.getStringExtra("item_id"));
		showFilterDetail(arguments);
	}

	@Override
	public void onBackPressed() {
		if (null != finder && null != finder.getSearchFilter()) {
			// Recomputes the selection state before taking the same results path as apply, but
			// without the origin tag.
			finder.getSearchFilter().refreshSelectedState();
		}
		openResults(true);
	}
	
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_filter;
	}

	public FilterHost getFinder() {
		return finder;
	}

	public ReentrantLock getFilterLock() {
		return filterLock;
	}

	@Override
	protected int getTitleResId() {
		return R.string.activity_filter;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu_clear_all){
			// Restores the same defaults as cancelFilter, but it stays on this screen and leaves
			// the page index unchanged.
			SearchFilter filter = null != finder ? (SearchFilter)SessionStore.getInstance().get("default_finder_filters:" + finder.getSearchFilter().categoryId) : null;
			if(filter!=null){
				try {
					filter.refreshSelectedState();
					finder.getSearchFilter().selectedBrandIds = filter.selectedBrandIds;
					finder.getSearchFilter().selectedTermFilters = filter.selectedTermFilters;
					finder.getSearchFilter().selectedRangeFilters = filter.selectedRangeFilters;
					finder.getSearchFilter().topFilters = filter.topFilters;
					FilterLoadTask task = new FilterLoadTask(null != finder ? finder.getFilterItems().get(0).getId() : null, this);
					task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
				}catch (Exception e){}
			}
		}else {
			// Other items go to the base class, but true is returned for every item.
			super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final MenuItem clearAllItem = menu.findItem(R.id.menu_clear_all);
		// A custom action view does not trigger onOptionsItemSelected on its own, so its click is
		// forwarded there by hand.
		View actionView = clearAllItem.getActionView();
		TextView tx = (TextView)actionView.findViewById(R.id.clear_all_tv);
		tx.setTypeface(FontUtils.getRobotoMediumFont());
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionsItemSelected(clearAllItem);
			}
		});
		return true;
	}
}
