/*
 * Runs a search and shows the results as action-bar tabs over a ViewPager. fetchSearchResults
 * takes the query from a search intent or a data URI, starts a DetailAutoSuggestTask and logs
 * analytics. The activity registers on AppBus in onCreate and receives the result as a
 * DetailAutoSuggestDataAvailableEvent. Results for the current query rebuild the tabs and the
 * pager, while a missing or empty result shows the error holder instead.
 */
package com.calberen.activity.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.search.DetailAutoSuggestDataAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponseTab;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.NMobThreadPool;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.pager.SearchResultsPagerAdapter;
import app.search.task.DetailAutoSuggestTask;
import app.event.bus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends NmobTabFragmentActivity {
	
	/**
	 * Last requested query; results carrying a different query are dropped, so a slow answer for
	 * an older search cannot replace newer results.
	 */
	private String query;

	@InjectView(R.id.rl_error)
	RelativeLayout errorShowHolder;
	@InjectView(R.id.vp_search)
	ViewPager viewPager;

	private void showEmptyState() {
		errorShowHolder.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
	}
	
	private void trackSearchEvent() {
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("searchTerm", query);
			AnalyticsTracker.track2("Search", parameters);		
		} catch (Exception e) {
			
		}
	}

	protected void fetchSearchResults() {

		// ACTION_SEARCH reads the SearchManager extra and also sets the title; an intent with a
		// data URI reads its "query" parameter and leaves the title alone. If neither applies,
		// query keeps its previous value, possibly null, and the task still runs.
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			query = getIntent().getStringExtra(SearchManager.QUERY);
			setActionBarTitle(query);
		} else if ( getIntent().getData() != null ) {
			query = getIntent().getData().getQueryParameter("query");
		}

		new DetailAutoSuggestTask(this, query).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		
		trackSearchEvent();

		try {
			AnalyticsHelper.sendEvent("autosuggest_btn", query, "go", 1L);
		} catch (Exception e) {
			
		}
	}
	
	@Subscribe
	public void onAsyncTaskResult(DetailAutoSuggestDataAvailableEvent event) { 
		// A null query in the event never matches, so such results are ignored.
		if (event != null && event.query != null && event.query.equals(query)) {
			
			if (event.detailAutoSuggestResponse != null && event.detailAutoSuggestResponse.autoSuggestResponseTabs != null && event.detailAutoSuggestResponse.autoSuggestResponseTabs.size() > 0) {

				errorShowHolder.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);

				// Map keys and tabs advance together: with tabs "Phones" then "Laptops", their
				// products go under keys 0 and 1, matching tab positions 0 and 1.
				Integer count = 0;
				HashMap<Integer, ArrayList<OverviewSpecProductDetail>> map = new HashMap<Integer, ArrayList<OverviewSpecProductDetail>>();

				// Old tabs are removed first so a repeated search does not append to the previous
				// tab set; a fresh adapter also replaces the old one.
				actionBar.removeAllTabs();
				for (AutoSuggestResponseTab tab : event.detailAutoSuggestResponse.autoSuggestResponseTabs) {
					map.put(count++, tab.products);
					actionBar.addTab(actionBar.newTab().setText(tab.categoryName).setTabListener(this));
				}

				SearchResultsPagerAdapter pagerAdapter = new SearchResultsPagerAdapter(getSupportFragmentManager());
				pagerAdapter.setResults(map);
				viewPager.setAdapter(pagerAdapter);
				pagerAdapter.notifyDataSetChanged();
			
			} else {
				showEmptyState();
			}
		
		}
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Registration comes before fetchSearchResults so the subscriber is on the bus before the
		// task can post its result.
		AppBus.getInstance().register(this);
		fetchSearchResults();
	}

 	@Override
 	protected void onDestroy() {
 		super.onDestroy();
 		AppBus.getInstance().unregister(this);
 	}

 	@Override
 	protected void onNewIntent(Intent intent) {
 		super.onNewIntent(intent);
 		// Reruns the whole search flow for the new intent.
 		fetchSearchResults();
 	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activtiy_search_layout;
	}

	@Override
	protected ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	protected int getTitleResId() {
		return R.string.activity_search;
	}

}
