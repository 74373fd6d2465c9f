/*
 * Lists the comments on one answer and keeps that list in step with comment events. onCreate sets
 * up the RecyclerView and starts AllCommentsTask for endPoint. The matching
 * AllCommentsResponseAvailableEvent stores the question, answer and comments, then creates or
 * refreshes CommentsAdapter. Later bus events for posted, deleted, liked or spam-flagged comments
 * change the comments and the answer's counts in place, then call notifyDataSetChanged. Before the
 * first response arrives, answer is null and comments is empty, so those handlers change nothing;
 * onDestroy leaves the bus.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.QnaCommentLikeStatusChangeEvent;
import com.calberen.event.qna.QnaCommentSpamStatusChangeEvent;
import com.calberen.event.qna.comments.AllCommentsResponseAvailableEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;
import app.qna2.CommentsAdapter;
import qna3.AllCommentsTask;
import app.ui.decoration.FeedDividerDecoration;
import app.event.bus.Subscribe;

public class QnaAllCommentsActivity extends NMobFragmentActivity {

	@InjectView(R.id.qna_all_comments_rv)
	RecyclerView allCommentsRv;

	@InjectView(R.id.add_comment_btn_tv)
	TextView addCommentsBtnTv;


	@InjectView(R.id.add_comment_btn)
	LinearLayout addCommentsBtn;
	/**
	 * Both are set only together, from an all-comments response, so a non-null answer also means
	 * commentsAdapter has been created.
	 */
	private Question question;
	private Answer answer;

	LinearLayoutManager layoutManager;
	CommentsAdapter commentsAdapter = null;

	/**
	 * Holds top-level comments only; replies live in each comment's subComments. This same list
	 * object is handed to CommentsAdapter and is never reassigned, only edited in place.
	 */
	private List<Comment> comments = new ArrayList<>();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_qna_all_comments;
	}

	/**
	 * Without an endPoint no request is made and the screen stays empty.
	 */
	private void loadComments() {

		if (StringUtils.isNotEmpty(endPoint)) {
			new AllCommentsTask(QnaAllCommentsActivity.this, endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

	@Override
	protected boolean isSearchEnabled() {
		return false;
	}

	@Override
	protected boolean shouldHandleDeepLink() {
		return true;
	}

	@OnClick(R.id.add_comment_btn)
	public void addComment() {

		// Ignored until the answer has loaded. Opens screen type 54 with the answer id as a
		// string, then logs the tap; answer 42 with 5 comments gives the label aid=42:comments=5.
		if (answer != null) {
			ActivityUtils.loadActivityByType(54, answer.getId() + "", null, null, null, QnaAllCommentsActivity.this);
			try {
				String gaLabel = "aid=" + answer.getId() + ":" +
						"comments=" + answer.getCommentCount();					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(this), "add_comment", gaLabel, (long) 1);

				Map<String, Object> eventProp = new HashMap<>();
				eventProp.put("action", "add_comment");
				eventProp.put("label", gaLabel);
				AnalyticsTracker.track2(AppUtils.getGaEventCategory(this), eventProp);
			} catch (Exception e) {}
		}
	}

	@Subscribe
	public void onCommentDeleted(CommentDeletedEvent commentDeletedEvent) {
		if (answer != null && commentDeletedEvent != null && commentDeletedEvent.getComment() != null) {
			// Events for comments on any other answer are ignored.
			if(answer.getId() != commentDeletedEvent.getComment().getAnswerId()){
				return;
			}
			Comment deletedComment = commentDeletedEvent.getComment();
			// A positive parent id marks a reply, so only the parent's reply count and sub-list
			// change, not the answer's comment count. The parent is searched among top-level
			// comments only, and if it is absent nothing changes.
			if (deletedComment.getParentCommentId() > 0) {
				Comment replyAbove = null;
				for (Comment comment : comments) {
					if (comment.getId() == deletedComment.getParentCommentId()) {
						replyAbove = comment;
						break;
					}
				}
				if (replyAbove != null) {
					List<Comment> subComments = replyAbove.getSubComments();
					replyAbove.setReplies(replyAbove.getReplies() - 1);
					if (subComments != null && subComments.contains(deletedComment)) {
						subComments.remove(deletedComment);
					}
					commentsAdapter.notifyDataSetChanged();
				}
			} else {
				// Deleting a top-level comment lowers the answer's comment count and removes the
				// comment by equals.
				answer.setCommentCount(answer.getCommentCount() - 1);
				if (comments.contains(deletedComment)) {
					comments.remove(deletedComment);
				}
				commentsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Subscribe
	public void onCommentLikeStatusChanged(QnaCommentLikeStatusChangeEvent qnaCommentLikeStatusChangeEvent) {

		if (qnaCommentLikeStatusChangeEvent != null && qnaCommentLikeStatusChangeEvent.getUniqueId() != null) {
			// Only top-level comments are searched. Before loading, the list is empty, so the loop
			// never reaches a null commentsAdapter.
			for (Comment comment : comments) {
				if (comment != null && qnaCommentLikeStatusChangeEvent.getUniqueId().equals(comment.getId())) {
					if(qnaCommentLikeStatusChangeEvent.getQnaLikeStatusChangeResponse() !=null) {
						// Counts change only when the liked state actually flips, so a repeated
						// event does nothing.
						if (qnaCommentLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() != comment.isLiked()) {
							comment.setLiked(qnaCommentLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked());
							long likes = comment.getLikes();
							if(qnaCommentLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked()){
								// Liking raises a negative count to zero before adding one, so -1
								// becomes 1. Unliking never goes below zero, so 0 stays 0.
								likes = Math.max(likes,0);
								comment.setLikes(likes + 1);
							}
							else{
								comment.setLikes(Math.max(likes - 1, 0));
							}
							commentsAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	@Subscribe
	public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {
		if (answer != null && commentPostedSuccessfully != null && commentPostedSuccessfully.getComment() != null) {
			if(answer.getId() != commentPostedSuccessfully.getComment().getAnswerId()){
				return;
			}
			Comment comment = commentPostedSuccessfully.getComment();
			if(comment.getParentCommentId() > 0){
				Comment replyAbove = null;
				for(Comment c : comments){
					if(c.getId() == comment.getParentCommentId()){
						replyAbove = c;
						break;
					}
				}
				if(replyAbove != null){
					replyAbove.setReplies(replyAbove.getReplies()+1);
					// A reply goes first in its parent's sub-list, and a new list is created when
					// the parent had none.
					List<Comment> subComments = replyAbove.getSubComments() != null ? replyAbove.getSubComments() : new ArrayList<Comment>();
					subComments.add(0, comment);
					replyAbove.setSubComments(subComments);
					commentsAdapter.notifyDataSetChanged();
				}
			}
			else {
				answer.setCommentCount(answer.getCommentCount() + 1);
				comments.add(0, comment);
				// The button is hidden while there are no comments, so the first new top-level
				// comment must show it again.
				addCommentsBtn.setVisibility(View.VISIBLE);
				commentsAdapter.notifyDataSetChanged();
			}
		}
	}


	@Subscribe
	public void onCommentSpamStatusChanged(QnaCommentSpamStatusChangeEvent qnaCommentSpamStatusChangeEvent) {
		if (qnaCommentSpamStatusChangeEvent != null && qnaCommentSpamStatusChangeEvent.getUniqueId() != null) {
			for (Comment comment : comments) {
				if (comment != null && qnaCommentSpamStatusChangeEvent.getUniqueId().equals(comment.getId())) {
					if(qnaCommentSpamStatusChangeEvent.getQnaSpamStatusChangeResponse() !=null) {
						if (qnaCommentSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed() != comment.isSpammed()) {
							comment.setSpammed(qnaCommentSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed());
							commentsAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		layoutManager = new LinearLayoutManager(QnaAllCommentsActivity.this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		allCommentsRv.setLayoutManager(layoutManager);
		FeedDividerDecoration dividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_comment_divider));
		dividerDecoration.excludePosition(1);
		allCommentsRv.addItemDecoration(dividerDecoration);

		addCommentsBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

		loadComments();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		AppBus.getInstance().unregister(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// When the answer is known, Up opens its answer screen (type 49) with CLEAR_TOP. This
			// screen is closed either way.
			if (answer != null) {

				Intent intent = ActivityUtils.getIntent(49, new MobileApiClient().getAnswerUrl(answer), null, null, null, QnaAllCommentsActivity.this);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			onBackPressed();

			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Subscribe
	public void onQnaAllCommentsResponseAvailable(AllCommentsResponseAvailableEvent allCommentsResponseAvailableEvent) {

		// Accepts only a response for this activity's own endPoint; results for any other endPoint
		// are ignored.
		if (allCommentsRv != null && allCommentsResponseAvailableEvent != null && allCommentsResponseAvailableEvent.getAllCommentsResponse() != null && allCommentsResponseAvailableEvent.getEndPoint() != null && allCommentsResponseAvailableEvent.getEndPoint().equals(endPoint)) {

			// Without both a question and an answer the whole response is dropped and nothing on
			// screen changes.
			if (allCommentsResponseAvailableEvent.getAllCommentsResponse().getQuestion() != null && allCommentsResponseAvailableEvent.getAllCommentsResponse().getAnswer() != null) {
				question = allCommentsResponseAvailableEvent.getAllCommentsResponse().getQuestion();
				answer = allCommentsResponseAvailableEvent.getAllCommentsResponse().getAnswer();
			} else {
				return;
			}

			// A null comment list keeps the previous comments. Otherwise the list is replaced in
			// place, and the button is shown only if at least one comment remains.
			if (allCommentsResponseAvailableEvent.getAllCommentsResponse().getComments() != null ) {
				comments.clear();
				comments.addAll(allCommentsResponseAvailableEvent.getAllCommentsResponse().getComments());
			}
			addCommentsBtn.setVisibility(comments.size() > 0 ? View.VISIBLE : View.GONE);

			// The first response creates the adapter with a header built from the analytics
			// category and the answer id. Later responses only swap the question and answer and
			// refresh.
			if (commentsAdapter == null) {
				commentsAdapter = new CommentsAdapter(QnaAllCommentsActivity.this, question, answer, comments);
				commentsAdapter.setHeaderTitle(AppUtils.getGaEventCategory(this));
				commentsAdapter.setHeaderSubtitle("aid="+answer.getId());
				allCommentsRv.setAdapter(commentsAdapter);
			} else {
				commentsAdapter.setQuestion(question);
				commentsAdapter.setAnswer(answer);
				commentsAdapter.notifyDataSetChanged();
			}

		}
	}
}
