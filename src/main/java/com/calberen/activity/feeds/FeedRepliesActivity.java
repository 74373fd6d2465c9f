/*
 * Shows a parent comment and its replies in a paged list, with a button for adding a reply.
 * onCreate sets up the list and adapter, then a LoadRepliesTask fetches the first page for
 * endPoint. The result arrives as a RepliesAvailableEvent that fills the shared replies list and
 * sets parentComment. Scrolling to the end asks for the next page keyed by the last reply's id.
 * Bus events for new posts and like changes patch the same list and parent, then call
 * repliesAdapter.refresh.
 */
package com.calberen.activity.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.comments.RepliesAvailableEvent;
import com.calberen.event.feeds.likes.CommentLikeStatusChangeEvent;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import app.feed.tasks.LoadRepliesTask;
import app.event.bus.Subscribe;
import app.ui.decoration.FeedDividerDecoration;
import app.ui.scroll.EndlessRecyclerScrollListener;

import adapter.CommentRepliesAdapter;

import java.util.ArrayList;

public class FeedRepliesActivity extends NMobFragmentActivity{
    @InjectView(R.id.add_comment_btn_tv)
    TextView addCommentsBtnTv;

    @InjectView(R.id.feed_replies_listview)
    RecyclerView feedRepliesListview;

    @InjectView(R.id.add_comment_btn)
    LinearLayout addCommentsBtn;
    /**
     * Used only to delay the first-reply scroll after the first page arrives.
     */
    Handler scrollHandler;
    /**
     * Loaded replies in display order, with a newly posted reply inserted at index 0; the same
     * list object is handed to the adapter, so it is cleared and appended in place and never
     * replaced.
     */
    ArrayList<CommentDto> replies;
    /**
     * Null until the first page response supplies it; addComment, loadMore and the post and
     * parent-like handlers do nothing while it is null.
     */
    CommentDto parentComment;
    CommentRepliesAdapter repliesAdapter;
    public FeedRepliesActivity() {
        replies = new ArrayList<>();
        scrollHandler = new Handler();
    }

    /**
     * Loads only when the inherited endPoint is set; the intent argument is not read here, so
     * onNewIntent reloads from whatever endPoint holds.
     */
    private void loadRepliesForIntent(Intent intent) {
        if(StringUtils.isNotEmpty(endPoint)){
            loadReplies();
        }
    }

