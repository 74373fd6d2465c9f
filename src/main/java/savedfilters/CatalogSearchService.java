/*
 * Issues catalog requests through the shared ApiClient. Paged and flagged searches append query
 * parameters to a caller's query string, and loadCatalog sends a query unchanged. saveFilters
 * joins the user's saved filter URLs into one value and posts it as a form to the user profile
 * endpoint.
 */
package savedfilters;

import api.ApiClient;

import com.calberen.model.catalog.SavedFilter;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.DummyResponse;
import com.calberen.response.catalog.CatalogResults;

import java.util.ArrayList;
import java.util.List;

public class CatalogSearchService {

    public CatalogResults loadPage(String query, int startRow, int pageSize) {

        StringBuilder urlBuilder = new StringBuilder(query);

        // The separator depends on whether the query already has parameters. Example:
        // "/search?q=tv" with startRow 20 and pageSize 10 becomes
        // "/search?q=tv&startRow=20&limit=10", and "/search" becomes
        // "/search?startRow=20&limit=10".
        if (query.contains("?")) {
            urlBuilder.append("&startRow=").append(startRow);
        } else {
            urlBuilder.append("?startRow=").append(startRow);
        }
        urlBuilder.append("&limit=").append(pageSize);

        CatalogResults catalogResults = (CatalogResults) ApiClient.getInstance().get(urlBuilder.toString(), CatalogResults.class);

        return catalogResults;
    }

    /**
     * Adds from_mf to a query that may or may not already have parameters, as loadPage does.
     */
    public CatalogResults loadCatalogFromMf(String searchQuery, boolean loadFromMf) {

        StringBuilder urlBuilder = new StringBuilder(searchQuery);
        // Example: "/search?q=tv" with true becomes "/search?q=tv&from_mf=true".
        urlBuilder.append(searchQuery.contains("?") ? "&from_mf=" : "?from_mf=").append(loadFromMf);

        CatalogResults catalogResults = (CatalogResults) ApiClient.getInstance().get(urlBuilder.toString(), CatalogResults.class);
        return catalogResults;

    }


    public void saveFilters(ArrayList<SavedFilter> filters) {
        // A null or empty list sends nothing.
        if (filters != null && filters.size() > 0) {

            StringBuilder filterBuilder = new StringBuilder();

            for (int i = 0; i < filters.size(); i++) {
                SavedFilter savedFilter = filters.get(i);
                // Filters with no filter data add no URL. The others are joined with "#", so two
                // filters give "urlA#urlB".
                if (savedFilter.getFilterData() != null) {
                    filterBuilder.append(savedFilter.getFilterData().buildUrl());
                    if (i < filters.size() -1) { filterBuilder.append("#"); }
                }
            }

            List<NameValuePair> postData = new ArrayList<>();
            postData.add(new BasicNameValuePair("type", "savedFilters"));
            postData.add(new BasicNameValuePair("value", filterBuilder.toString()));

            // The joined string is posted as type=savedFilters and value; the response is not
            // used.
            ApiClient.getInstance().postFormToApi("/app/userprofile", postData, DummyResponse.class);
        }

    }

	/**
	 * The query is used as the full request URL with nothing added.
	 */
	public CatalogResults loadCatalog(String query) {
        CatalogResults catalogResults = (CatalogResults) ApiClient.getInstance().get(query, CatalogResults.class);
        return catalogResults;
    }


}
