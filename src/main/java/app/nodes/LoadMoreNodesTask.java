/*
 * Builds the request address for one page from a search filter and hands it to CatalogResultsTask
 * together with the keyword.
 */
package app.nodes;

import app.catalog.filter.SearchFilter;
import app.task.CatalogResultsTask;

import com.calberen.utils.StringUtils;

/**
 * Loads one further page of the catalog results for a keyword within one browse node (category),
 * as the search results paging does: the results are posted as search events for the keyword.
 */
public class LoadMoreNodesTask extends CatalogResultsTask {

    public LoadMoreNodesTask(String keyword, long nodeId, int page) {
        super(buildUrl(keyword, nodeId, page), keyword, true);
    }

    private static String buildUrl(String keyword, long nodeId, int page) {
        SearchFilter filter = new SearchFilter();
        filter.searchText = keyword;
        // The search flag follows whether the keyword is non-empty.
        filter.searchEnabled = StringUtils.isNotEmpty(keyword);
        // The node id is narrowed to int, so only its low 32 bits reach the filter.
        filter.categoryId = (int) nodeId;
        filter.pageIndex = page;
        return filter.buildUrl();
    }
}
