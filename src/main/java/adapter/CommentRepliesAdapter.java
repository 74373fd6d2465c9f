/*
 * Builds one RecyclerView list from four inputs: the feed or the parent comment, showHeader, the
 * comment list and hasMore. getItemCount and getItemViewType work out the rows from
 * getTopRowCount, and onBindViewHolder finds a comment's list index by subtracting the top rows
 * and the header. The mode depends on feed alone: with a feed the list shows a post, without one
 * it shows replies. Changing these inputs does not update the list by itself. The screen must call
 * refresh or refreshSection afterwards, and refreshSection uses shownCount to tell the list how
 * many rows appeared or vanished at the end.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.holder.feed.CommentHeaderHolder;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.FeedPostHolder;
import com.calberen.holder.feed.detail.EmptyViewHolder;
import com.calberen.holder.feed.detail.FeedCommentHolder;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.app.AppUtils;

import app.headers.PlainViewHolder;

import java.util.List;

/**
 * One list for a feed post with its comments, or for a comment with its replies. Rows: the post
 * (or, when showHeader is set, the parent comment), a header with the count (and, for a post, the
 * sort tabs), then the comments; with no comments and nothing more to load, a row asking for the
 * first one; while hasMore is set, a loading row at the end. Nothing is shown until the post or
 * the parent comment is set.
 */
