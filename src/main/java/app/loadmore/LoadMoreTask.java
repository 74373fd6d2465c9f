/*
 * Pages an endless recycler list: each time the scroll listener asks for more, it starts a
 * background node fetch for the stored keyword and node id at the listener's current page.
 */
package app.loadmore;

import com.calberen.utils.NMobThreadPool;

import app.nodes.LoadMoreNodesTask;
import app.ui.scroll.EndlessRecyclerScrollListener;

public class LoadMoreTask extends EndlessRecyclerScrollListener {
    private String keyword;

    private long nodeId;

    public LoadMoreTask(String keyword, Long nodeId) {
        this.keyword = keyword;
        // Unboxing the Long here throws NullPointerException if nodeId is null.
        this.nodeId = nodeId;
    }

    @Override
    public void loadMore() {

        // the log message is built but not written anywhere
        new StringBuilder().append("LOAD MORE For").append(nodeId).append(" ").append(this.currentPage);

        LoadMoreNodesTask loadMoreTask = new LoadMoreNodesTask(keyword, nodeId, this.currentPage);
        loadMoreTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
