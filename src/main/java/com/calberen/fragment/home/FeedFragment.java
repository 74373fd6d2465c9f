/*
 * Shows a scrolling list of feed posts that loads a first page when its view is created and
 * appends further pages as the user nears the bottom. Fetches run as tasks on a shared thread
 * pool, and their results are handled as bus events, so the fragment stays registered on the bus
 * from onCreate to onDestroy and the handlers check that the view still exists. The feeds list is
 * shared by every handler and the adapter. Impressions are reported only while isVisibleToUser is
 * set, which lifecycle callbacks and tab selection toggle.
 */
package com.calberen.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.FeedSortingChangeClicked;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.event.home.FeedDataAvailableEvent;
import com.calberen.event.home.FeedListReloadEvent;
import com.calberen.event.home.FeedPaginationDataAvailableEvent;
import com.calberen.event.home.ScrollFeedEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import feed.FeedFetchTask;
import feed.FeedImpressionTask;
import feed.FeedPaginationTask;

import base.BaseFragment;
import app.ui.decoration.FeedDividerDecoration;
import app.slider.FeedRecyclerAdapter;
import ui.widget.ScoreUtils;
import app.event.bus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends BaseFragment {

    /**
     * Scratch values filled by the scroll listener on each downward scroll and used only for the
     * pagination threshold test.
     */
    int totalItemCount;
    int firstVisibleItem;
    int visibleItemCount;
    @InjectView(R.id.rv_feed)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LoadingBarAndErrorHolder loadingHolder;
    @InjectView(R.id.activity_main_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starting cursor, so a page request made before any data has arrived carries zero.
     */
    public Long defaultFeedId = 0l;
    public Long lastFeedId = defaultFeedId;
    String feedSortingOption = "top";
    /**
     * Keeps pagination requests from stacking: cleared when one starts, and set again only when a
     * page with posts arrives by pagination or by a full reload.
     */
    private boolean canLoadMore = true;
    private int lastScrollIndex = -1;

    FeedRecyclerAdapter feedAdapter;
    List<Feed> feeds = new ArrayList<>();
    HomeActivity homeActivity;

    /**
     * Starts a fetch for the current sort option and shows the loading overlay, which
     * onFeedReceived later hides or turns into the empty state.
     */
    private void reloadFeeds() {
        new FeedFetchTask(feedSortingOption).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        loadingHolder.showLoading();
    }

    private boolean isVisibleToUser = false;

    /**
     * Starts one impression task per visible feed row. For example, with first visible position 0
     * and four children, positions 0 to 3 are checked and feeds 0, 1 and 2 go out in three
     * separate tasks; indices past the end of feeds are skipped. With nothing laid out the first
     * position is -1 and the loop does not run.
     */
    private void loadVisibleItems() {
        if (recyclerView == null) return;
        if (!isVisibleToUser) return;

        for (int i = layoutManager.findFirstVisibleItemPosition(); i < layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount(); i++) {
            ArrayList<FeedHeaderItem> feedHeaderItemArrayList = new ArrayList<>();
            // adapter position 0 is not a feed item
            if (i > 0) {
                int index = i - 1;
                if (index < feeds.size())
                    feedHeaderItemArrayList.add(feeds.get(index));
            }
            if (feedHeaderItemArrayList.size() > 0) {
                new FeedImpressionTask(getActivity(), feedHeaderItemArrayList).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Records the new visibility and, on becoming visible, reports impressions for the rows
     * already on screen.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        setFeedVisibility(isVisibleToUser);
        if (isVisibleToUser) loadVisibleItems();
    }

    /**
     * Also forwards the flag to the adapter once one exists; before the first page arrives only
     * the field changes.
     */
    public void setFeedVisibility(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (feedAdapter != null) {
            feedAdapter.setFetchDetails(isVisibleToUser);
        }
    }

    /**
     * Moves the pagination cursor to the id of the last post in the given page; a null or empty
     * page, or one whose first element is null, leaves it unchanged.
     */
    public void updateLastFeedId(List<Feed> feeds) {
        if (feeds != null && feeds.size() > 0) {
            Feed lastFeed = feeds.get(0);
            if (lastFeed != null) lastFeedId = feeds.get(feeds.size() - 1).getFeedId();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is kept only when it is a HomeActivity; otherwise homeActivity stays null and
        // the tab-selected checks in onFeedReceived and onResume never pass.
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        }
    }

    /**
     * Counts only top-level comments: a reply, which has a parent comment id, leaves the count
     * alone. Each post with the matching id gets one more comment and the adapter is refreshed for
     * each match.
     */
    @Subscribe
    public void onCommentPosted(CommentPostedEvent commentPostedEvent) {
        if (commentPostedEvent == null
                || commentPostedEvent.getFeedId() == null
                || commentPostedEvent.getPostCommentResponse() == null
                || commentPostedEvent.getPostCommentResponse().getCommentDto() == null
                || commentPostedEvent.getPostCommentResponse().getCommentDto().getParentCommentId() != null
                || !AppCollectionUtils.isNotEmpty(feeds))
            return;

        for (Feed feed : feeds) {
            if (feed != null && feed.getFeedId() == commentPostedEvent.getFeedId().longValue()) {
                feed.setCommentCount(feed.getCommentCount() + 1);
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so events can arrive while recyclerView is still
        // null.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(getResources());
        feedDividerDecoration.setDividerEnabled(true);
        // Only inside HomeActivity does the last row get a divider and 60 dp of extra bottom
        // space.
        if (getActivity() instanceof HomeActivity) {
            feedDividerDecoration.setLastItemDividerEnabled(true);
            feedDividerDecoration.setBottomExtra((int) ScoreUtils.dpToPx(60.0f, getContext()));
        }
        recyclerView.addItemDecoration(feedDividerDecoration);

        loadingHolder = new LoadingBarAndErrorHolder(recyclerView, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.tab_indicator_color),
                getResources().getColor(R.color.green), getResources().getColor(R.color.blue));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pagination is considered only on downward scrolls.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // Requests the next page once the last visible row is within five of the
                        // end. For example, with 20 items, first visible 12 and 3 children, 15 >=
                        // 15 fires; canLoadMore is cleared first so later scroll events do not
                        // start a second request.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 5) {
                            canLoadMore = false;
                            new FeedPaginationTask(lastFeedId, feedSortingOption).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        }

                    }
                }
            }
        });

        // Pull-to-refresh fetches without the loading overlay; onFeedReceived stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFeeds();
            }
        });

        // Every time the view is created the first page is fetched again.
        reloadFeeds();
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Updates only when the liked state actually changes, so a repeated event does not count
     * twice. Counts are clamped: liking from -2 gives 1, and unliking from 0 stays 0.
     */
    @Subscribe
    public void onFeedLikeStatusChanged(FeedLikeStatusChangeEvent feedLikeStatusChangeEvent) {

        if (feedLikeStatusChangeEvent == null || feedLikeStatusChangeEvent.getFeedId() == null)
            return;

        for (FeedHeaderItem item : feeds) {
            if (item != null && feedLikeStatusChangeEvent.getFeedId().equals(item.getFeedId())) {

                if (feedLikeStatusChangeEvent.getLikeStatusResponse() != null
                        && feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked() != item.isLiked()) {
                    item.setLiked(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked());
                    item.setLikes(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked()
                            ? Math.max(item.getLikes(), 0) + 1
                            : Math.max(item.getLikes() - 1, 0));
                    feedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onFeedReceived(FeedDataAvailableEvent feedDataAvailableEvent) {
        // Ignored once the view is gone, since the list, loading holder and refresh layout belong
        // to it.
        if (feedDataAvailableEvent == null || recyclerView == null) return;
        lastScrollIndex = -1;
        FeedPageDTO feedPageDTO = feedDataAvailableEvent.getFeedPageDTO();
        // A non-empty page replaces the list, re-enables pagination and builds a fresh adapter; a
        // missing or empty page shows the empty state. Both branches stop the refresh spinner.
        if (feedPageDTO != null && feedPageDTO.getFeeds() != null && feedPageDTO.getFeeds().size() > 0) {
            canLoadMore = true;
            feeds.clear();
            feeds.addAll(feedPageDTO.getFeeds());
            loadingHolder.hideLoadingAndError();
            updateLastFeedId(feedPageDTO.getFeeds());
            // A new adapter is built per full load, so the header and footer views are set on it
            // again below.
            feedAdapter = new FeedRecyclerAdapter(getActivity(), feeds, feedPageDTO.getFeedSortingOptions());
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                feedAdapter.setHeaderView(activity.getFeedAfter2AdView());
                feedAdapter.setFooterView(activity.getFeedAfter6AdView());
                activity.addCampaignImpressions(AppUtils.getFeedCampaigns(feedPageDTO.getFeeds()));
            }
            recyclerView.setAdapter(feedAdapter);

            // Impressions resume only when the feed tab is the selected one.
            if (homeActivity != null && homeActivity.isFeedTabSelected()) {
                setFeedVisibility(true);
            }

            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            loadingHolder.showEmptyState();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Starts a refresh unless one is already running, so repeated reload events do not start
     * duplicate fetches. The list always jumps to the top, and impressions stop until
     * onFeedReceived turns them back on.
     */
    @Subscribe
    public void onFeedReloadEventReceived(FeedListReloadEvent feedListReloadEvent) {
        if (feedListReloadEvent == null) return;
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            fetchFeeds();
        }

        if (recyclerView != null)
            recyclerView.scrollToPosition(0);

        setFeedVisibility(false);
    }

    @Subscribe
    public void onFeedSortingClicked(FeedSortingChangeClicked feedSortingChangeClicked) {
        // The chosen option is kept for later fetches and page requests, then the list reloads
        // with the loading overlay.
        if (feedSortingChangeClicked != null && feedSortingChangeClicked.getFeedSortingOption() != null) {
            feedSortingOption = feedSortingChangeClicked.getFeedSortingOption().internalValue;
            reloadFeeds();
        }
    }

    @Subscribe
    public void onLoggedOut(LoggedOutEvent loggedOutEvent) {
    }

    /**
     * Relies on feedAdapter having been built by an earlier onFeedReceived. A non-empty page is
     * appended and moves the cursor to its last post; an empty page shows a toast and leaves
     * canLoadMore false, so scrolling requests no more pages until a full load.
     */
    @Subscribe
    public void onPaginationFeedDataReceived(FeedPaginationDataAvailableEvent feedPaginationDataAvailableEvent) {

        if (feedPaginationDataAvailableEvent == null || recyclerView == null) return;
        FeedPageDTO feedPageDTO = feedPaginationDataAvailableEvent.getFeedPageDTO();
        if (feedPageDTO != null && feedPageDTO.getFeeds() != null && feedPageDTO.getFeeds().size() > 0) {

            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                feedAdapter.setHeaderView(activity.getFeedAfter2AdView());
                feedAdapter.setFooterView(activity.getFeedAfter6AdView());
                activity.addCampaignImpressions(AppUtils.getFeedCampaigns(feedPageDTO.getFeeds()));
            }

            canLoadMore = true;
            feeds.addAll(feedPageDTO.getFeeds());
            feedAdapter.notifyDataSetChanged();
            updateLastFeedId(feedPageDTO.getFeeds());
        } else {
            Toast.makeText(getActivity(), "No More Posts", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops impression reporting while paused.
        setFeedVisibility(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set whatever the tab, but visible rows are reported only when the feed tab
        // is selected.
        setFeedVisibility(true);
        if (homeActivity != null && homeActivity.isFeedTabSelected()) {
            loadVisibleItems();
        }
    }

    /**
     * Scrolls to the post with the given id, using the last match if the id repeats, and places it
     * 5 pixels below the top; a post at feeds index 3 goes to adapter position 4. Ids of zero or
     * less, or a missing view, are ignored.
     */
    @Subscribe
    public void onScrollToFeedIdRecieved(ScrollFeedEvent scrollFeedEvent) {
        if (scrollFeedEvent == null || scrollFeedEvent.getFeedId() <= 0L || recyclerView == null) {
            return;
        }
        if (feeds != null) {
            int feedRepositionIndex = -1;
            for (int index = 0; index < feeds.size(); index++) {
                if (feeds.get(index).getFeedId() == scrollFeedEvent.getFeedId().longValue()) {
                    feedRepositionIndex = index;
                }
            }
            if (feedRepositionIndex != -1) {
                // +1 skips the leading non-feed row
                layoutManager.scrollToPositionWithOffset(feedRepositionIndex + 1, 5);
            }
        }
    }


    /**
     * Same fetch as reloadFeeds but without the loading overlay, for when the refresh spinner is
     * already showing.
     */
    private void fetchFeeds() {
        new FeedFetchTask(feedSortingOption).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
