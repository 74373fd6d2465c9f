/*
 * Calls loadMore when an AbsListView nears its end: a pending load ends once totalItemCount
 * exceeds the last recorded total, and a new one starts when at most visibleThreshold items remain
 * below the visible window.
 */
package app.ui.scroll;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements
		AbsListView.OnScrollListener {

	protected int visibleThreshold = 4;
	protected int currentPage = 0;
	protected int previousTotal = 0; 
	protected boolean loading = true;
	protected int scrollState;

	public abstract void loadMore();

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (loading && totalItemCount > previousTotal) {
			loading = false;
			previousTotal = totalItemCount;
			currentPage++;
		}
		if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
			loading = true;
			loadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}
