/*
 * Shows one feed with its paged comment list in a RecyclerView. onCreate sets up the list, divider
 * and adapter, then loadComments clears the comments and starts a background detail load for
 * endPoint. The result comes back through onFeedDetailAvailable, which stores the feed, seeds the
 * comments, installs the sort tab listener and scrolls according to tabParam. Scrolling near the
 * end asks for the page after the last loaded comment, and onCommentsAvailable appends it only if
 * that comment is still last. Bus handlers for likes and posted comments change the shared
 * comments list and feed in place, then refresh the adapter, which was built with that same list.
 */
package com.calberen.activity.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.comments.CommentsAvailableEvent;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.event.feeds.likes.CommentLikeStatusChangeEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.holder.feed.CommentHeaderHolder;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;

import adapter.CommentRepliesAdapter;
import app.event.bus.Produce;
import app.feed.detail.FeedDetailLoadTask;
import app.feed.tasks.LoadCommentsTask;
import app.ui.decoration.FeedDividerDecoration;
import app.ui.mode.ViewMode;
import app.ui.scroll.EndlessRecyclerScrollListener;

public class FeedDetailActivity extends NMobFragmentActivity {
    @InjectView(R.id.feed_detail_list)
    RecyclerView feedDetailList;


    @InjectView(R.id.add_comment_btn)
    LinearLayout addCommentsBtn;

    @InjectView(R.id.add_comment_btn_tv)
    TextView addCommentsBtnTv;

    CommentHeaderHolder commentHeaderHolder = null;

    /**
     * Stays null until a matching detail event arrives; addComment, loadMore and the like and post
     * handlers check it before use.
     */
    Feed feed = null;

    /**
     * Posts the delayed comment scroll for tab 1.
     */
    Handler scrollHandler = new Handler();

    /**
     * Top-level comments in display order: a newly posted comment goes to index 0 and later pages
     * are appended at the end. The adapter gets this list in onCreate, so changes show after a
     * refresh.
     */
    private ArrayList<CommentDto> comments = new ArrayList<CommentDto>();
    private CommentRepliesAdapter adapter = null;

    @Override
    protected int getTitleResId() {
        return R.string.feed_detail_activity_title;
    }

