/*
 * Shows one answer's comment thread, fetched from the deep-link endpoint, in a vertical list and
 * keeps it in step with events about comments. onCreate sets up the list and starts a background
 * SpecificCommentTask. Its result arrives as a SpecificCommentResponseAvailableEvent, which stores
 * the question, answer and comment and builds or refreshes a single CommentsAdapter. Later like,
 * spam, post and delete events edit those same model objects in place and ask the adapter to
 * redraw. The activity unregisters from AppBus when destroyed.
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

import app.api.MobileApiClient;
import app.event.bus.Produce;
import app.qna2.CommentsAdapter;
import app.ui.decoration.FeedDividerDecoration;
import qna3.SpecificCommentTask;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.QnaCommentLikeStatusChangeEvent;
import com.calberen.event.qna.QnaCommentSpamStatusChangeEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.comments.SpecificCommentResponseAvailableEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class QnaSpecificCommentsActivity extends NMobFragmentActivity {

    @InjectView(R.id.qna_all_comments_rv)
    RecyclerView allCommentsRv;
    LinearLayoutManager layoutManager;


    @InjectView(R.id.add_comment_btn_tv)
    TextView addCommentsBtnTv;

    @InjectView(R.id.add_comment_btn)
    LinearLayout addCommentsBtn;

    /**
     * Stays null until the first accepted response, which also sets answer and question. A handler
     * that needs answer or comment to be non-null therefore only reaches the adapter once it
     * exists.
     */
    CommentsAdapter adapter = null;

    private Question question;

    private Answer answer;
    private Comment comment;

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Does nothing when endPoint is empty, so in that case no response event arrives and the list
     * stays empty.
     */
    private void loadComments() {
        if (StringUtils.isNotEmpty(endPoint)) {
            SpecificCommentTask specificCommentTask = new SpecificCommentTask(this, endPoint);
            specificCommentTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Closes the screen when a comment on the shown answer is deleted and that comment's parent id
     * is zero or less. Deletions with a positive parent id, or for another answer, are ignored.
     */
    @Produce
    public void onCommentDeleted(CommentDeletedEvent event) {
        if (answer != null && event != null && event.getComment() != null
                && answer.getId() == event.getComment().getAnswerId() && event.getComment().getParentCommentId() <= 0)
            onBackPressed();
    }

    /**
     * Acts only when the event is for the shown comment and its liked flag differs from the stored
     * one, so a repeated event is not counted twice. Likes move by one and never go below zero: 3
     * liked gives 4, 3 unliked gives 2, and 0 unliked stays 0.
     */
    @Produce
    public void onCommentLikeStatusChanged(QnaCommentLikeStatusChangeEvent event) {
        if (event != null && event.getUniqueId() != null && comment != null && event.getUniqueId().equals(comment.getId())
                && event.getQnaLikeStatusChangeResponse() != null && event.getQnaLikeStatusChangeResponse().isLiked() != comment.isLiked()) {
            comment.setLiked(event.getQnaLikeStatusChangeResponse().isLiked());
            comment.setLikes(event.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(comment.getLikes(), 0) + 1 : Math.max(comment.getLikes() - 1, 0));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds one to the answer's comment count for a new comment on this answer whose parent id is
     * zero or less. Comments with a positive parent id leave the count unchanged.
     */
    @Produce
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully event) {
        if (answer != null && event != null && event.getComment() != null
                && answer.getId() == event.getComment().getAnswerId() && event.getComment().getParentCommentId() <= 0) {
            answer.setCommentCount(answer.getCommentCount() + 1);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies the spam flag only when the event is for the shown comment and the flag actually
     * differs, then redraws.
     */
    @Produce
    public void onCommentSpamStatusChanged(QnaCommentSpamStatusChangeEvent event) {
        if (event != null && event.getUniqueId() != null && comment != null && event.getUniqueId().equals(comment.getId())
                && event.getQnaSpamStatusChangeResponse() != null && event.getQnaSpamStatusChangeResponse().isSpammed() != comment.isSpammed()) {

            comment.setSpammed(event.getQnaSpamStatusChangeResponse().isSpammed());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCommentsBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        allCommentsRv.setLayoutManager(layoutManager);

        // The add-comment button is hidden here, and nothing in this activity shows it again.
        addCommentsBtn.setVisibility(View.GONE);
        FeedDividerDecoration feedDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_comment_divider));
        feedDecoration.setDividerEnabled(true);

        allCommentsRv.addItemDecoration(feedDecoration);
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }


    /**
     * Up navigation: when an answer is loaded, starts the activity built from code 49 and the
     * answer's URL with CLEAR_TOP. onBackPressed runs in every case, so before any response it
     * only goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (answer != null) {
                Intent intent = ActivityUtils.getIntent(49, new MobileApiClient().getAnswerUrl(answer), null, null, null, this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Accepts only responses for this activity's endPoint that carry both a question and an
     * answer; the comment may still be null. The first accepted response creates the adapter with
     * a header subtitle such as "aid=42" for answer id 42. Later responses hand the new objects to
     * the same adapter and redraw it.
     */
    @Produce
    public void onQnaSpecificCommentResponseAvailable(SpecificCommentResponseAvailableEvent event) {
        if (allCommentsRv != null && event != null && event.getSpecificCommentResponse() != null
                && event.getEndPoint() != null && event.getEndPoint().equals(endPoint)
                && event.getSpecificCommentResponse().getQuestion() != null && event.getSpecificCommentResponse().getAnswer() != null) {
            question = event.getSpecificCommentResponse().getQuestion();
            answer = event.getSpecificCommentResponse().getAnswer();
            comment = event.getSpecificCommentResponse().getComment();
            if (adapter == null) {
                adapter = new CommentsAdapter(this, question, answer, comment);
                adapter.setHeaderTitle(AppUtils.getGaEventCategory(this));
                adapter.setHeaderSubtitle("aid=" + answer.getId());
                allCommentsRv.setAdapter(adapter);
            } else {
                adapter.setQuestion(question);
                adapter.setAnswer(answer);
                adapter.setComment(comment);
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qna_all_comments;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }
}