public class CommentRepliesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sections for refreshSection: the post (or parent comment) row and everything below it, or
     * the comments part (the count header and the comments).
     */
    public static final int SECTION_POST = 1;
    public static final int SECTION_COMMENTS = 2;

    /**
     * View type ids. The post and the parent comment are both top rows and are told apart by mode;
     * the parent comment uses the same layout as a comment.
     */
    final int viewTypePost = 0;
    final int viewTypeParentComment = 1;
    final int viewTypeHeader = 2;
    final int viewTypeComment = 3;
    final int viewTypeEmpty = 4;
    final int viewTypeLoading = 5;

    /**
     * Set by the screen: while true a loading row closes the list.
     */
    public boolean hasMore = true;

    /**
     * Replies mode only: shows the parent comment above the count header.
     */
    public boolean showHeader = false;

    private Context context;
    private LayoutInflater inflater;
    private Feed feed;
    private CommentDto parentComment;
    /**
     * The caller's own list, not a copy, read at count and bind time, so changes made to it show
     * only after a refresh.
     */
    private List<CommentDto> comments;
    private boolean expandHeader = false;
    private TabLayout.OnTabSelectedListener sortTabListener;

    /**
     * The post row's holder while its video is not full screen; handleBackPress reads it.
     */
    private FeedPostHolder postHolder = null;

    /**
     * The row count the list was last told about, so refreshSection can report rows added or
     * removed at the end.
     */
    private int shownCount = 0;

    /**
     * Post mode: parentComment stays null, so the header shows the sort tabs and the empty row is
     * bound to the feed.
     */
    public CommentRepliesAdapter(Context context, Feed feed, List<CommentDto> comments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.feed = feed;
        this.comments = comments;
    }

    /**
     * Replies mode: feed stays null, which is what isRepliesMode tests. The parent comment appears
     * on top only once showHeader is set.
     */
    public CommentRepliesAdapter(Context context, CommentDto parentComment, List<CommentDto> replies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.parentComment = parentComment;
        this.comments = replies;
    }

    private boolean isRepliesMode() {
        return feed == null;
    }

    /**
     * Rows above the count header: always one in post mode. In replies mode there is one only when
     * showHeader is set and a parent comment exists; otherwise there are none and the header is
     * row 0.
     */
    private int getTopRowCount() {
        if (!isRepliesMode()) {
            return 1;
        }
        return (showHeader && parentComment != null) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With neither a post nor a parent comment there are no rows at all, not even the loading
        // row.
        if (feed == null && parentComment == null) {
            return 0;
        }
        // Top rows plus the header. Post mode with three comments and hasMore: 1 + 1 + 3 + 1 = 6
        // rows (post, header, comments at rows 2 to 4, loading at row 5). With no comments and
        // hasMore false: 1 + 1 + 1 = 3 rows, the last being the empty row.
        int count = getTopRowCount() + 1;
        if (AppCollectionUtils.isNotEmpty(comments)) {
            count += comments.size();
        } else if (!hasMore) {
            count += 1;
        }
        if (hasMore) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int top = getTopRowCount();
        if (position < top) {
            return isRepliesMode() ? viewTypeParentComment : viewTypePost;
        }
        if (position == top) {
            return viewTypeHeader;
        }
        // Checked before the empty test so that, with no comments yet and hasMore set, the last
        // row is the loading row and not an empty row.
        if (hasMore && position == getItemCount() - 1) {
            return viewTypeLoading;
        }
        // Reached only with no comments and hasMore false, where the one row after the header is
        // the empty row.
        if (AppCollectionUtils.isEmpty(comments)) {
            return viewTypeEmpty;
        }
        return viewTypeComment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypePost: {
                // The post row is built as in the feed list, for the post's own type, in detail mode.
                FeedBaseHolder feedHolder = AppUtils.getFeedHolder(parent, feed.getFeedType());
                feedHolder.setDisplayMode(1);
                holder = feedHolder;
                break;
            }
            // Both rows use the comment layout; onBindViewHolder tells them apart by position.
            case viewTypeParentComment:
            case viewTypeComment: {
                View view = inflater.inflate(R.layout.list_item_feed_comment, parent, false);
                holder = new FeedCommentHolder(view);
                break;
            }
            case viewTypeHeader: {
                View view = inflater.inflate(R.layout.list_item_comment_header, parent, false);
                holder = new CommentHeaderHolder(view);
                break;
            }
            case viewTypeEmpty: {
                View view = inflater.inflate(R.layout.list_item_comment_empty, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            }
            case viewTypeLoading: {
                View view = inflater.inflate(R.layout.loading_row, parent, false);
                holder = new PlainViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedBaseHolder) {
            FeedBaseHolder feedHolder = (FeedBaseHolder) holder;
            // The prefix joins position, feed id and feed type text with colons, so row 0 of feed
            // 42 starts with "0:42:".
            feedHolder.setTrackingPrefix(position + ":" + feed.getFeedId() + ":" + feed.getFeedTypeText());
            if (feedHolder instanceof FeedPostHolder) {
                FeedPostHolder feedPostHolder = (FeedPostHolder) feedHolder;
                // An expanded post starts its video as soon as the player is ready.
                feedPostHolder.setAutoPlay(expandHeader);
                postHolder = feedPostHolder.isFullscreen() ? null : feedPostHolder;
            }
            AppUtils.renderFeedByHolder(context, feedHolder, feed, feed.getFeedType(), null);
        } else if (holder instanceof CommentHeaderHolder) {
            CommentHeaderHolder headerHolder = (CommentHeaderHolder) holder;
            // Replies mode shows only the replies count. Post mode hands the header the current
            // listener first and then binds the sort tabs.
            if (isRepliesMode()) {
                headerHolder.updateRepliesCount(context, parentComment);
            } else {
                headerHolder.setTabSelectedListener(sortTabListener);
                headerHolder.bindSortingTabs(context, feed);
            }
        } else if (holder instanceof FeedCommentHolder) {
            FeedCommentHolder commentHolder = (FeedCommentHolder) holder;
            commentHolder.setRepliesScreen(isRepliesMode());
            // Top rows hold the parent comment, and the row right after the header is comments[0].
            // In replies mode with showHeader set, row 0 is the parent, row 1 the header and row 2
            // comments[0].
            int top = getTopRowCount();
            commentHolder.bind(context, position < top ? parentComment : comments.get(position - top - 1));
        } else if (holder instanceof EmptyViewHolder) {
            if (isRepliesMode()) {
                ((EmptyViewHolder) holder).bindComment(context, parentComment);
            } else {
                ((EmptyViewHolder) holder).bindFeed(context, feed);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Sets the baseline refreshSection compares against, since the list has just read the
        // count itself.
        shownCount = getItemCount();
    }

    /**
     * Rebinds every row.
     */
    public void refresh() {
        notifyDataSetChanged();
        // After a full rebind, the current count becomes the new baseline.
        shownCount = getItemCount();
    }

    /**
     * Rebinds the rows of one section and all rows below it, leaving the rows above as they are
     * (SECTION_COMMENTS keeps the post row, and its video, untouched).
     */
    public void refreshSection(int section) {
        // Any section value up to SECTION_POST starts at row 0. Any other value starts at the
        // header, leaving the top rows bound as they are.
        int start = section <= SECTION_POST ? 0 : getTopRowCount();
        int count = getItemCount();
        // Rows are only ever added or removed at the end. Example: 6 rows shown, now 4 after two
        // comments went away, so rows 4 and 5 are removed and then rows 1 to 3 change for
        // SECTION_COMMENTS. With 6 shown and now 8, rows 6 and 7 are inserted and rows 1 to 5
        // change.
        if (count > shownCount) {
            notifyItemRangeInserted(shownCount, count - shownCount);
        } else if (count < shownCount) {
            notifyItemRangeRemoved(count, shownCount - count);
        }
        // Only rows that existed before and still exist are marked changed; inserted rows are
        // bound from scratch anyway.
        int kept = Math.min(count, shownCount);
        if (kept > start) {
            notifyItemRangeChanged(start, kept - start);
        }
        shownCount = count;
    }

    /**
     * A back press first takes the post's video out of full screen: it is paused and the post row
     * is bound again with an inline player. Returns true when the press was used that way.
     */
    public boolean handleBackPress() {
        // postHolder is only ever set in post mode, where the post is row 0, hence
        // notifyItemChanged(0).
        if (postHolder != null && postHolder.isFullscreen()) {
            postHolder.setPlaybackPaused(true);
            // Cleared so that the rebind of row 0 decides again whether to keep the holder.
            postHolder = null;
            notifyItemChanged(0);
            return true;
        }
        return false;
    }

    /**
     * Setting a feed switches the adapter to post mode, because the mode is read from feed. No row
     * is redrawn until refresh or refreshSection is called.
     */
    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    /**
     * Shown only after the next refresh; until a feed or parent comment is set, the list has zero
     * rows.
     */
    public void setParentComment(CommentDto parentComment) {
        this.parentComment = parentComment;
    }

    /**
     * Takes effect when the post row is next bound.
     */
    public void setExpandHeader(boolean expandHeader) {
        this.expandHeader = expandHeader;
    }

    /**
     * Handed to the count header when it is next bound; it gets the sort tab changes.
     */
    public void setSortTabListener(TabLayout.OnTabSelectedListener sortTabListener) {
        this.sortTabListener = sortTabListener;
    }
}
