/*
 * Runs a paged search off the main thread. It returns either the search response or, when that
 * response has exactly one category filter, the catalog results for that category. onResult
 * dispatches on the returned type: a SearchQueryResponse becomes one event, while CatalogResults
 * become a product list event followed by a filters event. An exception leaves the result as
 * whatever search response was fetched before it, possibly null.
 */
package app.search.task;

import android.content.Context;
import android.net.Uri;

import api.ApiClient;

import app.catalog.filter.FilterCategory;
import app.catalog.filter.SearchFilter;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.event.search.SearchResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.search.SearchQueryResponse;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import savedfilters.CatalogSearchService;

/**
 * Runs a search query; when the results fall into a single category the
 * catalog for that category is loaded instead.
 */
public class SearchTask extends
		ContextAsyncTask<Void, Void, java.lang.Object> {

	private int startRow;
	private String query;
	private String sortBy;
	private String sortType;

	public SearchTask(Context context, int startRow, String query,
			String sortBy, String sortType) {
		super(context);
		showLoading = false;
		this.startRow = startRow;
		this.query = query;
		this.sortBy = sortBy;
		this.sortType = sortType;
	}

	@Override
	protected void onResult(java.lang.Object result) {
		// A null result matches neither branch, so nothing is posted.
		if (result instanceof SearchQueryResponse) {
			AppBus.getInstance().post(
					new SearchResponseAvailableEvent(startRow, query,
							(SearchQueryResponse) result));
		} else if(result != null && result instanceof CatalogResults) {
			CatalogResults results = (CatalogResults) result;

			// Both events come from the same CatalogResults: products first, then filters.
			AppBus.getInstance()
					.post(new SearchProductListAvailableEvent(query,
							results.productDetails, results.totalResults,
							results.categoryName, (int) results.categoryId));
			AppBus.getInstance().post(
					new SearchFiltersAvailableEvent(results.browseNodeBrands,
							results.browseNodePriceRange,
							results.browseNodeFilterGroups, null, results.sortFields, results.sortBy, results.sortType, query));

		}
	}

	@Override
	protected java.lang.Object doInBackground(Void... voids) {
		SearchQueryResponse searchResponse = null;
		try {
			List params = new ArrayList();
			// The query is URL-encoded here, with spaces as %20.
			params.add(new BasicNameValuePair("q", Uri.encode(query)));
			params.add(new BasicNameValuePair("startRow", Integer.toString(startRow)));
			// Each request asks for a page of 10 rows starting at startRow.
			params.add(new BasicNameValuePair("limit", Integer.toString(10)));
			// An empty sortBy or sortType leaves its parameter out of the request entirely.
			if (StringUtils.isNotEmpty(sortBy))
				params.add(new BasicNameValuePair("srtBy", sortBy));
			if (StringUtils.isNotEmpty(sortType))
				params.add(new BasicNameValuePair("srtType", sortType));

			searchResponse = (SearchQueryResponse) ApiClient
					.getInstance()
					.getFromCommunityApi(
							"/searchPage/app",
							params, SearchQueryResponse.class, null);
			// Exactly one category filter switches to the catalog: a SearchFilter built from that
			// category and the query supplies the URL to load. Zero or several categories keep the
			// plain search response.
			if(searchResponse != null && searchResponse.getCategoryFilters() != null && searchResponse.getCategoryFilters().size() == 1){
				FilterCategory filterCategory = searchResponse.getCategoryFilters().get(0);
				SearchFilter searchFilter = new SearchFilter();
				searchFilter.categoryName = filterCategory.getCategoryName();
				searchFilter.categoryId = (int) filterCategory.getCategoryId();
				searchFilter.searchText = query;
				searchFilter.searchEnabled = true;
				CatalogSearchService catalogSearchService = new CatalogSearchService();
				CatalogResults catalogResults =  catalogSearchService.loadCatalog(searchFilter.buildUrl());
				return catalogResults;
			}
		} catch (Exception e) {
		}
		// Reached when there is not exactly one category, or after an exception, in which case
		// searchResponse may be null.
		return searchResponse;
	}

}
