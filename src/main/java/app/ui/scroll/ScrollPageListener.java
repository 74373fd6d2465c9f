/*
 * Calls loadPage with the next page number once the scroll offset passes half the view's height,
 * then blocks further loads until setCanLoad(true).
 */
package app.ui.scroll;

import com.calberen.ui.ObservableScrollView;

public abstract class ScrollPageListener implements ObservableScrollView.ScrollViewListener  {
	
	protected int pageCount = 0;
	protected boolean canLoad = true;
	
	public abstract void loadPage(int page);

	
	@Override
	public void onScrollChanged2(ObservableScrollView scrollView, int x,
			int y, int oldx, int oldy) {
		if (y > scrollView.getHeight()/2 && canLoad) {
			pageCount++;
			loadPage(pageCount);
			canLoad = false;

		}
	}
	
	public void setCanLoad(boolean canLoad) {
		this.canLoad = canLoad;
	}

}
