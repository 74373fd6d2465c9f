/*
 * Shows a feed header inside a fragment and keeps its comment and like counts in step with bus
 * events. The header is passed through the process-wide SessionStore under "feed_header":
 * newInstance stores it and onCreate reads it back, so newInstance must run before onCreate, and a
 * later newInstance call replaces the header any fragment created afterwards will see. The
 * fragment registers on AppBus in onCreate and unregisters in onDestroy, so events can arrive
 * before onCreateView has built headerView. Each handler changes the matching FeedHeaderItem in
 * place and then asks the view to refresh.
 */
package com.calberen.fragment.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.view.headers.feed.FeedHeaderView;

import base.BaseFragment;

import session.SessionStore;

import app.event.bus.Subscribe;

public class FeedHeaderFragment extends BaseFragment {

    /**
     * Created in onCreateView and null until then; both event handlers check it before refreshing.
     */
    FeedHeaderView headerView;

    /**
     * Read from SessionStore in onCreate; stays null if nothing was stored, in which case both
     * handlers return early.
     */
    private FeedHeader header = null;

    @InjectView(R.id.generic_header_container)
    LinearLayout genericHeaderContainer;

    public static FeedHeaderFragment newInstance(FeedHeader feedHeader){
        FeedHeaderFragment feedHeaderFragment = new FeedHeaderFragment();
        // The fragment has no arguments, so this shared key is the only way the header reaches
        // onCreate.
        SessionStore.getInstance().put("feed_header", feedHeader);
        return feedHeaderFragment;
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent postCommentResponse) {
        // Replies, meaning comments with a parent comment id, are ignored so only top-level
        // comments raise the count, as are events missing any piece needed below.
        if (postCommentResponse == null || postCommentResponse.getFeedId() == null ||
                postCommentResponse.getPostCommentResponse() == null ||
                postCommentResponse.getPostCommentResponse().getCommentDto() == null ||
                postCommentResponse.getPostCommentResponse().getCommentDto().getParentCommentId() != null){
            return;
        }

        if (header == null || !AppCollectionUtils.isNotEmpty(header.getHeaderItems())){
            return;
        }

        // Only the first matching item is updated, because the method returns after it; for
        // example, count 4 becomes 5 and the view redraws once.
        for (FeedHeaderItem headerItem: header.getHeaderItems()){
            if (headerItem == null || headerItem.getFeedId() != postCommentResponse.getFeedId()) continue;
            headerItem.setCommentCount(headerItem.getCommentCount() + 1);
            if(headerView != null){
                headerView.refresh();
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        // May return null or whatever header was stored last, not necessarily the one passed to
        // this instance's newInstance.
        header = (FeedHeader) SessionStore.getInstance().get("feed_header");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.generic_fragment_layout, container, false);
        ButterKnife.inject(this, rootView);

        // The container is cleared and refilled only when the header view produced something;
        // otherwise any existing children stay.
        if((headerView = new FeedHeaderView(getActivity(), genericHeaderContainer, header))
                .getView() != null){
            genericHeaderContainer.removeAllViews();
            genericHeaderContainer.addView(headerView.getView());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so events stop reaching this instance after
        // it is destroyed.
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onFeedLikeStatusChanged(FeedLikeStatusChangeEvent feedLikeStatusChangeEvent) {
        if (feedLikeStatusChangeEvent == null || feedLikeStatusChangeEvent.getFeedId() == null){
            return;
        }

        if (header == null || !AppCollectionUtils.isNotEmpty(header.getHeaderItems())){
            return;
        }

        for (FeedHeaderItem headerItem: header.getHeaderItems()){
            // Matches on feed id with equals; null items and other feeds are skipped.
            if (headerItem == null || !feedLikeStatusChangeEvent.getFeedId().equals(headerItem.getFeedId())){
                continue;
            }

            // An event that matches the current liked state is skipped, so repeated events do not
            // change the count twice.
            if (feedLikeStatusChangeEvent.getLikeStatusResponse() == null || feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked() == headerItem.isLiked()){
                continue;
            }

            headerItem.setLiked(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked());
            // Liking adds one to a count floored at zero, so -1 becomes 1; unliking subtracts one
            // but never goes below zero, so 0 stays 0 and 3 becomes 2.
            headerItem.setLikes(feedLikeStatusChangeEvent.getLikeStatusResponse().isLiked() ? Math.max(headerItem.getLikes(), 0) + 1 : Math.max(headerItem.getLikes() - 1, 0));
            if(headerView != null){
                headerView.refresh();
            }
            return;
        }
    }
}
