/*
 * Lists the questions for one topic from the deep-link endpoint, with sort tabs and paging on
 * scroll. loadQuestions starts a QnaSearchTask for the current sort, and its result arrives as a
 * QuestionsByTagAvailableEvent. A start of 0 replaces the questions, sort options and topic and
 * builds or refreshes a QnaListAdapter; any other start appends a page. The questions and
 * sortByOptions lists are the same objects handed to the adapter, so the like, spam and follow
 * handlers edit them in place and then call notifyDataSetChanged. A new intent clears the sort and
 * the adapter and loads again.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Produce;
import app.ui.decoration.FeedDividerDecoration;
import qna.QnaListAdapter;
import qna4.QnaSearchTask;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.tags.QuestionsByTagAvailableEvent;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.response.qna.Topic;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QnaTagsActivity extends NMobFragmentActivity {

    @InjectView(R.id.search_results_rv)
    RecyclerView searchResultsRv;

    LinearLayoutManager layoutManager;
    /**
     * Holds the loaded questions in order. Its size is the start offset of the next page request,
     * and its last element supplies that request's id and popularity.
     */
    private List<Question> questions = new ArrayList<>();
    /**
     * Filled by the scroll listener on each downward scroll and read straight after; they are
     * fields only so that listener can share them.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private List<SortByOption> sortByOptions = new ArrayList<>();

    private Topic topic;
    /**
     * Null until a start-0 response marks an option as selected or a tab is picked. While null, a
     * response with any sort is accepted and loadQuestions sends no sort value.
     */
    private SortByOption selectedSortOption;

    /**
     * Cleared before each next-page request so further scrolling cannot start a second request. It
     * is set back to true only when a response brings at least one question, so an empty page
     * stops paging.
     */
    private boolean hasMoreQuestions = true;
    private int lastRequestedStart = -1;
    QnaListAdapter adapter = null;

    /**
     * Read from the launching intent in loadQuestions. When true, the up button only goes back
     * instead of also starting the screen for code 47.
     */
    private boolean fromProductDetail = false;

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Dropping the adapter makes the next start-0 response build a fresh adapter and attach it.
     * The questions keep their old contents until that response arrives.
     */
    private void resetState() {
        selectedSortOption = null;
        adapter = null;

    }

    /**
     * The extra is read only when present, so a later intent without it keeps the earlier value.
     * The request is skipped when endPoint is empty.
     */
    private void loadQuestions() {
        if (getIntent().hasExtra("from_product_detail"))
            fromProductDetail = getIntent().getBooleanExtra("from_product_detail", false);
        if (StringUtils.isNotEmpty(endPoint)) {
            QnaSearchTask qnaSearchTask = new QnaSearchTask(this, endPoint, selectedSortOption != null ? selectedSortOption.getInternalValue() : null);
            qnaSearchTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Finds the question whose popular answer has the event's id and, if its liked flag differs,
     * flips the flag and moves likes by one, floored at zero. For example, 5 liked gives 6, 5
     * unliked gives 4, and 0 unliked stays 0. The loop stops after the first change.
     */
    @Produce
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent event) {
        if (event != null && event.getUniqueId() != null) {
            for (Question question : questions) {
                if (question != null && question.getPopularAnswer() != null
                        && event.getUniqueId().equals(question.getPopularAnswer().getId())) {
                    if (event.getQnaLikeStatusChangeResponse() != null
                            && event.getQnaLikeStatusChangeResponse().isLiked() != question.getPopularAnswer().isLiked()) {
                        question.getPopularAnswer().setLiked(event.getQnaLikeStatusChangeResponse().isLiked());
                        question.getPopularAnswer().setLikes(event.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(question.getPopularAnswer().getLikes(), 0) + 1
                                : Math.max(question.getPopularAnswer().getLikes() - 1, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }

    /**
     * Uses the same match as the like handler, copying the spam flag only when it differs and
     * stopping after the first change.
     */
    @Produce
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent event) {
        if (event != null && event.getUniqueId() != null) {
            for (Question question : questions) {
                if (question != null && question.getPopularAnswer() != null
                        && event.getUniqueId().equals(question.getPopularAnswer().getId())) {
                    if (event.getQnaSpamStatusChangeResponse() != null
                            && event.getQnaSpamStatusChangeResponse().isSpammed() != question.getPopularAnswer().isSpammed()) {
                        question.getPopularAnswer().setSpammed(event.getQnaSpamStatusChangeResponse().isSpammed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        searchResultsRv.setLayoutManager(layoutManager);
        FeedDividerDecoration feedDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_answers_divider));
        feedDecoration.setDividerEnabled(true);
        // The divider is skipped for the first item and is also left out at position 1.
        feedDecoration.setSkipFirstItem(true);
        feedDecoration.excludePosition(1);
        searchResultsRv.addItemDecoration(feedDecoration);

        loadQuestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resetState();
        loadQuestions();
    }

    /**
     * Up navigation: unless the screen was opened from a product detail screen, starts the screen
     * for code 47 with SINGLE_TOP and CLEAR_TOP. onBackPressed runs in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!fromProductDetail) {
                Intent intent = ActivityUtils.getIntent(47, null, null, null, null, this);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Matches questions by id. When the follow flag differs, it sets the flag and moves the
     * follower count by one, never below zero, stopping after the first change.
     */
    @Produce
    public void onQuestionFollowed(FollowQuestionEvent event) {
        if (event != null && event.getQuestion() != null) {
            Question question = event.getQuestion();
            for (Question question1 : questions) {
                if (question1 != null && question.getId() == question1.getId()) {
                    if (event.isFollow() != question1.isFollowed()) {
                        question1.setFollowed(event.isFollow());
                        question1.setFollowers(event.isFollow() ? Math.max(question1.getFollowers(), 0) + 1
                                : Math.max(question1.getFollowers() - 1, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }


    }

    /**
     * Uses only responses for this endPoint that are not marked as product pages and that carry a
     * search response and a topic. Their sort must also match the selected option, or no option
     * may be selected, so results for a sort that is no longer selected are dropped.
     */
    @Produce
    public void onQuestionsBtTagAvailable(QuestionsByTagAvailableEvent event) {
        if (event != null && !event.isProductPage()
                && event.getEndPoint() != null && event.getEndPoint().equals(endPoint)
                && event.getQnaSearchResponse() != null) {
            if (selectedSortOption == null || (selectedSortOption != null && selectedSortOption.getInternalValue() != null
                    && selectedSortOption.getInternalValue().equals(event.getSortBy()))) {
                if (event.getQnaSearchResponse().getTopic() != null) {
                    // A start of 0 is a full reload: both lists are cleared and refilled and the
                    // topic is replaced. hasMoreQuestions is reset only when questions came back.
                    if (event.getStart() == 0) {
                        questions.clear();
                        sortByOptions.clear();

                        topic = event.getQnaSearchResponse().getTopic();

                        if (event.getQnaSearchResponse().getQuestions() != null && event.getQnaSearchResponse().getQuestions().size() > 0) {
                            questions.addAll(event.getQnaSearchResponse().getQuestions());
                            hasMoreQuestions = true;
                        }

                        if (event.getQnaSearchResponse().getSortByOptions() != null) {
                            sortByOptions.addAll(event.getQnaSearchResponse().getSortByOptions());

                            // The first option the response flags as selected becomes the current
                            // sort, so every later response must carry its internal value to be
                            // accepted.
                            for (SortByOption option : sortByOptions) {
                                if (option.isSelected()) {
                                    selectedSortOption = option;
                                    break;
                                }
                            }

                        }
                        if (adapter == null) {
                            adapter = new QnaListAdapter(this, event.getQnaSearchResponse().getTopic().getTitle(), questions, sortByOptions, event.getQnaSearchResponse().getTopic().getQuestionsCount());
                            adapter.setHeaderTitle(AppUtils.getGaEventCategory(this));
                            adapter.setParentTagId(event.getQnaSearchResponse().getTopic().getId());
                            // Picking a different tab (options are compared by reference) makes
                            // that option the only selected one and reloads. The analytics label
                            // reads like "tid=7:type=<sort label>:questions=120", built from the
                            // response that created this adapter. Any exception from analytics is
                            // caught and dropped after the reload has already started.
                            adapter.setSortTabListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    if (selectedSortOption != sortByOptions.get(tab.getPosition())) {
                                        selectedSortOption = sortByOptions.get(tab.getPosition());
                                        for (SortByOption option : sortByOptions)
                                            option.setSelected(selectedSortOption == option);

                                        loadQuestions();
                                        try {
                                            String labelString = "tid=" + event.getQnaSearchResponse().getTopic().getId() + ":type=" + selectedSortOption.getSortLabel()
                                                    + ":questions=" + event.getQnaSearchResponse().getTopic().getQuestionsCount();
                                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(QnaTagsActivity.this), "SortBy",
                                                    labelString, 1L);
                                            Map<String, Object> analyticEvent = new HashMap<String, Object>();
                                            analyticEvent.put("action", "SortBy");
                                            analyticEvent.put("label", labelString);
                                            AnalyticsTracker.track2(AppUtils.getGaEventCategory(QnaTagsActivity.this), analyticEvent);

                                        } catch (Exception ex) {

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

                            searchResultsRv.setAdapter(adapter);
                        } else {

                            // An existing adapter only gets the new question count and a redraw.
                            // Its title, tag id and tab listener stay as set by the response that
                            // created it.
                            adapter.setQuestionCount(event.getQnaSearchResponse().getTopic().getQuestionsCount());
                            adapter.notifyDataSetChanged();
                        }


                        // Replaced on every start-0 response, so only one paging listener is
                        // active.
                        searchResultsRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {

                                if (dy > 0) {
                                    visibleItemCount = layoutManager.getChildCount();
                                    totalItemCount = layoutManager.getItemCount();
                                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                                    // Load the next page once 90% of the list has been reached
                                    if (hasMoreQuestions) {
                                        // Integer arithmetic: with 20 items the threshold is
                                        // 20*9/10 = 18, so 5 visible items from position 13
                                        // trigger a load; with 15 items the threshold is 13.
                                        if (visibleItemCount + firstVisibleItem >= (totalItemCount * 9 / 10)) {
                                            hasMoreQuestions = false;

                                            // The next page passes the current count as its start,
                                            // plus the last question's id and popularity. With no
                                            // questions nothing is sent and hasMoreQuestions stays
                                            // false.
                                            if (questions.size() > 0) {
                                                QnaSearchTask qnaSearchTask = new QnaSearchTask(QnaTagsActivity.this, endPoint, questions.size(),
                                                        selectedSortOption != null ? selectedSortOption.getInternalValue() : null, questions.get(questions.size() - 1).getId(),
                                                        questions.get(questions.size() - 1).getPopularity());
                                                qnaSearchTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                                            }
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // Pages after the first are appended. An empty page leaves
                        // hasMoreQuestions false, which ends paging.
                        if (event.getQnaSearchResponse().getQuestions() != null && event.getQnaSearchResponse().getQuestions().size() > 0) {
                            questions.addAll(event.getQnaSearchResponse().getQuestions());
                            adapter.notifyDataSetChanged();
                            hasMoreQuestions = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qna_tags;
    }

    /**
     * Returns the topic from the last start-0 response, or null before one arrives.
     */
    public Topic getTopic2() {
        return topic;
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
