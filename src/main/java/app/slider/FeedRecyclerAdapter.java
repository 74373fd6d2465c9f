/*
 * Feeds a RecyclerView with a header row at position 0 followed by one row per feed, so adapter
 * position p shows feeds.get(p - 1). The constructor used decides the header: the one with sorting
 * options builds a sorting header and turns on header mode, and the one with an author builds an
 * author header. AppUtils creates and renders feed rows from the feed type. In header mode, the
 * views given to setHeaderView and setFooterView are handed to the rows at positions 2 and 6.
 */
package app.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.FeedHeaderHolder;
import com.calberen.holder.feed.author.FeedAuthorHolder;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.author.Author;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;
import feed.FeedImpressionTask;

import java.util.List;

public class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Feed> feeds;
    List<FeedSortingOption> sortingOptions;
    private Author author;
    private boolean headerMode;

    private View headerView = null, footerView = null;

    private boolean fetchDetails;

    /**
     * Cached so the sorting header is inflated only once; every later request for the header view
     * type returns this same holder.
     */
    FeedHeaderHolder feedHeaderHolder = null;

    /**
     * Records the highest position bound so far, so it only ever grows.
     */
    private int lastBoundPosition = -1;

    private boolean showFeedTypeLabel = true;

    public FeedRecyclerAdapter(Context context, List<Feed> feeds, List<FeedSortingOption> sortingOptions) {
        this.context = context;
        this.feeds = feeds;
        headerMode = true;
        this.sortingOptions = sortingOptions;
    }

    public FeedRecyclerAdapter(Context context, List<Feed> feeds, Author author) {
        this.context = context;
        this.feeds = feeds;
        this.author = author;
        headerMode = false;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty feed list still gives a count of 1.
        return feeds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // view type of the header row
            return -1;
        }
        return getFeedAt(position).getFeedType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (lastBoundPosition < position) {
            lastBoundPosition = position;
        }

        if (holder instanceof FeedHeaderHolder) {
            FeedHeaderHolder feedHeaderHolder = (FeedHeaderHolder) holder;
            feedHeaderHolder.bindSortingOptions(context);
        } else if (holder instanceof FeedAuthorHolder) {
            ((FeedAuthorHolder) holder).bind(context, author);
        } else {
            // The tracking prefix joins the adapter position, feed id and type text. For example,
            // position 3 with feed id 42 and type text Deal gives 3:42:Deal.
            if (holder instanceof FeedBaseHolder && getFeedAt(position) != null) {
                ((FeedBaseHolder) holder).setAuthorInfoVisible(showFeedTypeLabel);
                ((FeedBaseHolder) holder).setTrackingPrefix(position + ":" + getFeedAt(position).getFeedId() + ":" + getFeedAt(position).getFeedTypeText());
            }
            // In header mode only positions 2 and 6, the second and sixth feeds, receive an extra
            // view. All other rows, and every row in author mode, get null.
            AppUtils.renderFeedByHolder(context, holder, getFeedAt(position), (headerMode && position == 2) ? headerView : ((headerMode && position == 6) ? footerView : null));
            // When fetchDetails is set, every bind starts an impression task on the shared thread
            // pool, so scrolling back over a row starts another one.
            if (getFeedAt(position) != null && fetchDetails) {
                    new FeedImpressionTask(context, getFeedAt(position)).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            if (headerMode) {
                if (feedHeaderHolder == null) {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_feed_header, parent,
                                    false);
                    feedHeaderHolder = new FeedHeaderHolder(v, sortingOptions);
                }
                return feedHeaderHolder;
            } else {
                // Author mode inflates a new header holder on each request instead of caching it.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.auhtor_header, parent, false);
                return new FeedAuthorHolder(v);
            }
        }
        return AppUtils.getFeedHolder(parent, viewType);
    }

    private boolean isHeaderPosition(int position) {
        return 0 == position;
    }

    private Feed getFeedAt(int position) {
        // Subtracts one for the header row, so position 0 must never reach here.
        return feeds.get(position - 1);
    }

    public void setFooterView(View v) {
        footerView = v;
    }

    private boolean isHeaderViewType(int position) {
        return -1 == (position);
    }

    public void setHeaderView(View v) {
        headerView = v;
    }

    public void setFetchDetails(boolean fetchDetails) {
        this.fetchDetails = fetchDetails;
    }

    public void setShowFeedTypeLabel(boolean showFeedTypeLabel) {
        this.showFeedTypeLabel = showFeedTypeLabel;
    }
}
