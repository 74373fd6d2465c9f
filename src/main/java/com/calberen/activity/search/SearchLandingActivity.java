/*
 * Hosts the search flow in one container, search_frame, and serves as SuggestionListener and
 * SearchFilterView for the fragments placed there. Typing swaps in an AutoSuggestFragment and a
 * chosen query swaps in a SearchResultsFragment. Filter and category screens are stacked on top
 * through the back stack, and onBackPressed unwinds those layers in that order. Filter selections,
 * brands, categories and suggestions live in lists held here and handed out by reference, so
 * fragments share and change the same objects. A custom search bar in the toolbar switches between
 * an editable search box and a result-count label depending on the layer shown.
 */
package com.calberen.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.google.android.material.appbar.AppBarLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.search.AutoSuggestFragment;
import com.calberen.fragment.search.SearchFiltersListFragment;
import com.calberen.fragment.search.SearchResultsFragment;
import com.calberen.fragment.search.SelectCategoryFragment;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.app.AppUtils;

import app.catalog.filter.FilterCategory;
import app.catalog.filter.FilterItem;
import app.catalog.filter.SearchFilter;
import app.host.SearchFilterView;
import app.host.SuggestionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class SearchLandingActivity extends NMobFragmentActivity implements SuggestionListener ,SearchFilterView{

	@InjectView(R.id.search_frame)
	FrameLayout searchFrame;

	/**
	 * These four come from the inflated search bar, not from injection, and stay null until
	 * onCreate inflates it.
	 */
	TextView autoCompleteTag;
	EditText searchEditText;
	ImageView cancelBtn;
	SearchFilter searchFilters;

	/**
	 * Handed to fragments through getters; clearFilters empties these in place rather than
	 * replacing them, so references held elsewhere stay valid.
	 */
	Map<String, FilterItem> filterMap = new HashMap<String, FilterItem>();
	ArrayList<FilterItem> categoryList = new ArrayList<FilterItem>();
	ArrayList<BrowseNodeBrand> brandNodes = new ArrayList<BrowseNodeBrand>();
	ArrayList<FilterCategory> suggestionList = new ArrayList<FilterCategory>();
	
	/**
	 * Holds the count given to setSelectedCount; resetSearchState puts it back to 0.
	 */
	int currentIndex = 0;
	/**
	 * Last query shown as results; back from the results screen reopens auto-suggest with it.
	 */
	String currentQuery;
	
	View actionBarView = null;

	private View adSlotOne = null;
	private View adSlotTwo = null;

	/**
	 * Exposed through getLock for others to coordinate on; nothing in this class takes it.
	 */
	private ReentrantLock lock = new ReentrantLock();

	/**
	 * Replaces the frame's content with suggestions for query (null for a blank start) and puts
	 * the toolbar in search mode, with the editable box shown and the count hidden. The toolbar
	 * part runs even when searchFrame is null, and it needs actionBarView from onCreate.
	 */
	private void showAutoSuggest(String query) {
		if (searchFrame != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.search_frame, AutoSuggestFragment.newInstance(query)).commit();
		}

		getSupportActionBar().setDisplayOptions(20);
		appToolbar.setNavigationIcon(R.drawable.ic_back_material);
		getSearchBox().setEnabled(true);
		getSearchBox().setVisibility(View.VISIBLE);
		getResultCountView().setVisibility(View.GONE);
		actionBarView.setVisibility(View.VISIBLE);

		
	}

	private void resetSearchState() {
		clearFilters();
		searchFilters = null;
		currentIndex = 0;		
	}

	/**
	 * Passes each slot's current view, null on the first call, and keeps the returned view for the
	 * getters and later reloads.
	 */
	private void loadAds() {
		adSlotOne = AdUtils.getAdById(getApplicationContext(), "/NETWORK_CODE/app-finder-after-2", adSlotOne);
		adSlotTwo = AdUtils.getAdById(getApplicationContext(), "/NETWORK_CODE/app-finder-after-6", adSlotTwo);
	}

 	
 	@Override
 	public void onSuggestionSelected(String query) {
		// Clears filters and the selection count before showing suggestions for the chosen query,
		// so selections from a previous search do not carry over.
		if ( searchFrame != null ) {
			resetSearchState();
			getSupportFragmentManager().beginTransaction().replace(R.id.search_frame, AutoSuggestFragment.newInstance(query)).commit();
		} 			
 	}
 	
	@Override
	public void showProgress() {
		if ( searchFrame != null ) {
			// Adds a new filters list on top of the frame and records it on the back stack; the
			// reference is kept so onBackPressed can refresh it.
			filtersFragment = SearchFiltersListFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(R.id.search_frame, filtersFragment).addToBackStack(null).commit();
		} 			
	}
 
	@Override
	public void hideProgress() {
		if ( searchFrame != null ) {
			// Stacks a category picker over the frame; back pops it like the filters list.
			getSupportFragmentManager().beginTransaction().add(R.id.search_frame, SelectCategoryFragment.newInstance()).addToBackStack(null).commit();
		} 						
	}
	
	@Override
	public void onResumeDelayed() {
		super.onResumeDelayed();
		AdUtils.reloadAd(getApplicationContext(), adSlotOne, "/NETWORK_CODE/app-finder-after-2");
		AdUtils.reloadAd(getApplicationContext(), adSlotTwo, "/NETWORK_CODE/app-finder-after-6");
	}
	
 	@Override
 	public void onSuggestionChanged(String query) {
		// Kill the process when the query switches the environment
		if ( AppUtils.switchEnvironment(query) ) {
		   android.os.Process.killProcess(android.os.Process.myPid());
		}						
		
		if ( searchFrame != null ) {
 			// The query is recorded only when the frame exists, keeping getQueryText in step with
 			// the results fragment actually shown.
 			this.currentQuery = query;
 			getSupportFragmentManager().beginTransaction().replace(R.id.search_frame, SearchResultsFragment.newInstance(query)).commit();	
 		}
 	}

	@Override
	public void clearFilters() {
		filterMap.clear();
		categoryList.clear();
		brandNodes.clear();
		suggestionList.clear();
	}

	SearchFiltersListFragment filtersFragment = null;

	@Override
	public void onBackPressed() {

		// Refreshes the filters list before any pop, and only while it is still attached.
		if ( filtersFragment != null ) {
			if (filtersFragment.isAdded())
				filtersFragment.refreshFilters();
		}

		// A stacked filter or category screen is popped first, and the toolbar switches to the
		// result count with the search box hidden and disabled. Example: results, then filters,
		// then category; the first back pops category, the second pops filters, the third returns
		// to auto-suggest and the fourth leaves.
		if ( getSupportFragmentManager().getBackStackEntryCount() > 0 ) {
			getSupportActionBar().setDisplayOptions(20);
			appToolbar.setNavigationIcon(R.drawable.ic_back_material);
			getSearchBox().setEnabled(false);
			getSearchBox().setVisibility(View.GONE);
			getResultCountView().setVisibility(View.VISIBLE);
			actionBarView.setVisibility(View.VISIBLE);
			getSupportFragmentManager().popBackStackImmediate();
		} else if ( getSupportFragmentManager().findFragmentById(R.id.search_frame) instanceof SearchResultsFragment ) {
			resetSearchState();
			showAutoSuggest(currentQuery);
		} else {
		 	super.onBackPressed();
		}

		// Cleared after every back press, so the refresh happens at most on the first back after
		// showProgress.
		filtersFragment = null;
	}

 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);

 		loadAds();

 		((AppBarLayout.LayoutParams) appToolbar.getLayoutParams()).setScrollFlags(-1);

  		// The search bar is inflated and its views found before any fragment is chosen, because
  		// showAutoSuggest uses actionBarView, the box and the count label.
  		actionBarView = inflateSearchBar();
 		autoCompleteTag = (TextView) actionBarView.findViewById(R.id.auto_complete_tv_tag);
 		searchEditText = (EditText) actionBarView.findViewById(R.id.auto_complete_tv);
 		searchEditText.setTypeface(FontUtils.getRobotoRegularFont());
 		searchEditText.setHint(R.string.search_hint_text);
 		cancelBtn = (ImageView) actionBarView.findViewById(R.id.cancel_btn);
 
 		getSupportActionBar().setDisplayOptions(20);
 		getSupportActionBar().setCustomView(actionBarView);
 		actionBarView.setLayoutParams(new Toolbar.LayoutParams(
 							Toolbar.LayoutParams.MATCH_PARENT,
							Toolbar.LayoutParams.WRAP_CONTENT));
 		// A non-empty tabParam opens results straight away; otherwise an empty auto-suggest screen
 		// is shown.
 		if ( StringUtils.isNotEmpty(tabParam) ) {
 			onSuggestionChanged(tabParam);
 		} else {
			showAutoSuggest(null);
 		}
 	}

 	@Override
 	protected void onNewIntent(Intent intent) {
 		super.onNewIntent(intent);
 		// Only a non-empty tabParam changes the screen; otherwise the current fragment stays.
 		if ( StringUtils.isNotEmpty(tabParam) ) {
 			onSuggestionChanged(tabParam);
 		}
 	}

 	private View inflateSearchBar() {
 		return getLayoutInflater().inflate(R.layout.action_bar_search_bar, null, false);
 	}

	@Override
	public void setSelectedCount(int size) {
 		this.currentIndex = size;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search_landing;
	}

    @Override
  	public boolean onCreateOptionsMenu(Menu menu) {
 
      	return true;
  	}

	public View getAdSlotOne() {
		return adSlotOne;
	}

	@Override
	public void setFilterGroup(SearchFilter searchFilter) {
		this.searchFilters = searchFilter;
	}

	public ReentrantLock getLock() {
		return lock;
	}

	public View getAdSlotTwo() {
		return adSlotTwo;
	}

	@Override
	public ArrayList<BrowseNodeBrand> getBrands() {
		return brandNodes;
	}

	@Override
	public ArrayList<FilterCategory> getFilterItems() {
		return suggestionList;
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

	@Override
	public View getContainerView() {
		return actionBarView;
	}

	@Override
	public String getQueryText() {
		return currentQuery;
	}

	@Override
	public Map<String, FilterItem> getSelectedFilters() {
		return filterMap;
	}

	@Override
	public View getFooterView() {
		// Fragments receive the search bar's cancel button as their footer view.
		return cancelBtn;
	}

	@Override
	public EditText getSearchBox() {
		return searchEditText;
	}

	@Override
	public SearchFilter getFilterGroup() {
		return searchFilters;
	}

	@Override
	public int getSelectedCount() {
		return currentIndex;
	}

	@Override
	public TextView getResultCountView() {
		// The result count is shown in the search bar's auto-complete tag view.
		return autoCompleteTag;
	}

	@Override
	public ArrayList<FilterItem> getFilterValues() {
		return categoryList;
	}



}
