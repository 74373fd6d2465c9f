/*
 * Scroll listener whose loadMore starts a PagedQueryTask for the stored query and the inherited
 * currentPage on the shared NMobThreadPool executor.
 */
package app.query;

import com.calberen.utils.NMobThreadPool;

import app.task.PagedQueryTask;
import app.ui.scroll.EndlessScrollListener;

public class QueryTask extends EndlessScrollListener {

	private String query;

	public QueryTask(String query) {
		this.query = query;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void loadMore() {
		// Exceptions thrown while creating or starting the task are caught and dropped, so
		// loadMore returns normally.
		try {
			new PagedQueryTask(query, currentPage).executeOnExecutor(
					NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Void[] {});
		} catch (Exception e) {
		}
	}

}
