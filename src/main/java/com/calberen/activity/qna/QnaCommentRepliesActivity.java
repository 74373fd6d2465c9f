/*
 * Shows a comment and its replies in a vertical list and lets the user add a reply. onCreate sets
 * up the list and starts a background task for the inherited endPoint. The task's response arrives
 * as a bus event, which fills parentComment and the shared replies list and creates the adapter.
 * Later bus events for posted, liked, spammed or deleted comments change those same objects in
 * place and refresh the adapter. parentComment stays null until the first matching response, and
 * every handler that touches it returns early until then.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Subscribe;
import app.qna2.CommentsAdapter;
import app.ui.decoration.FeedDividerDecoration;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.QnaCommentLikeStatusChangeEvent;
import com.calberen.event.qna.QnaCommentSpamStatusChangeEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.comments.CommentRepliesResponseAvailableEvent;
import com.calberen.response.qna.Comment;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qna3.CommentRepliesTask;

public class QnaCommentRepliesActivity extends NMobFragmentActivity {

	@InjectView(R.id.qna_all_comments_rv)
	RecyclerView allCommentsRv;

	@InjectView(R.id.add_comment_btn)
	LinearLayout addCommentsBtn;

	@InjectView(R.id.add_comment_btn_tv)
	TextView addCommentsBtnTv;

	/**
	 * Created once, on the first accepted response, and kept for later refreshes.
	 */
	CommentsAdapter adapter = null;
	/**
	 * This same list instance is handed to the adapter, so edits made here show up after
	 * notifyDataSetChanged.
	 */
	private List<Comment> replies = new ArrayList<>();
	private Comment parentComment;

	LinearLayoutManager layoutManager;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_qna_comment_replies;
	}

	@Override
	protected boolean shouldHandleDeepLink() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
        allCommentsRv.setLayoutManager(layoutManager);
        addCommentsBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

		FeedDividerDecoration decoration = new FeedDividerDecoration(
				getResources().getDrawable(R.drawable.qna_replies_divider));
		decoration.excludePosition(1);
		allCommentsRv.addItemDecoration(decoration);

		// The list stays empty until the response event arrives on the bus.
		fetchReplies();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops bus events from reaching this activity after it is destroyed.
		AppBus.getInstance().unregister(this);
	}

	private void fetchReplies() {
		// With an empty endPoint no task runs, no response arrives, and the adapter is never
		// created.
		if (StringUtils.isNotEmpty(endPoint)) {
			CommentRepliesTask commentRepliesTask = new CommentRepliesTask(this, endPoint);
			commentRepliesTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		}
	}

	@OnClick(R.id.add_comment_btn)
	public void addComment() {
		// Before the first response there is no parent comment, so the button does nothing.
		if (parentComment != null) {
			ActivityUtils.loadActivityByType(54, Long.toString(parentComment.getAnswerId()), Long.toString(parentComment.getId()), null, null, this);
			// Navigation has already started, so a failure in analytics is swallowed and does not
			// affect it.
			try {
				// For comment id 12 with 3 replies the label is "cid=12:comments=3".
				String label = "cid=" + parentComment.getId() + ":" + "comments=" + parentComment.getReplies();
				AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(QnaCommentRepliesActivity.this), "add_comment", label, 1L);
				Map<String, Object> action = new HashMap<>();
				action.put("action", "add_comment");
				action.put("label", label);
				AnalyticsTracker.track2(AppUtils.getGaEventCategory(QnaCommentRepliesActivity.this), action);
			} catch (Exception e) {
				//do nothing
			}
		}
	}

	@Override
	protected boolean isSearchEnabled() {
		return false;
	}

	@Override
	protected boolean shouldRegisterEventBus() {
		return true;
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

    @Subscribe
    public void onQnaCommentRepliesResponseAvailable(CommentRepliesResponseAvailableEvent commentRepliesResponseAvailableEvent) {

        if (allCommentsRv == null || commentRepliesResponseAvailableEvent == null || commentRepliesResponseAvailableEvent
                .getCommentRepliesResponse() == null || commentRepliesResponseAvailableEvent.getEndPoint() == null)
            return;

        // Responses for any other endpoint are ignored, so only this screen's request fills it.
        if (!commentRepliesResponseAvailableEvent.getEndPoint().equals(endPoint)
                || commentRepliesResponseAvailableEvent.getCommentRepliesResponse().getComment() == null)
            return;

        parentComment = commentRepliesResponseAvailableEvent.getCommentRepliesResponse().getComment();

        // If the response has no sub-comments, the replies already shown are kept.
        if (commentRepliesResponseAvailableEvent.getCommentRepliesResponse().getSubComments() != null) {
            replies.clear();
            replies.addAll(commentRepliesResponseAvailableEvent.getCommentRepliesResponse().getSubComments());
        }

        // The add button shows only when there is at least one reply.
        addCommentsBtn.setVisibility(replies.size() > 0 ? View.VISIBLE : View.GONE);

        if (adapter == null) {
            // The adapter holds the replies list itself, so later updates only need to swap the
            // parent comment and notify.
            adapter = new CommentsAdapter(this,parentComment,replies);
            adapter.setHeaderTitle(AppUtils.getGaEventCategory(this));
            allCommentsRv.setAdapter(adapter);
        } else {
            adapter.setComment(parentComment);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {
        // A non-null parentComment means the response handler also created the adapter, so
        // notifying it below is reached only after that.
        if (parentComment == null || commentPostedSuccessfully == null || commentPostedSuccessfully.getComment() == null)
            return;

        if (parentComment.getId() == commentPostedSuccessfully.getComment().getParentCommentId()) {
            Comment newComment = commentPostedSuccessfully.getComment();
            // The new reply goes to index 0 and appears at the top; the parent's reply count goes
            // up by one to match.
            replies.add(0, newComment);
            addCommentsBtn.setVisibility(View.VISIBLE);
            parentComment.setReplies(parentComment.getReplies() + 1);
            adapter.notifyDataSetChanged();
        }
    }

	@Subscribe
	public void onCommentLikeStatusChanged(QnaCommentLikeStatusChangeEvent event) {
		if (event == null || event.getUniqueId() == null || parentComment == null) return;
		// The check against the current liked state means a repeated event with the same state
		// changes nothing and does not count twice.
		if (event.getUniqueId().equals(parentComment.getId()) && event.getQnaLikeStatusChangeResponse() != null && event.getQnaLikeStatusChangeResponse
				().isLiked() != parentComment.isLiked()) {
			parentComment.setLiked(event.getQnaLikeStatusChangeResponse().isLiked());
			// Liking adds one to a count floored at zero (-2 becomes 1, 5 becomes 6). Unliking
			// subtracts one but never goes below zero (0 stays 0).
			parentComment.setLikes(event.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(parentComment.getLikes(),0L)  + 1L : Math.max(parentComment
					.getLikes() - 1L, 0L));
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe
	public void onReplyLikeStatusChanged(QnaCommentLikeStatusChangeEvent event) {
		if (event == null || event.getUniqueId() == null) return;
		for (Comment c : replies) {
			if (c != null && event.getUniqueId().equals(c.getId()) && event.getQnaLikeStatusChangeResponse() != null && event.getQnaLikeStatusChangeResponse
					().isLiked() != c.isLiked()) {
				c.setLiked(event.getQnaLikeStatusChangeResponse().isLiked());
				c.setLikes(event.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(c.getLikes(), 0L) + 1L : Math.max(c.getLikes() - 1L,0L));
				adapter.notifyDataSetChanged();
				// Only the first matching reply is updated.
				break;
			}
		}

	}

	@Subscribe
	public void onReplySpamStatusChanged(QnaCommentSpamStatusChangeEvent event) {
		if (event == null || event.getUniqueId() == null) return;
		for (Comment c : replies) {
			if (c != null && event.getUniqueId().equals(c.getId()) && event.getQnaSpamStatusChangeResponse() != null && event
					.getQnaSpamStatusChangeResponse().isSpammed() != c.isSpammed()) {
				c.setSpammed(event.getQnaSpamStatusChangeResponse().isSpammed());
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Subscribe
	public void onCommentSpamStatusChanged(QnaCommentSpamStatusChangeEvent event) {
		// Updates the parent comment only when its spam flag actually differs from the event's.
		if (event == null || event.getUniqueId() == null || parentComment == null) return;
		if (event.getUniqueId().equals(parentComment.getId()) && event.getQnaSpamStatusChangeResponse() != null && event.getQnaSpamStatusChangeResponse()
				.isSpammed() != parentComment.isSpammed()) {
			parentComment.setSpammed(event.getQnaSpamStatusChangeResponse().isSpammed());
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe
	public void onCommentDeleted(CommentDeletedEvent event) {
		if (parentComment == null || event == null || event.getComment() == null) return;
		// Only deletions of replies to this parent are handled, and matching in the list relies on
		// Comment equality.
		if (parentComment.getId() == event.getComment().getParentCommentId()) {
			Comment comment = event.getComment();
			if (replies.contains(comment)) {
				replies.remove(comment);
			}
			// The count drops by one whenever the parent id matches, whether or not the reply was
			// found in the list.
			parentComment.setReplies(parentComment.getReplies() - 1);
			adapter.notifyDataSetChanged();
		}
	}
}
