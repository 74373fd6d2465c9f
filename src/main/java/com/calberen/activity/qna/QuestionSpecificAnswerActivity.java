/*
 * Shows one question and its answers in a vertical list, loaded for the activity's endPoint.
 * onCreate configures the RecyclerView and starts LoadQuestionTask, and the result later arrives
 * in onQnaDetailResponseAvailable. That handler fills question and answers, then creates or
 * refreshes the adapter. The other handlers take follow, comment, answer, like and spam events,
 * patch the shared question or answers in memory, and redraw the whole list with
 * notifyDataSetChanged rather than reloading.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.qna.AnswerPostedSuccessfully;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.specificanswer.SpecificAnswerAvailableEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import qna6.QnaDetailAdapter;
import app.api.MobileApiClient;
import app.ui.decoration.FeedDividerDecoration;
import app.event.bus.Produce;
import loaders.LoadQuestionTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionSpecificAnswerActivity extends NMobFragmentActivity {

    @InjectView(R.id.qna_specific_answer_rv)
    RecyclerView qnaSpecificAnswerRv;

    /**
     * Created by the first matching detail response and reused after that. The other handlers call
     * it only once question or answers are filled, which happens in that same handler.
     */
    QnaDetailAdapter answersAdapter = null;
    private Question question;
    /**
     * Kept as one list instance: the detail handler clears and refills it instead of assigning a
     * new list, and the comment handlers search it by answer id.
     */
    private List<Answer> answers = new ArrayList<>();
    LinearLayoutManager layoutManager;
    private boolean detailLoaded = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Set ahead of any data, so rows can be laid out as soon as onQnaDetailResponseAvailable
        // attaches the adapter.
        qnaSpecificAnswerRv.setLayoutManager(layoutManager);

        FeedDividerDecoration dividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_answers_divider));
        dividerDecoration.setSkipFirstItem(false);
        dividerDecoration.setDividerEnabled(true);

        qnaSpecificAnswerRv.addItemDecoration(dividerDecoration);

        // Runs last, once the list is configured. With no endPoint nothing loads and the list
        // stays empty.
        loadQuestion();

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qna_specific_answer;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    private void loadQuestion() {

        // An empty endPoint means no task runs.
        if (StringUtils.isNotEmpty(endPoint)) {


            LoadQuestionTask detailTask=new LoadQuestionTask(this,endPoint);
            // Runs on the shared pool. onQnaDetailResponseAvailable accepts only a result whose
            // endPoint equals this one.
            detailTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For Up navigation, once the question is loaded, the question's own page is opened from
        // its URL before this screen closes.
        if (item.getItemId() == android.R.id.home) {

            if (question != null) {
                MobileApiClient mobileApiClient = new MobileApiClient();
                Intent intent = ActivityUtils.getIntent(48, mobileApiClient.getQuestionUrl(question), null, null, null, this);
                startActivity(intent);
            }

            // Runs whether or not the question loaded, so the screen always closes here.
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Produce
    public void onQuestionFollowed(FollowQuestionEvent followQuestionEvent) {

        if (followQuestionEvent != null && followQuestionEvent.getQuestion() != null) {

            Question followQ = followQuestionEvent.getQuestion();

            // question and answersAdapter are both first set in onQnaDetailResponseAvailable, so a
            // non-null question means notifyDataSetChanged() has an adapter to call.
            if (question != null && followQ.getId() == question.getId()) {
                //given question is followed/unfollowed successfully then reverse the current status

                if (followQuestionEvent.isFollow() != question.isFollowed()){
                    // The change is applied only when the event's state differs from the stored
                    // one, so a repeated event does not count a follower twice. Example: 3
                    // followers and a follow gives 4; 0 followers and an unfollow gives max(-1, 0)
                    // = 0; a stored -2 and a follow gives 1.
                    question.setFollowed(followQuestionEvent.isFollow());
                    question.setFollowers(followQuestionEvent.isFollow() ? Math.max(question.getFollowers(),0) + 1 : Math.max(question.getFollowers() - 1,0));

                    answersAdapter.notifyDataSetChanged();
                }

            }

        }
    }


    @Produce
    public void onCommentDeleted(CommentDeletedEvent commentDeletedEvent) {

        if (commentDeletedEvent != null && commentDeletedEvent.getComment() != null) {

            Comment comment = commentDeletedEvent.getComment();

            for (Answer answer : answers) {

                if (answer.getId() == comment.getAnswerId()) {

                    // Only a top-level comment (parent id 0 or less) lowers its answer's count. A
                    // deleted reply still ends the loop at the first matching answer, but changes
                    // nothing.
                    if (comment.getParentCommentId() <= 0) {
                        //parent comment deleted
                        answer.setCommentCount(answer.getCommentCount() - 1);
                        answersAdapter.notifyDataSetChanged();
                    }


                    break;
                }

            }
        }

    }

    @Produce
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {

        if (commentPostedSuccessfully != null && commentPostedSuccessfully.getComment() != null) {

            Comment comment = commentPostedSuccessfully.getComment();

            for (Answer answer : answers) {

                if (answer.getId() == comment.getAnswerId()) {

                    // Mirrors onCommentDeleted: a new top-level comment raises its answer's count
                    // by one, for example 4 to 5, while a reply leaves it as is.
                    if (comment.getParentCommentId() <= 0) {
                        //parent comment posted successfully
                        answer.setCommentCount(answer.getCommentCount() + 1);
                        answersAdapter.notifyDataSetChanged();
                    }


                    break;
                }

            }
        }

    }

    @Produce
    public void onAnswerPostedSuccessfully(AnswerPostedSuccessfully answerPostedSuccessfully) {

        if (answerPostedSuccessfully != null && answerPostedSuccessfully.getAnswer() != null) {

            Answer answer = answerPostedSuccessfully.getAnswer();

            // The answer is counted only when it belongs to the loaded question.
            // WriteAnswerActivity posts this event after an answer comes back with a positive id.
            if (question != null && answer.getQuestionId() == question.getId()) {
                question.setAnswerCount(question.getAnswerCount() + 1);
                answersAdapter.notifyDataSetChanged();
            }


        }

    }

    @Produce
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent answerLikeStatusChangeEvent) {
        // Targets only the question's popular answer, matched by id. It acts only when the liked
        // flag actually changes, so a repeated event is ignored.
        if (answerLikeStatusChangeEvent != null && answerLikeStatusChangeEvent.getUniqueId() != null && question != null && question.getPopularAnswer() != null && answerLikeStatusChangeEvent.getUniqueId().equals(question.getPopularAnswer().getId()) && answerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse() != null && answerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() != question.getPopularAnswer().isLiked()) {
            question.getPopularAnswer().setLiked(answerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked());
            // Example: 5 likes and liked gives 6; 0 likes and unliked gives max(-1, 0) = 0.
            question.getPopularAnswer().setLikes(answerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(question.getPopularAnswer().getLikes(), 0) + 1 : Math.max(question.getPopularAnswer().getLikes() - 1, 0));
            answersAdapter.notifyDataSetChanged();
        }
    }

    @Produce
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent spamStatusChangeEvent) {

        // Uses the same matching as the like handler, but only the spammed flag changes and there
        // is no counter.
        if (spamStatusChangeEvent != null && spamStatusChangeEvent.getUniqueId() != null && question != null && question.getPopularAnswer() != null && spamStatusChangeEvent.getUniqueId().equals(question.getPopularAnswer().getId()) && spamStatusChangeEvent.getQnaSpamStatusChangeResponse() != null && spamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed() != question.getPopularAnswer().isSpammed()) {

            question.getPopularAnswer().setSpammed(spamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed());

            answersAdapter.notifyDataSetChanged();
        }
    }

    @Produce
    public void onQnaDetailResponseAvailable(SpecificAnswerAvailableEvent SpecificAnswerAvailableEvent){
        // Ignores responses for other endpoints and any that arrive while the list view is
        // unbound.
        if (qnaSpecificAnswerRv != null && SpecificAnswerAvailableEvent != null && SpecificAnswerAvailableEvent.getQuestion() != null && SpecificAnswerAvailableEvent.getEndPoint() != null && SpecificAnswerAvailableEvent.getEndPoint().equals(endPoint)) {
            question = SpecificAnswerAvailableEvent.getQuestion();

            // With no answer list in the response, the previous answers are kept.
            if (question.getAnswers() != null) {
                answers.clear();
                answers.addAll(question.getAnswers());
            }

            detailLoaded = true;

            // Falls back to the first answer as the popular answer, so the like and spam handlers
            // have an id to match. With no answers it stays null.
            if (question.getPopularAnswer() == null && answers.size() > 0) {
                question.setPopularAnswer(answers.get(0));
            }


            // The first response creates the adapter over the answers list. Later responses hand
            // it the new question and redraw.
            if (answersAdapter == null) {
                answersAdapter = new QnaDetailAdapter(this, question, answers);
                answersAdapter.setTrackingSource(AppUtils.getGaEventCategory(this));
                // For example, question id 42 gives the section "qid=42".
                answersAdapter.setTrackingSection("qid=" + question.getId());
                qnaSpecificAnswerRv.setAdapter(answersAdapter);
            } else {
                answersAdapter.setQuestion(question);
                answersAdapter.notifyDataSetChanged();
            }


        }
    }



}
