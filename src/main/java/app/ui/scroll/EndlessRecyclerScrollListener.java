/*
 * Triggers loadMore when a RecyclerView with a LinearLayoutManager is scrolled down near its end,
 * using the same counting as EndlessScrollListener. A rise in item count ends a pending load, and
 * loadMore is called once, then blocked until the count rises again; reset restores the starting
 * values.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerScrollListener extends
		RecyclerView.OnScrollListener {

	protected int visibleThreshold = 4;
	protected int currentPage = 0;
	protected int previousTotal = 0; 
	protected boolean loading = true;
	protected int scrollState;

	public abstract void loadMore();

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		this.scrollState = newState;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if(recyclerView.getLayoutManager()==null)
			return;
		if (dy > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
			// Here firstVisibleItem holds the child count and lastVisibleItem the first visible
			// position; e.g. 20 items, 8 children, position 9: 20 - 8 = 12 <= 9 + 4, so it loads.
			int firstVisibleItem = recyclerView.getLayoutManager().getChildCount();
			int totalItemCount = recyclerView.getLayoutManager().getItemCount();
	        int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
			
		if (loading && totalItemCount > previousTotal) {
			loading = false;
			previousTotal = totalItemCount;
			currentPage++;
		}
		if (!loading && totalItemCount - firstVisibleItem <= (lastVisibleItem + visibleThreshold)) {
			loading = true;
			loadMore();
		}
	
		}
}
	public void reset() {
		visibleThreshold = 4;
		currentPage = 0;
		previousTotal = 0;
		loading = true;
	}
}
