/*
 * Shows one question and its answers in a vertical list, loads more answers page by page, and
 * keeps the counts in step with events. onCreate sets up the list and its divider decoration, then
 * fetchQuestionDetail starts a background load for endPoint with the selected sort. The result
 * reaches onQnaDetailResponseAvailable, which fills the answers and sort options, creates or
 * refreshes the adapter, and installs a scroll listener. That listener shows or hides the
 * add-answer button and, near the end of the list, starts LoadMoreAnswersTask; onAnswersAvailable
 * appends that page only if it matches the current question, sort and last answer. The other
 * handlers apply follow, comment, like, spam and new-answer changes to the shared question and
 * answers, while hasMoreAnswers links paging, the hide-related flag and the divider placement.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Produce;
import app.ui.decoration.FeedDividerDecoration;
import qnatasks.LoadMoreAnswersTask;
import qnatasks.LoadQnaDetailTask;
import qna6.QnaDetailAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedSuccessfully;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.detail.QnaAnswersAvailableEvent;
import com.calberen.event.qna.detail.QnaDetailResponseAvailableEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QnaDetailActivity extends NMobFragmentActivity {

    @InjectView(R.id.qna_detail_rv)
    RecyclerView qnaDetailRv;

    @InjectView(R.id.add_answer_btn)
    LinearLayout addAnswerBtn;

    @InjectView(R.id.add_answer_btn_tv)
    TextView addAnswerBtnTv;

    private int screenHeight = -1;
    private int lastPosition = -1;

    QnaDetailAdapter adapter = null;
    /**
     * Never reassigned: it is cleared and refilled for each detail response, later pages are
     * appended, and a newly posted answer is inserted at the front.
     */
    private List<Answer> answers = new ArrayList<Answer>();
    private Question question;
    /**
     * Starts true and is then set by comparing answerCount with the loaded size. It is cleared
     * while a page request is in flight and decides paging, the hide-related flag and the divider
     * exclusions.
     */
    private boolean hasMoreAnswers = true;
    /**
     * Null until a response flags an option as selected; while it is null, requests send no sort
     * value.
     */
    private SortByOption selectedSortOption;

    LinearLayoutManager layoutManager;
    /**
     * Refreshed on each scroll event and used by both the button check and the paging check.
     */
    int visibleItemCount, firstVisibleItem, totalItemCount;

    private FeedDividerDecoration dividerDecoration;
    /**
     * Set only from the first response, and only when its related list is not empty; it shifts the
     * button's target row and adds a divider exclusion.
     */
    private List<Question> relatedQuestions = null;
    /**
     * Read from the intent in fetchQuestionDetail; when true, up navigation does not launch the
     * other screen first.
     */
    private boolean fromProductDetail = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qna_detail;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isUpNavigationEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Sort choices from the latest response, refilled in place; tab positions are used as indexes
     * into it.
     */
    private List<SortByOption> sortOptions = new ArrayList<SortByOption>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qnaDetailRv.setLayoutManager(layoutManager);

        dividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.topics_divider));
        // Position 1 never gets a divider; updateDividers adds this exclusion again each time it
        // clears the others.
        dividerDecoration.excludePosition(1);
        dividerDecoration.setDividerEnabled(true);

        qnaDetailRv.addItemDecoration(dividerDecoration);

        // Stays hidden until a response arrives with at least one answer.
        addAnswerBtn.setVisibility(View.GONE);
        addAnswerBtnTv.setTypeface(FontUtils.getRobotoMediumFont());

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // The result comes back through onQnaDetailResponseAvailable.
        fetchQuestionDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    private void fetchQuestionDetail() {
        // Nothing is requested when endPoint is empty. The sort's internal value is sent, or null
        // when no option has been selected yet.
        if (StringUtils.isNotEmpty(endPoint)) {
            new LoadQnaDetailTask(QnaDetailActivity.this, endPoint,
                    (selectedSortOption != null) ? selectedSortOption.getInternalValue() : null).executeOnExecutor(NMobThreadPool
                    .NMOB_THREAD_POOL_EXECUTOR);
        }
        // Runs on every fetch, including the fetch again after a sort change; the flag stays false
        // when the extra is absent.
        if(getIntent().hasExtra("from_product_detail")){
            fromProductDetail = getIntent().getBooleanExtra("from_product_detail", false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // unless opened from product detail, bring up the parent screen before finishing
            if(!fromProductDetail){
                Intent i = ActivityUtils.getIntent(47, null, null, null,null, this);
                // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and
                // closes the activities above it, instead of stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }

            // This screen's back handling runs in both cases, whether or not the other screen was
            // launched.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Produce
    public void onQnaDetailResponseAvailable(QnaDetailResponseAvailableEvent qnaDetailResponseAvailableEvent) {
        // A response is ignored unless it is for this screen's endPoint and carries a question, so
        // a reply for another endpoint cannot replace the list.
        if (qnaDetailRv != null && qnaDetailResponseAvailableEvent != null
                && qnaDetailResponseAvailableEvent.getQnaDetailResponse() != null
                && qnaDetailResponseAvailableEvent.getEndPoint() != null && qnaDetailResponseAvailableEvent.getEndPoint().equals
                (endPoint)
                && qnaDetailResponseAvailableEvent.getQnaDetailResponse().getQuestion() != null) {

            question = qnaDetailResponseAvailableEvent.getQnaDetailResponse().getQuestion();

            // A null answer list keeps the answers that are already loaded.
            if (question.getAnswers() != null) {
                answers.clear();
                answers.addAll(question.getAnswers());
            }

            // With no popular answer in the response, the first answer is used; for example,
            // answers [a, b] make a the popular answer.
            if (question.getPopularAnswer() == null && AppCollectionUtils.isNotEmpty(answers)) {
                question.setPopularAnswer(answers.get(0));
            }

            addAnswerBtn.setVisibility(answers.size() > 0 ? View.VISIBLE : View.GONE);

            // For example, an answerCount of 25 with 10 loaded gives true, so scrolling will page,
            // while 10 of 10 gives false.
            hasMoreAnswers = (question.getAnswerCount() > answers.size());

            if (qnaDetailResponseAvailableEvent.getQnaDetailResponse().getSortByOptions() != null) {
                sortOptions.clear();
                sortOptions.addAll(qnaDetailResponseAvailableEvent.getQnaDetailResponse().getSortByOptions());
                // The first option flagged as selected becomes current; if no option is flagged,
                // the previous choice stays.
                for (SortByOption sortByOption : sortOptions) {
                    if (sortByOption.isSelected()) {
                        selectedSortOption = sortByOption;
                        break;
                    }
                }
            }


            // The adapter, tab listener and related questions are set up once. Later responses,
            // such as the one after a sort change, only pass in the new question and refresh the
            // list.
            if (adapter == null) {
                adapter = new QnaDetailAdapter(this, question, answers, sortOptions);
                adapter.setTrackingSource(AppUtils.getGaEventCategory(this));
                adapter.setTrackingSection("qid=" + question.getId());
                adapter.setTabListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tabs match sortOptions by position, and choosing the current sort again
                        // does nothing. Otherwise only the chosen option is flagged and the detail
                        // is fetched again with the new sort.
                        if (selectedSortOption != sortOptions.get(tab.getPosition())) {
                            selectedSortOption = sortOptions.get(tab.getPosition());
                            for (SortByOption sortByOption : sortOptions) {
                                sortByOption.setSelected(selectedSortOption == sortByOption);
                            }

                            fetchQuestionDetail();
                            // Analytics errors are caught so they cannot interrupt the sort change
                            // that has already started.
                            try {
                                // For example, question 7 with 12 answers gives "qid=7:type="
                                // followed by the sort label, then ":num_ans=12".
                                String label = "qid=" + question.getId() + ":type=" + selectedSortOption.getSortLabel() + ":num_ans=" +
                                        question.getAnswerCount();
                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(QnaDetailActivity.this), "SortBy", label, 1L);

                                Map<String, Object> payload = new HashMap<>();
                                payload.put("action", "SortBy");
                                payload.put("label", label);
                                AnalyticsTracker.track2(AppUtils.getGaEventCategory(QnaDetailActivity.this), payload);
                            } catch (Exception e) {
                                //fail silently
                            }

                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // Related questions are taken only from the first response; when that list is
                // empty, relatedQuestions stays null.
                if(AppCollectionUtils.isNotEmpty(qnaDetailResponseAvailableEvent.getQnaDetailResponse().getRelatedQuestions())){
                    relatedQuestions = qnaDetailResponseAvailableEvent.getQnaDetailResponse().getRelatedQuestions();
                    adapter.setRelatedQuestions(qnaDetailResponseAvailableEvent.getQnaDetailResponse().getRelatedQuestions());
                }

                // The hide-related flag follows hasMoreAnswers, so it is true while more pages may
                // load.
                adapter.setHideRelated(hasMoreAnswers);
                // Dividers are recomputed before the adapter is attached, because the exclusions
                // depend on its item count.
                updateDividers();
                qnaDetailRv.setAdapter(adapter);
            } else {
                adapter.setHideRelated(hasMoreAnswers);
                adapter.setQuestion(question);
                updateDividers();
                adapter.notifyDataSetChanged();
            }



            // Each response installs a new listener that replaces the previous one, so only one is
            // active and it reads the current fields.
            qnaDetailRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // show or hide the add-answer button around the end of the answer list
                    if(!hasMoreAnswers && adapter != null) {
                        // Derived from totalItemCount, e.g. 20 gives 18 with related questions
                        // and 19 without.
                        int addAnsbtnDisplayPosition = AppCollectionUtils.isNotEmpty(relatedQuestions)?  totalItemCount-2 :
                                totalItemCount-1;

                        // The target row is on screen when it lies between the first and the last
                        // visible positions. For example, first 15 with 5 visible covers rows 15
                        // to 19, so row 18 is in range.
                        boolean isVisbleBtnInRangeForDisplay = (firstVisibleItem <= addAnsbtnDisplayPosition) && (firstVisibleItem +
                                visibleItemCount -1 >= addAnsbtnDisplayPosition);

                        if(isVisbleBtnInRangeForDisplay) {
                            // The button is hidden when the adapter reports its own add button as
                            // visible or when the target row is at the top; otherwise it is shown.
                            if(adapter.isAddButtonVisible()) {
                                addAnswerBtn.setVisibility(View.GONE);
                            } else if (firstVisibleItem >= addAnsbtnDisplayPosition) {
                                addAnswerBtn.setVisibility(View.GONE);
                            } else {
                                addAnswerBtn.setVisibility(View.VISIBLE);
                            }
                        } else if (addAnsbtnDisplayPosition < firstVisibleItem){
                            addAnswerBtn.setVisibility(View.GONE);
                        }
                    }

                    // load the next page of answers when nearing the end
                    if ((dy > 0) && (hasMoreAnswers) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount * 9 / 10))) {
                        // Cleared before the request so further scroll events cannot start a
                        // duplicate; onAnswersAvailable sets it again. The trigger uses integer
                        // math: a totalItemCount of 40 fires once first plus visible count
                        // reaches 36.
                        hasMoreAnswers = false;
                        // Paging needs a last answer as its cursor; with no answers loaded, no
                        // request is made and hasMoreAnswers stays false.
                        if (answers.size() > 0) {
                            Answer lastAnswer = answers.get(answers.size() - 1);
                            // The request sends the last answer's id and popularity together with
                            // the sort. onAnswersAvailable checks the same endpoint, sort and last
                            // id before it accepts the page.
                            AsyncTask loadRecomTopicTask = new LoadMoreAnswersTask
                                    (QnaDetailActivity.this, "/app/question/answers/" + question.getId(), (selectedSortOption != null) ?
                                            selectedSortOption.getInternalValue() : null, lastAnswer.getId(), lastAnswer.getPopularity());
                            loadRecomTopicTask.executeOnExecutor(NMobThreadPool
                                    .NMOB_THREAD_POOL_EXECUTOR);

                        }
                    }
                }
            });
        }
    }

    @Produce
    public void onQuestionFollowed(FollowQuestionEvent event) {

        if (event != null && event.getQuestion() != null) {

            Question eventQuestion = event.getQuestion();

            // Only a real change is applied, so a repeated event is not counted twice. The
            // follower count is floored at zero: 0 unfollowed stays 0, and -1 followed becomes 1.
            if (question != null && eventQuestion.getId() == question.getId() && event.isFollow() != question.isFollowed() ) {

                question.setFollowed(event.isFollow());
                question.setFollowers(event.isFollow() ? Math.max(question.getFollowers(), 0) + 1 : Math
                        .max(question.getFollowers() - 1, 0));
                adapter.notifyDataSetChanged();

            } else if (AppCollectionUtils.isNotEmpty(relatedQuestions)) {

                // Reached when the event does not change the main question, including a matching
                // id with an unchanged state. The first related question that matches and differs
                // is updated, and the search stops.
                for (Question relatedQuestion : relatedQuestions) {
                    if(relatedQuestion != null && eventQuestion.getId() == relatedQuestion.getId() && event.isFollow() != relatedQuestion.isFollowed()){
                        relatedQuestion.setFollowed(event.isFollow());
                        relatedQuestion.setFollowers(event
                                .isFollow() ? Math.max(relatedQuestion.getFollowers(), 0) + 1 : Math.max(relatedQuestion.getFollowers() -
                                1, 0));
                        if(adapter != null){
                            adapter.stopRelatedSection();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all exclusions so that positions from an earlier item count do not remain. It skips
     * position 1 and the last two items, plus the third from last once paging has ended and
     * related questions exist; for example, 20 items then exclude 1, 19, 18 and 17.
     */
    private void updateDividers(){
        //update dividers
        dividerDecoration.clearExcludedPositions();
        dividerDecoration.excludePosition(1);
        //exclude last 2 dividers
        dividerDecoration.excludePosition(adapter.getItemCount() - 1);
        dividerDecoration.excludePosition(adapter.getItemCount() - 2);

        //exclude one more divider when related questions are shown
        if ((!hasMoreAnswers) && (AppCollectionUtils.isNotEmpty(relatedQuestions))) {
            dividerDecoration.excludePosition(adapter.getItemCount() - 3);
        }
    }


    @OnClick({R.id.add_answer_btn})
    public void onAddAnswerClick() {
        // Does nothing until the question has loaded. The question id is passed as a string along
        // with the question text.
        if (question != null) {
            ActivityUtils.loadActivityByType(53, Long.toString(question.getId()), question.getQuestion(), null,
                    null, QnaDetailActivity.this);
            try {
                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(QnaDetailActivity.this), "question_add_answer", "qid=" + question.getId(), 1L);

                Map<String, Object> payload = new HashMap<>();
                payload.put("action", "question_add_answer");
                payload.put("label", "qid=" + question.getId());
                AnalyticsTracker.track2(AppUtils.getGaEventCategory(QnaDetailActivity.this), payload);
            } catch (Exception e) {
                //fail silently
            }
        }

    }

    @Produce
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {
        if (commentPostedSuccessfully != null && commentPostedSuccessfully.getComment() != null) {
            Comment comment = commentPostedSuccessfully.getComment();
            for (Answer answer : answers) {
                if (answer.getId() == comment.getAnswerId()) {
                    // Only top-level comments, whose parent id is zero or below, change the count,
                    // so replies are ignored. Only the first answer with a matching id is checked.
                    if (comment.getParentCommentId() <= 0) {
                        answer.setCommentCount(answer.getCommentCount() + 1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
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
                    // Same rule as posting a comment, but the count for a top-level comment goes
                    // down by one.
                    if (comment.getParentCommentId() <= 0) {
                        answer.setCommentCount(answer.getCommentCount() - 1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    @Produce
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent qnaAnswerLikeStatusChangeEvent) {
        if (qnaAnswerLikeStatusChangeEvent != null && qnaAnswerLikeStatusChangeEvent.getUniqueId() != null) {
            for (Answer answer : answers) {
                if (answer != null && qnaAnswerLikeStatusChangeEvent.getUniqueId().equals(answer.getId()) &&
                        qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse() != null) {
                    // An answer already in the reported state is skipped and the search goes on.
                    // Otherwise the like state and count change, with the count floored at zero,
                    // and the loop stops.
                    if (qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() == answer.isLiked()) {
                        continue;
                    }
                    answer.setLiked(qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked());
                    answer.setLikes(qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(answer.getLikes(),
                            0) + 1 : Math.max(answer.getLikes() - 1, 0));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Produce
    public void onAnswersAvailable(QnaAnswersAvailableEvent qnaAnswersAvailableEvent) {
        // A page is accepted only for this question's answers endpoint and the current sort, where
        // the sorts must be both null or have equal internal values; a page requested under an
        // earlier sort is dropped.
        if (qnaDetailRv != null && question != null && qnaAnswersAvailableEvent != null && qnaAnswersAvailableEvent.getEndPoint() != null
                && qnaAnswersAvailableEvent.getEndPoint().equals("/app/question/answers/" + question.getId())
                && ((selectedSortOption == null) ? qnaAnswersAvailableEvent.getSortOrder() == null
                : (qnaAnswersAvailableEvent.getSortOrder() != null && qnaAnswersAvailableEvent.getSortOrder().equals(selectedSortOption
                .getInternalValue()))) && qnaAnswersAvailableEvent.getAnswersListResponse() != null
                && answers.size() > 0) {

            Answer lastAnswer = answers.get(answers.size() - 1);
            // The page must follow the current last answer, so a reply whose cursor no longer
            // matches is ignored.
            if (qnaAnswersAvailableEvent.getLastAnswerId() != null && qnaAnswersAvailableEvent.getLastAnswerId().equals(lastAnswer.getId())) {
                if (qnaAnswersAvailableEvent.getAnswersListResponse().getAnswers() != null && qnaAnswersAvailableEvent.getAnswersListResponse()
                        .getAnswers().size() > 0) {
                    // A non-empty page turns paging back on, and an empty page ends it; either way
                    // the hide-related flag and the divider exclusions are updated.
                    hasMoreAnswers = true;
                    answers.addAll(qnaAnswersAvailableEvent.getAnswersListResponse().getAnswers());

                    adapter.setHideRelated(hasMoreAnswers);
                    updateDividers();
                    adapter.notifyDataSetChanged();

                } else {
                    hasMoreAnswers = false;

                    adapter.setHideRelated(hasMoreAnswers);
                    updateDividers();
                    adapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Produce
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent qnaAnswerSpamStatusChangeEvent) {
        if (qnaAnswerSpamStatusChangeEvent != null && qnaAnswerSpamStatusChangeEvent.getUniqueId() != null) {
            for (Answer answer : answers) {
                if (answer != null && qnaAnswerSpamStatusChangeEvent.getUniqueId().equals(answer.getId()) &&
                        qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse() != null) {
                    // Same search-and-skip rule as the like handler, but only the spam flag
                    // changes and no count is kept.
                    if (qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed() == answer.isSpammed()) {
                        continue;
                    }
                    answer.setSpammed(qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Produce
    public void onAnswerPostedSuccessfully(AnswerPostedSuccessfully answerPostedSuccessfully) {
        if (answerPostedSuccessfully != null && answerPostedSuccessfully.getAnswer() != null && question != null && answerPostedSuccessfully
                .getAnswer().getQuestionId() == question.getId()) {
            // The count goes up by one together with the list, so a comparison of answerCount with
            // the loaded size stays in step.
            answers.add(0, answerPostedSuccessfully.getAnswer());
            question.setAnswerCount(question.getAnswerCount() + 1);

            updateDividers();
            adapter.notifyDataSetChanged();
        }
    }

}