    /**
     * Internal value of the chosen sort option, sent with every detail and page load; null until a
     * sort tab is picked.
     */
    String commentSortValue;


    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_detail;
    }



    /**
     * Empties the list and refreshes the adapter before loading, so a sort change or new intent
     * never mixes old comments with new ones. With a null or blank endPoint nothing is requested
     * and the list stays empty.
     */
    private void loadComments() {
        comments.clear();
        adapter.refresh();
        if(endPoint != null && !endPoint.trim().isEmpty()){
                new FeedDetailLoadTask(this, endPoint, ViewMode.MODE_DETAIL, commentSortValue)
                        .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

        }
    }

    @OnClick(R.id.add_comment_btn)
    public void addComment(){
        // Does nothing until the feed has loaded; the feed id is passed as a string.
        if(feed != null){
            ActivityUtils.loadActivityByTypeWithAnimation(57, Long.toString(feed.getFeedId()), null, this);
        }
    }

    /**
     * Requests a page only while the feed reports more comments than are loaded. For example,
     * commentCount 25 with 20 loaded asks for the page after the 20th comment's id and feed id,
     * while 20 of 20, or an empty list, asks for nothing.
     */
    EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void loadMore() {

            if (comments != null && comments.size() > 0) {
                FeedHeaderItem headerItem = feed;
                if (headerItem != null && headerItem.getCommentCount() > comments.size()) {
                    CommentDto commentDto = comments.get(comments.size() - 1);
                    new LoadCommentsTask(FeedDetailActivity.this,
                            commentDto.getCommentId(),
                            commentDto.getFeedId(),
                            commentSortValue).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The adapter gets first claim on Back; the activity closes only when the adapter does not
        // consume it.
        if (!adapter.handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Brings the comment section into view. For a 56 px toolbar the app bar behaviour is handed a
     * 112 px pre-scroll, then the list scrolls item 1 to the top.
     */
    private void scrollToComments(){

        if(feedDetailList != null){
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            CoordinatorLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            // Collapse the app bar by pre-scrolling twice the toolbar height
            int[] consumed = new int[2];
            int offset = (int) (2f * appToolbar.getMeasuredHeight());
            // The consumed array is required by the call, but its result is not read afterwards.
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout,null,0,offset,consumed);

            // The list scroll runs 100 ms later on the list's queue. It rechecks feedDetailList
            // because the field may be nulled by reset in the meantime.
            feedDetailList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (feedDetailList != null) {
                        feedDetailList.smoothScrollToPosition(1);
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every smoothScrollToPosition call on this list goes through this manager, so each scroll
        // in the class uses its speed and top snapping.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

                // Scrolls the target item to the top of the list at a fixed speed
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The returned value is milliseconds per pixel, so speed scales with
                        // density. At 480 dpi each pixel takes 150/480 = 0.3125 ms, and a 1000 px
                        // scroll takes about 312 ms.
                        return 150f/displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }


                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        feedDetailList.setLayoutManager(layoutManager);

        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.topics_divider));
        feedDividerDecoration.setDividerEnabled(true);
        feedDividerDecoration.excludePosition(1);
        feedDividerDecoration.setBottomDividerEnabled(false);
        feedDetailList.addItemDecoration(feedDividerDecoration);

        addCommentsBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

        // feed is still null here; the adapter receives it later through setFeed in
        // onFeedDetailAvailable.
        adapter = new CommentRepliesAdapter(this,feed, comments);
        feedDetailList.setAdapter(adapter);

        feedDetailList.addOnScrollListener(scrollListener);

        // Makes the first detail request, as soon as the views and adapter exist.
        loadComments();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this activity from receiving further AppBus events once it is destroyed.
        AppBus.getInstance().unregister(this);
    }

    @Produce
    public void onLoggedOut(LoggedOutEvent event) {
    }

    /**
     * Applies a change only when the new status differs from the feed's, so a repeated event does
     * not count twice. Liking clamps the old count at zero, then adds one (-1 becomes 1). Unliking
     * subtracts one but never goes below zero (0 stays 0).
     */
    @Produce
    public void onFeedLikeStatusChanged(FeedLikeStatusChangeEvent event) {
        if(event != null && event.getFeedId() != null){
            if(feed != null && event.getFeedId().equals(feed.getFeedId())){
                if(event.getLikeStatusResponse() != null){
                    if(event.getLikeStatusResponse().isLiked() != feed.isLiked()){
                        feed.setLiked(event.getLikeStatusResponse().isLiked());
                        feed.setLikes(event.getLikeStatusResponse().isLiked() ? Math.max(feed.getLikes(), 0) + 1 : Math.max(feed.getLikes() - 1, 0));
                        adapter.refresh();
                    }
                }
            }
        }
    }

    /**
     * Uses the same rules as the feed handler, but only searches top-level entries of comments,
     * not their sub-comments. The loop does not stop at a match, so every entry with that id is
     * updated.
     */
    @Produce
    public void onCommentLikeStatusChanged(CommentLikeStatusChangeEvent event){
        if(event != null && event.getCommentId() != null ){
            for(CommentDto comment : comments){
                if(comment != null && event.getCommentId().equals(comment.getCommentId())){
                    if(event.getLikeStatusResponse() != null){
                        if(event.getLikeStatusResponse().isLiked() != comment.isLiked()){
                            comment.setLiked(event.getLikeStatusResponse().isLiked());
                            comment.setLikes(event.getLikeStatusResponse().isLiked() ? Math.max(comment.getLikes(), 0) + 1 : Math.max(comment.getLikes() - 1, 0));
                            adapter.refresh();
                        }
                    }

                }
            }
        }
    }

    /**
     * Ignores posts for another feed, posts that arrive before the feed has loaded, and responses
     * that carry no comment id.
     */
    @Produce
    public void onCommentPosted(CommentPostedEvent commentPostedEvent) {
        if(commentPostedEvent != null && commentPostedEvent.getFeedId() != null && feed != null && commentPostedEvent.getFeedId().equals(feed.getFeedId())){
            if(commentPostedEvent.getPostCommentResponse() != null && commentPostedEvent.getPostCommentResponse().getCommentDto() != null && commentPostedEvent.getPostCommentResponse().getCommentDto().getCommentId() != null){

                final CommentDto postedComment = commentPostedEvent.getPostCommentResponse().getCommentDto();


                // A reply goes into its parent's sub-comments
                if(postedComment.getParentCommentId() != null){
                    // index counts the top-level comments before the parent. The scroll target is
                    // index + 2, so a parent at index 3 scrolls to position 5.
                    int index = 0;
                    for(CommentDto commentDto : comments){
                        if(postedComment.getParentCommentId().equals(commentDto.getCommentId())){
                            // This local shadows the comments field inside the loop body. It holds
                            // the parent's sub-comment list, which is created when the parent has
                            // none.
                            ArrayList<CommentDto> comments = null;
                            if(commentDto.getSubComments() != null){
                                comments = commentDto.getSubComments();

                            }else{
                                comments = new ArrayList<CommentDto>();
                            }
                            // The newest reply goes first among the parent's sub-comments.
                            comments.add(0, postedComment);
                            commentDto.setSubComments(comments);
                            commentDto.setReplies(commentDto.getReplies() + 1 );
                            adapter.refresh();
                            final int position = index;
                            if(feedDetailList != null){
                                feedDetailList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                       feedDetailList.smoothScrollToPosition(position + 2);
                                    }
                                }, 100);
                            }
                            // Stops at the first matching parent. If no top-level comment matches,
                            // the reply is not added and nothing is refreshed.
                            break;
                        }
                        index++;
                    }
                }else{
                    // A top-level comment goes to the front, and hasMore is recomputed from the
                    // new count. For example, 10 loaded of 12 becomes 11 of 13, so hasMore stays
                    // true.
                    comments.add(0, commentPostedEvent.getPostCommentResponse().getCommentDto());
                    feed.setCommentCount(feed.getCommentCount() + 1);
                    adapter.hasMore = comments.size() >= feed.getCommentCount() ? false : true;
                    // Only the comments section is refreshed, and then the view scrolls to it.
                    adapter.refreshSection(CommentRepliesAdapter.SECTION_COMMENTS);
                    scrollToComments();
                }

            }

        }
    }

    /**
     * Appends a page only when the list is not empty and its last comment matches both the last
     * comment id and the feed id the page was requested after. A page whose request no longer
     * matches the current last comment, or that arrives while the list is empty, is dropped.
     */
    @Produce
    public void onCommentsAvailable(CommentsAvailableEvent commentsAvailableEvent) {
        if(commentsAvailableEvent != null ) {
            if (commentsAvailableEvent.getCommentsLoadedResponse() != null) {
                if (feedDetailList != null && comments != null && comments.size() > 0) {
                    final CommentDto lastComment = comments.get(comments.size() - 1);
                    if (lastComment.getCommentId() != null && lastComment.getCommentId().equals(commentsAvailableEvent.getLastCommentId())
                            && lastComment.getFeedId() != null && lastComment.getFeedId().equals(commentsAvailableEvent.getFeedId())) {

                        if(commentsAvailableEvent.getCommentsLoadedResponse().getCommentDtos() != null
                        && commentsAvailableEvent.getCommentsLoadedResponse().getCommentDtos().size() > 0){
                            comments.addAll(commentsAvailableEvent.getCommentsLoadedResponse().getCommentDtos());
                            // Once the loaded count reaches the feed's count, no further pages are
                            // requested by the adapter's paging flag.
                            if(feed != null && feed.getCommentCount() <= comments.size()){
                                adapter.hasMore = false;
                            }
                            adapter.refresh();
                        }

                    }
                }
            }
        }
    }


    /**
     * Accepts only detail-mode events for the current endPoint, so events for other endpoints or
     * modes leave the screen unchanged.
     */
    @Produce
    public void onFeedDetailAvailable(FeedDetailAvailableEvent feedDetailAvailableEvent) {
        if (feedDetailAvailableEvent != null) {

            if (endPoint != null && endPoint.equals(feedDetailAvailableEvent.getEndpoint())) {
                if (feedDetailAvailableEvent.getFeedDetailDto() != null && feedDetailAvailableEvent.getFeedDetailMode() == ViewMode.MODE_DETAIL ) {
                    this.feed = feedDetailAvailableEvent.getFeedDetailDto();
                    addCommentsBtn.setVisibility(View.VISIBLE);
                    adapter.setFeed(this.feed);
                    // A numeric tabParam picks the tab; other text is ignored. Tab 2 opens with the
                    // header expanded.
                    if(StringUtils.isNotEmpty(tabParam) && TextUtils.isDigitsOnly(tabParam) && Integer.parseInt(tabParam) == 2){
                        adapter.setExpandHeader(true);
                    }
                    // A tab change reloads only when the tapped option is not already marked
                    // selected. It stores the new sort value, resets the scroll listener and
                    // reloads the whole feed through loadComments.
                    adapter.setSortTabListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            if(feed.getFeedSortingOptions().get(tab.getPosition()) != null && !((FeedSortingOption) feed.getFeedSortingOptions().get(tab.getPosition())).isSelected()) {
                                commentSortValue = ((FeedSortingOption) feed.getFeedSortingOptions().get(tab.getPosition())).internalValue;
                                scrollListener.reset();
                                loadComments();
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Embedded comments are added after the clear done in loadComments. For
                    // example, 20 embedded comments with commentCount 20 turns hasMore off at
                    // once.
                    if(AppCollectionUtils.isNotEmpty(feed.getComments())){
                        comments.addAll(feed.getComments());
                        if(comments.size() >= feed.getCommentCount()){
                            adapter.hasMore = false;
                        }
                    }
                    adapter.refresh();

                    // Tab 1 scrolls to the comments after 300 ms, tab 3 scrolls at once, and tab 2
                    // scrolls back to the first item after 100 ms; other numbers cause no scroll.
                    if(StringUtils.isNotEmpty(tabParam) && TextUtils.isDigitsOnly(tabParam)){
                        final int tab = Integer.parseInt(tabParam);
                        if(tab== 1){

                                scrollHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToComments();
                                    }
                                }, 300);


                        }else if(tab == 3){
                            scrollToComments();
                        }else if(tab == 2){
                            if(feedDetailList != null){
                                feedDetailList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        feedDetailList.smoothScrollToPosition(0);
                                    }
                                }, 100);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent's endPoint replaces the current one, and the list is cleared and reloaded
        // for it. A missing extra makes endPoint null, so the list is only cleared.
        endPoint = intent.getStringExtra("endPoint");
        loadComments();
    }

    /**
     * Returns null until a matching detail event has arrived.
     */
    public Feed getFeed(){
        return feed;
    }
}
