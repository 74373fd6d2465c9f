/*
 * Drives paged product results while the list scrolls. The constructor takes a starting page and
 * looks up the FilterHost that SessionStore keeps for the product id. Each loadMore writes the
 * current page into that host's search filter and then starts a CatalogResultsTask on the shared
 * thread pool.
 */
package app.listing;

import app.ui.scroll.EndlessRecyclerScrollListener;
import finder.FilterHost;
import session.SessionStore;
import app.task.CatalogResultsTask;

import com.calberen.utils.NMobThreadPool;

public class ProductLoadMoreTask extends EndlessRecyclerScrollListener {

	private String productId;
	private FilterHost pageState;

	public ProductLoadMoreTask(int currentPage, String productId) {
		this.currentPage = currentPage;
		this.productId = productId;
		pageState = SessionStore.getFilterHost(productId);
	}

	@Override
	public void loadMore() {
		// message is built but not written anywhere
		String message = "LOAD MORE For" + pageState.getSearchFilter().categoryName + " " + currentPage;
		// The page index is set on the shared search filter before the task starts, because the
		// task constructor receives only the category id and the product id, not the page.
		pageState.getSearchFilter().pageIndex = currentPage;
		CatalogResultsTask wrapper = new CatalogResultsTask(pageState.getSearchFilter().categoryId,  productId);
		wrapper.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
	}

}