    private void loadReplies() {

        // Emptying the list first makes onRepliesAvailableEvent treat the coming response as a
        // first page and take its parent comment.
        replies.clear();
        repliesAdapter.refresh();


        new LoadRepliesTask(this, endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }




    private void scrollToFirstReply() {
        if(feedRepliesListview!=null)
            feedRepliesListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedRepliesListview.scrollToPosition(1);
                }
            }, 100);
    }

    @OnClick(R.id.add_comment_btn)
    public void addComment(){
        if(parentComment!=null){
            // Passes the parent's feed id and comment id as decimal strings, e.g. feed id 42 and
            // comment id 7 become "42" and "7".
            ActivityUtils.loadActivityByTypeWithAnimation(57,Long.toString(parentComment.getFeedId().longValue()),Long.toString(parentComment.getCommentId().longValue()),this);
        }
    }

    @Subscribe
    public void onCommentLikeStatusChanged(CommentLikeStatusChangeEvent event) {
        // Only the parent comment's like state is handled here; onReplyLikeStatusChanged receives
        // the same event type for the replies.
        if (event != null && event.getCommentId() != null && parentComment != null && event.getCommentId().equals(parentComment.getCommentId()) && event.getLikeStatusResponse() != null) {
            if (event.getLikeStatusResponse().isLiked() != parentComment.isLiked()) {
                parentComment.setLiked(event.getLikeStatusResponse().isLiked());
                // The count moves by one with the new state and never drops below zero: liking
                // with a count of -1 gives max(-1,0)+1 = 1, unliking with 0 gives max(-1,0) = 0.
                parentComment.setLikes(event.getLikeStatusResponse().isLiked() ? (Math.max(parentComment.getLikes(), 0) + 1) : Math.max(parentComment.getLikes() - 1, 0));
                repliesAdapter.refresh();
            }
        }
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event){
        if(event!=null && event.getFeedId()!=null && parentComment!=null
                && event.getFeedId().equals(parentComment.getFeedId())
                && event.getPostCommentResponse() != null && event.getPostCommentResponse().getCommentDto()!=null && event.getPostCommentResponse().getCommentDto().getCommentId()!=null) {
            // Only replies to this parent are taken; a top-level comment on the same feed has no
            // parent id and is ignored.
            if(event.getPostCommentResponse().getCommentDto().getParentCommentId() == null || !event.getPostCommentResponse().getCommentDto().getParentCommentId().equals(parentComment.getCommentId()))
                return;
            CommentDto comment = event.getPostCommentResponse().getCommentDto();
            // Raising the reply count together with the list size keeps the loadMore comparison
            // between the two in balance.
            parentComment.setReplies(parentComment.getReplies() + 1);
            replies.add(0, comment);
            repliesAdapter.refresh();
            // The two 100 ms posts mean the scroll runs about 200 ms after the refresh.
            if(feedRepliesListview!=null)
                feedRepliesListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToFirstReply();
                    }
                }, 100);
        }
    }


    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        feedRepliesListview.setLayoutManager(linearLayoutManager);
        FeedDividerDecoration itemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.topics_divider));
        itemDecoration.setDividerEnabled(true);
        itemDecoration.excludePosition(1);
        itemDecoration.setBottomDividerEnabled(false);
        feedRepliesListview.addItemDecoration(itemDecoration);
        addCommentsBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        // parentComment is still null here; onRepliesAvailableEvent hands it to the adapter later
        // through setParentComment.
        repliesAdapter = new CommentRepliesAdapter(this, parentComment, replies);
        repliesAdapter.showHeader = true;
        feedRepliesListview.setAdapter(repliesAdapter);
        feedRepliesListview.addOnScrollListener(new EndlessRecyclerScrollListener() {
            @Override
            public void loadMore() {
                // Requests another page only once the first page is in and the parent's reply
                // count exceeds what is loaded, e.g. 25 replies with 10 loaded; the last loaded
                // reply's id tells the task where to continue.
                if(replies!=null && replies.size() > 0 && parentComment != null
                        && parentComment.getReplies() > replies.size()){
                    CommentDto lastReply = replies.get(replies.size() - 1);
                    new LoadRepliesTask(FeedRepliesActivity.this, endPoint, lastReply.getCommentId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                }
            }
        });
        // Must run after the adapter is created, because loadReplies calls repliesAdapter.refresh.
        loadRepliesForIntent(getIntent());
    }

    @Override
    protected int getTitleResId() {
        return R.string.feed_replies_activity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_replies_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the app bus so events arriving after destruction no longer
        // reach its views.
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadRepliesForIntent(intent);
    }

    @Subscribe
    public void onRepliesAvailableEvent(RepliesAvailableEvent event){
        // Responses for another endPoint are ignored, so a reload after onNewIntent is not mixed
        // with older results.
        if(event!=null && event.getFeedRepliesResponse()!=null && endPoint!=null && endPoint.equals(event.getEndPoint())){
            feedRepliesListview.setVisibility(View.VISIBLE);
            // An empty list marks a first page: it supplies the parent comment and reveals the
            // add-comment button.
            if(replies.size() == 0 && event.getFeedRepliesResponse().getParentComment()!=null){
                parentComment = event.getFeedRepliesResponse().getParentComment();
                addCommentsBtn.setVisibility(View.VISIBLE);
                repliesAdapter.setParentComment(parentComment);
                replies.addAll(event.getFeedRepliesResponse().getReplies());

                // A tabParam of 1 scrolls to the first reply after 300 ms; tabParam must be
                // numeric here, since parseInt throws otherwise.
                if(StringUtils.isNotEmpty(tabParam) && Integer.parseInt(tabParam)==1)
                    scrollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToFirstReply();
                        }
                    }, 300);

            }else if(replies.size() > 0 && replies.get(replies.size() - 1).getCommentId().equals(event.getLastReplyId())){
                // A later page is appended only when its lastReplyId equals the current last
                // reply's id, so a stale or repeated page response is dropped.
                replies.addAll(event.getFeedRepliesResponse().getReplies());
            }
            // E.g. a parent count of 25 with 20 loaded sets hasMore true; with no parent comment
            // it is false.
            repliesAdapter.hasMore = parentComment != null && parentComment.getReplies()>replies.size()?true:false;
            repliesAdapter.refresh();
        }
    }

    @Subscribe
    public void onReplyLikeStatusChanged(CommentLikeStatusChangeEvent event) {
        if(event!=null && event.getCommentId()!=null) {
            // Checks every loaded reply and refreshes for each one whose like state actually
            // changed, using the same zero floor on the count as the parent.
            for (CommentDto dto: replies){
                if(dto!=null && event.getCommentId().equals(dto.getCommentId()) && event.getLikeStatusResponse()!=null) {
                    if (event.getLikeStatusResponse().isLiked() != dto.isLiked()) {
                        dto.setLiked(event.getLikeStatusResponse().isLiked());
                        dto.setLikes(event.getLikeStatusResponse().isLiked() ? (Math.max(dto.getLikes(), 0)+1) : Math.max(dto.getLikes()-1,0));
                        repliesAdapter.refresh();
                    }
                }
            }


        }
    }
}
