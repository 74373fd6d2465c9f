/*
 * Drives windowed loading of a list in both directions: near the bottom it asks loadData for rows
 * after the current window (type 1), near the top for rows before it (type -1), using the start
 * row from ProductDrawerUtils. onScroll records positions, and checkLoadMore runs on every scroll
 * state change, or on each scroll while fewer than 5 items are held.
 */
package app.ui.scroll;

import android.widget.AbsListView;

import com.calberen.utils.ProductDrawerUtils;

public abstract class ProductDrawerScrollListener implements
		AbsListView.OnScrollListener {
	
	protected int visibleThreshold = 5;
	protected int visibleItemCount = 0;
	protected int firstVisibleItem = 0;
	protected int loadAheadCount = 2;
	protected int scrollState;

	protected int pageOffset = 0;
	protected int previousTotal = 0; 
	protected boolean loading = true;
	protected int totalItemCount = 0;

	protected int lastFirstVisibleItem=0;

	public abstract void loadData(int startRow, int page, int type);

	private void checkLoadMore() {
		if (loading && (totalItemCount >= previousTotal)) {
			loading = false;
		}

		if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + loadAheadCount) 
				&& firstVisibleItem>lastFirstVisibleItem) {
			
			if (!ProductDrawerUtils.isLastElementArrived()
					&& firstVisibleItem + visibleItemCount == totalItemCount
					&& totalItemCount != 0) {
				loading = true;
				// E.g. start row 10 with 20 items held requests from row 31.
				loadData(ProductDrawerUtils.getStartRow() + 1 + totalItemCount, visibleThreshold, 1);
			}
			// While scrolling down near the end, never fall through to loading earlier rows
			return;
		}

		if (!loading && (firstVisibleItem <= 1 && firstVisibleItem<lastFirstVisibleItem || totalItemCount < 5)
					 && ProductDrawerUtils.getStartRow() > 0) {
			loading = true;
			// Start row 3 gives loadData(0, 2, -1); start row 12 gives loadData(7, 5, -1).
			if (ProductDrawerUtils.getStartRow() - 5 < 0) {
				loadData(0, ProductDrawerUtils.getStartRow() - 1, -1);
			} else
				loadData(ProductDrawerUtils.getStartRow() - 5, visibleThreshold, -1);
		}
		

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (totalItemCount != 0)
			this.totalItemCount = totalItemCount;
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		if(this.totalItemCount < 5){
			checkLoadMore();
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		checkLoadMore();
		  // Recorded after the check, so the check compares the current first item with the one
		  // seen at the previous state change.
		  lastFirstVisibleItem = firstVisibleItem;
	}	
	
}
