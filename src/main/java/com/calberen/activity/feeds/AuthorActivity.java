/*
 * Shows an author's feed list in a RecyclerView and loads it page by page from endPoint through
 * AuthorResultsTask, whose results come back as bus events. The first page creates the adapter.
 * Later pages, requested by the scroll listener with the id of the last loaded feed, are appended
 * only if that id still matches the list's tail. hasMorePages acts as an in-flight guard: a
 * scroll-triggered request clears it, and an accepted page sets it again. Comment and like events
 * update the matching feeds in place and refresh the adapter.
 */
package com.calberen.activity.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import author.AuthorResultsTask;

import butterknife.InjectView;

import app.event.bus.Subscribe;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.author.AuthorResultsAvailableEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import app.ui.decoration.FeedDividerDecoration;

import app.slider.FeedRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AuthorActivity extends NMobFragmentActivity {

    @InjectView(R.id.feeds_view)
    RecyclerView feedsRecyclerView;

    @InjectView(R.id.author_layout)
    LinearLayout authorLayout;

    FeedRecyclerAdapter feedsAdapter;
    /**
     * Kept so the scroll listener can read the child count, item count and first visible position.
     */
    LinearLayoutManager layoutManager;

    /**
     * False while a scroll-triggered request is pending, so further scrolling does not start a
     * second one.
     */
    private boolean hasMorePages = true;
    private int lastLoadedIndex = -1;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    List<Feed> feeds = new ArrayList<Feed>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_author;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    private void requestAuthorFeeds(Intent intent) {

        // A null lastFeedId asks for the first page, and nothing is requested without an intent
        // and a non-empty endPoint.
        if (intent != null && StringUtils.isNotEmpty(endPoint)) {

            new AuthorResultsTask(this, endPoint, null).
                executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Subscribe
    public void onAuthorResponseAvailable(AuthorResultsAvailableEvent event) {

        // Responses carrying another endPoint are ignored.
        if(event != null && endPoint != null &&
            endPoint.equals(event.getEndPoint()) &&
            event.getAuthorPageResponse() != null) {

            // A response with no lastFeedId is taken as the first page only while the list is
            // empty, so a repeated first page after items have arrived is dropped.
            if(event.getLastFeedId() == null && feeds.size() == 0) {

                hasMorePages = true;
                feeds.clear();
                feeds.addAll(event.getAuthorPageResponse().getFeeds());

                feedsAdapter = new FeedRecyclerAdapter(this, feeds,
                        event.getAuthorPageResponse().getAuthor());
                feedsAdapter.setShowFeedTypeLabel(false);
                feedsRecyclerView.setAdapter(feedsAdapter);

            } else if(event.getLastFeedId() != null && feeds.size() > 0) {

                Long lastFeedId = null;


                lastFeedId = event.getLastFeedId();

                // The page is appended only if it was requested after the current last feed, so a
                // late or duplicate response for an older tail is discarded.
                if(lastFeedId.equals(feeds.get(feeds.size() - 1).getFeedId())) {

                    hasMorePages = true;
                    feeds.addAll(event.getAuthorPageResponse().getFeeds());
                    feedsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {

        // Only top-level comments count; a reply with a parent comment id leaves the counts
        // unchanged.
        if(event != null && event.getFeedId() != null &&
            event.getPostCommentResponse() != null &&
            event.getPostCommentResponse().getCommentDto() != null &&
            event.getPostCommentResponse().getCommentDto().getParentCommentId() == null &&
            AppCollectionUtils.isNotEmpty(feeds)) {

            Iterator<Feed> feedIterator = feeds.iterator();

            while (feedIterator.hasNext()) {

                Feed feed = feedIterator.next();

                // Every feed with a matching id is incremented, so for example 4 comments become
                // 5.
                if(feed != null && feed.getFeedId() == event.getFeedId().longValue()) {

                    feed.setCommentCount(feed.getCommentCount() + 1);
                    feedsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onFeedLikeStatusChanged(FeedLikeStatusChangeEvent feedChangeEvent) {

        if(feedChangeEvent != null && feedChangeEvent.getFeedId() != null) {

            Iterator<Feed> feedIterator = feeds.iterator();

            while (feedIterator.hasNext()) {

                Feed feed = feedIterator.next();

                // Skipping feeds already in the reported state keeps a repeated event from
                // counting the like twice.
                if(feed != null && feedChangeEvent.getFeedId().equals(feed.getFeedId()) &&
                    feedChangeEvent.getLikeStatusResponse() != null &&
                    feedChangeEvent.getLikeStatusResponse().isLiked() != feed.isLiked()) {

                    feed.setLiked(feedChangeEvent.getLikeStatusResponse().isLiked());
                    // Liking from 4 gives 5, and a negative count is lifted to 0 before adding, so
                    // -1 gives 1; unliking never goes below 0, so 0 stays 0.
                    feed.setLikes(feedChangeEvent.getLikeStatusResponse().isLiked() ? Math.max(feed.getLikes(),0)  + 1 :
                            Math.max(feed.getLikes() - 1, 0));

                    feedsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering before the first request ensures the result event has a subscriber.
        AppBus.getInstance().register(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(
            getResources().getDrawable(R.drawable.finder_divider));
        feedDividerDecoration.setDividerEnabled(true);

        feedsRecyclerView.setLayoutManager(layoutManager);
        feedsRecyclerView.addItemDecoration(feedDividerDecoration);

        feedsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    Long lastFeedId = null;

                    // The tail feed's id tells the task which page to fetch next, and it stays
                    // null on an empty list.
                    if(feeds.size() > 0) {

                        lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
                    }

                    if (hasMorePages) {

                        // load the next page once 90% of the items have been reached
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount * 9 / 10) {
                            // With 20 items, 20 * 9 / 10 is 18 in integer arithmetic, so 5 visible
                            // items from position 13 reach it; clearing the flag first stops
                            // further scroll events from queueing duplicate requests.
                            hasMorePages = false;
                            new AuthorResultsTask(AuthorActivity.this, endPoint, lastFeedId)
                                .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                        }
                    }
                }
            }
        });

        requestAuthorFeeds(getIntent());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The feeds shown are another author's, or are loaded again, so the first page fills an
        // empty list.
        feeds.clear();
        // The adapter exists only once a first page has arrived.
        if (feedsAdapter != null) {
            feedsAdapter.notifyDataSetChanged();
        }
        requestAuthorFeeds(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }
}
