/*
 * Shows paged question search results for the host activity's current query and keeps them in step
 * with Q&A events from the app-wide bus. The fragment registers on the bus in onCreate, and
 * onCreateView binds views, shows a loading state and starts a QnaSearchTask. That task's answer
 * comes back as a QnaSearchResultsAvailableEvent, whose handler either resets the list (start 0)
 * and builds the adapter, sort tabs and scroll pager, or appends a later page. The questions list
 * is shared with the adapter, so follow, like, spam, answer and comment events patch its items in
 * place and then notify the adapter.
 */
package com.calberen.fragment.qna.search;

import qna.QnaListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedSuccessfully;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.QuestionPostedEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.search.QnaSearchResultsAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.decoration.FeedDividerDecoration;

import base.BaseFragment;

import app.event.bus.Subscribe;

import album.AlbumView;

import app.question.tracking.QuestionSearchSource;

import app.api.MobileApiClient;

import app.qna.QnaSearchTask;

public class QnaSearchResultsFragment extends BaseFragment {

    @InjectView(R.id.no_result_layout)
    LinearLayout noResultLl;

    @InjectView(R.id.no_result_text)
    TextView noResultTv;

    @InjectView(R.id.no_result_desc_text)
    TextView noResultDescTv;

    @InjectView(R.id.search_again_btn)
    Button searchAgainBtn;

    @InjectView(R.id.ask_now_btn)
    Button askNowBtn;

    @InjectView(R.id.search_text)
    TextView searchTv;

    @InjectView(R.id.search_results_rv)
    RecyclerView searchResultsRv;

    /**
     * Created in onCreateView around the RecyclerView. It is shown before each first-page fetch
     * and hidden when a matching results event arrives.
     */
    LoadingBarAndErrorHolder loadingHolder;

    /**
     * Set in onAttach only when the activity is an AlbumView. It supplies the query and handles
     * auto-suggest, search mode and question posting.
     */
    AlbumView host;

    /**
     * This same instance is handed to the adapter, so it is only ever changed in place with clear
     * and addAll. Its size is the offset of the next page, and its last item supplies the cursor
     * values for that request.
     */
    private List<Question> questions = new ArrayList<Question>();
    private List<SortByOption> sortByOptions = new ArrayList<>();
    /**
     * Gates scroll paging. It is cleared when a scroll triggers a page request and set true again
     * only when a response adds questions, so a page that adds nothing ends paging.
     */
    private boolean hasMoreResults = true;
    private int pendingOffset = -1;
    /**
     * Null until a first-page response marks an option selected, or until a tab is chosen. Its
     * internal value is sent as the sort parameter and is used to drop responses for any other
     * sort.
     */
    private SortByOption selectedSortBy;
    QnaListAdapter adapter = null;
    LinearLayoutManager layoutManager;
    /**
     * Scratch values written by the scroll listener for the paging threshold check.
     */
    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;

    /**
     * Requests the next page; the result arrives later as a bus event rather than a return value.
     * The offset is questions.size(), and when the list is non-empty the last question's id and
     * popularity go along as cursor values. Example: with 20 questions loaded, the request starts
     * at 20 and carries item 19's id and popularity. Nothing is requested for an empty query.
     */
    private void fetchSearchResults() {
        if (StringUtils.isNotEmpty(host.getQuery())) {
            new QnaSearchTask(getActivity(), host.getQuery(), questions.size(), selectedSortBy != null ? selectedSortBy.getInternalValue() : null, questions.size() > 0 ? questions.get(questions.size() - 1).getId() : null, questions.size() > 0 ? questions.get(questions.size() - 1).getPopularity() : null).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    private void applyTypefaces() {
        noResultTv.setTypeface(FontUtils.getRobotoRegularFont());
        noResultDescTv.setTypeface(FontUtils.getRobotoRegularFont());
        searchAgainBtn.setTypeface(FontUtils.getRobotoMediumFont());
        askNowBtn.setTypeface(FontUtils.getRobotoMediumFont());
        searchTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, so events can arrive while no view exists.
        // The results and question-posted handlers check searchTv for that case.
        AppBus.getInstance().register(QnaSearchResultsFragment.this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AlbumView) {
            host = (AlbumView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_qna_search_results, container, false);
        // Must run before applyTypefaces and the RecyclerView setup below, since both read the
        // injected fields.
        ButterKnife.inject(this, view);

        applyTypefaces();

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        searchResultsRv.setLayoutManager(layoutManager);
        FeedDividerDecoration dividerItemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_answers_divider));
        // Dividers are drawn for the first item as well and also below the last one.
        dividerItemDecoration.setSkipFirstItem(false);
        dividerItemDecoration.setBottomDividerEnabled(true);
        dividerItemDecoration.setVertical(true);
        searchResultsRv.addItemDecoration(dividerItemDecoration);

        loadingHolder = new LoadingBarAndErrorHolder(searchResultsRv, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");
        // Loading is shown before the first fetch; onQnaSearchResultsAvailable hides it once a
        // response for this query arrives.
        loadingHolder.showLoading();
        fetchSearchResults();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(QnaSearchResultsFragment.this);
    }

    @OnClick(R.id.custom_nav_icon)
    public void onNavUpClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.search_icon)
    public void onSearchIconClicked() {
        // Opens auto-suggest with no prefilled text, unlike search-again, which passes the current
        // query.
        host.showAutoSuggest(null);
    }

    @OnClick(R.id.ask_now_btn)
    public void onAskNowClicked() {
        // The outcome of the post comes back as a QuestionPostedEvent, handled in
        // onQuestionPostedEvent. Analytics failures are caught so they cannot affect the click.
        host.postQuestion(host.getQuery());
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_ask_this_question", null, 1L);
            Map<String, Object> eventProps = new HashMap<String, Object>();
            eventProps.put("action", "click_ask_this_question");
            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), eventProps);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.search_again_btn)
    public void onSearchAgainClicked() {
        // Reopens auto-suggest prefilled with the current query so the user can edit it.
        host.showAutoSuggest(host.getQuery());
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_search_again", null, 1L);
            Map<String, Object> eventProps = new HashMap<String, Object>();
            eventProps.put("action", "click_search_again");
            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), eventProps);
        } catch (Exception e) {

        }
    }

    @Subscribe
    public void onQnaSearchResultsAvailable(QnaSearchResultsAvailableEvent qnaSearchResultsAvailableEvent) {
        // Applies the response only if the view exists, the event's query equals the host's
        // current query, and either no sort is chosen yet or the event's sort equals the selected
        // option's internal value. Late responses for an earlier query or sort are dropped.
        // Example: the user switches from sort A to sort B, and a response for A that arrives
        // afterwards fails the check.
        if (searchTv!=null && qnaSearchResultsAvailableEvent != null && qnaSearchResultsAvailableEvent.getQuery() != null && qnaSearchResultsAvailableEvent.getQuery().equals(host.getQuery()) && (selectedSortBy == null || selectedSortBy != null && selectedSortBy.getInternalValue() != null && selectedSortBy.getInternalValue().equals(qnaSearchResultsAvailableEvent.getSortBy()))) {
            searchTv.setText(qnaSearchResultsAvailableEvent.getQuery());
            loadingHolder.hideLoadingAndError();
            if (qnaSearchResultsAvailableEvent.getQnaSearchResponse() != null) {
                // Start 0 marks a first page, which replaces the list and the sort options instead
                // of appending.
                if (qnaSearchResultsAvailableEvent.getStart() == 0) {
                    questions.clear();
                    sortByOptions.clear();
                    // Paging is re-enabled only when the first page actually has questions.
                    if (qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions() != null && qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions().size() > 0) {
                        questions.addAll(qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions());
                        hasMoreResults = true;
                    }
                    if (qnaSearchResultsAvailableEvent.getQnaSearchResponse().getSortByOptions() != null) {
                        sortByOptions.addAll(qnaSearchResultsAvailableEvent.getQnaSearchResponse().getSortByOptions());
                        // The server's flags decide the selection, and the first option marked
                        // selected wins.
                        for (SortByOption sortByOption : sortByOptions) {
                            if (sortByOption.isSelected()) {
                                selectedSortBy = sortByOption;
                                break;
                            }
                        }
                    }
                    // Visibility follows the total question count reported in the response, not
                    // the number of items in the list.
                    noResultLl.setVisibility(qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestionCount() == 0 ? View.VISIBLE : View.GONE);
                    searchResultsRv.setVisibility(qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestionCount() > 0 ? View.VISIBLE : View.GONE);
                    // The adapter is built only once and holds the questions and sortByOptions
                    // lists. Later first pages only notify it, so the header title and tab
                    // listener are configured just here.
                    if (adapter == null) {
                        adapter = new QnaListAdapter(getActivity(), host.getQuery(), questions, sortByOptions, qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestionCount());
                        adapter.setHeaderTitle(AppUtils.getGaEventCategory(getActivity()));
                        adapter.setSortTabListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // Options are compared by reference, so selecting the already
                                // chosen tab does nothing.
                                if (selectedSortBy != sortByOptions.get(tab.getPosition())) {
                                    selectedSortBy = sortByOptions.get(tab.getPosition());
                                    for (SortByOption sortByOption : sortByOptions) {
                                        // Leaves exactly the chosen option marked selected.
                                        sortByOption.setSelected(selectedSortBy == sortByOption);
                                    }
                                    // Clearing the list makes the next fetch start at offset 0
                                    // with no cursor values, so its response arrives as a first
                                    // page.
                                    questions.clear();
                                    adapter.notifyDataSetChanged();
                                    loadingHolder.showLoading();
                                    fetchSearchResults();
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }
                        });
                        searchResultsRv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // This call replaces any previous scroll listener, so installing a new one on
                    // each first page leaves a single pager.
                    searchResultsRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if(dy > 0) //check for scroll down
                            {
                                visibleItemCount = layoutManager.getChildCount();
                                totalItemCount = layoutManager.getItemCount();
                                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                                // load the next page once 90% of the list has been reached
                                if (hasMoreResults && (visibleItemCount + firstVisibleItem >= totalItemCount * 9 / 10)) {
                                    // Example: with 20 items, the threshold is 20*9/10 = 18, so 6
                                    // visible rows starting at item 12 give 18 and trigger a
                                    // fetch. The flag is cleared first so further scroll events
                                    // cannot request again before that page arrives.
                                    hasMoreResults = false;
                                    // An empty list is not paged; its first page comes from
                                    // onCreateView or a tab change.
                                    if (questions.size() > 0) {
                                        fetchSearchResults();
                                    }
                                }

                            }
                        }
                    });
                } else {
                    // A later page is appended. A null or empty page leaves hasMoreResults false,
                    // which stops scroll paging.
                    if (qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions() != null && qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions().size() > 0) {
                        questions.addAll(qnaSearchResultsAvailableEvent.getQnaSearchResponse().getQuestions());
                        adapter.notifyDataSetChanged();
                        hasMoreResults = true;
                    }
                }
            } else {
                // A null response is shown the same way as zero results.
                noResultLl.setVisibility(View.VISIBLE);
                searchResultsRv.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onQuestionPostedEvent(QuestionPostedEvent questionPostedEvent) {
        // Only handles a post whose text matches the query shown in searchTv, which ignores
        // questions posted from other screens.
        if (questionPostedEvent != null && searchTv != null && searchTv.getText().toString().equals(questionPostedEvent.getQuestionText())) {
            if (questionPostedEvent.getQuestion() != null) {
                // A positive id means the question was created. Its screen opens after a 1000 ms
                // delay, so the toast is seen first.
                if (questionPostedEvent.getQuestion().getId() > 0) {
                    Toast.makeText(getActivity(), R.string.question_posted_text, Toast.LENGTH_SHORT).show();
                    Question question = questionPostedEvent.getQuestion();
                    String questionActivityUrl = new MobileApiClient().getQuestionUrl(question);
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.loadActivityByType(48, questionActivityUrl, null, null, null, getActivity());
                        }
                    }, 1000);
                } else {
                    // A question returned without a positive id puts the host in moderated mode
                    // and reopens auto-suggest in that mode.
                    host.setSearchMode(QuestionSearchSource.QUESTION_MODERATED);
                    host.showAutoSuggestWithMode(host.getQuery(), host.getSearchMode());
                }
            } else {
                // No question but error info switches to invalid-question mode. The error message
                // is shown only if the info asks for it.
                if (questionPostedEvent.getCommunityErrorInfo() != null) {
                    host.setSearchMode(QuestionSearchSource.ASKING_INVALID_QUETION);
                    host.showAutoSuggestWithMode(host.getQuery(), host.getSearchMode());
                    if (questionPostedEvent.getCommunityErrorInfo().isShow())
                        Toast.makeText(getContext(), questionPostedEvent.getCommunityErrorInfo().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Subscribe
    public void onQuestionFollowed(FollowQuestionEvent followQuestionEvent) {
        if (followQuestionEvent != null && followQuestionEvent.getQuestion() != null) {
            Question question = followQuestionEvent.getQuestion();
            Question modifyingQuestion = null;
            for (Question existingQuestion : questions) {
                // Matches only a question whose followed flag differs from the event, so a
                // repeated event changes nothing.
                if (existingQuestion != null && question.getId() == existingQuestion.getId() && followQuestionEvent.isFollow() != existingQuestion.isFollowed()) {
                    modifyingQuestion = existingQuestion;
                    break;
                }
            }
            if (modifyingQuestion != null) {
                modifyingQuestion.setFollowed(followQuestionEvent.isFollow());
                // Follower counts change by one and never go below zero. Example: 5 becomes 6 on
                // follow, and 0 stays 0 on unfollow.
                modifyingQuestion.setFollowers(followQuestionEvent.isFollow() ? Math.max(modifyingQuestion.getFollowers(), 0) + 1 : Math.max(modifyingQuestion.getFollowers() - 1, 0));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent qnaAnswerLikeStatusChangeEvent) {
        if (qnaAnswerLikeStatusChangeEvent != null && qnaAnswerLikeStatusChangeEvent.getUniqueId() != null) {
            for (Question question : questions) {
                // Only each question's popular answer is matched, by comparing its id with the
                // event's unique id.
                if (question != null && question.getPopularAnswer() != null && qnaAnswerLikeStatusChangeEvent.getUniqueId().equals(question.getPopularAnswer().getId())) {
                    if (qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse() != null && qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() != question.getPopularAnswer().isLiked()) {
                        question.getPopularAnswer().setLiked(qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked());
                        // The same clamping as followers applies: unliking at 0 likes stays at 0,
                        // and liking at 3 gives 4.
                        question.getPopularAnswer().setLikes(qnaAnswerLikeStatusChangeEvent.getQnaLikeStatusChangeResponse().isLiked() ? Math.max(question.getPopularAnswer().getLikes(), 0L) + 1L : Math.max(question.getPopularAnswer().getLikes() - 1L, 0L));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent qnaAnswerSpamStatusChangeEvent) {
        if (qnaAnswerSpamStatusChangeEvent != null && qnaAnswerSpamStatusChangeEvent.getUniqueId() != null) {
            for (Question question : questions) {
                if (question != null && question.getPopularAnswer() != null && qnaAnswerSpamStatusChangeEvent.getUniqueId().equals(question.getPopularAnswer().getId())) {
                    // Only a change in the spam flag triggers an update and a notify, and the loop
                    // stops at the first matching answer.
                    if (qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse() != null && qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed() != question.getPopularAnswer().isSpammed()) {
                        question.getPopularAnswer().setSpammed(qnaAnswerSpamStatusChangeEvent.getQnaSpamStatusChangeResponse().isSpammed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onAnswerPostedSuccessfully(AnswerPostedSuccessfully answerPostedSuccessfully) {
        if (answerPostedSuccessfully != null && answerPostedSuccessfully.getAnswer() != null) {
            Answer answer = answerPostedSuccessfully.getAnswer();
            for (Question question : questions) {
                // Only questions that have a popular answer are considered. The first question
                // whose id matches the answer's question id gains one answer.
                if (question.getPopularAnswer() != null && question.getId() == answer.getQuestionId()) {
                    question.setAnswerCount(question.getAnswerCount() + 1L);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    @Subscribe
    public void onCommentDeleted(CommentDeletedEvent commentDeletedEvent) {
        // Only top-level comments, with a parent comment id of zero or less, affect the popular
        // answer's comment count.
        if (commentDeletedEvent != null && commentDeletedEvent.getComment() != null && commentDeletedEvent.getComment().getParentCommentId() <= 0) {
            Comment comment = commentDeletedEvent.getComment();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null) {
                    if (comment.getAnswerId() == question.getPopularAnswer().getId()) {
                        question.getPopularAnswer().setCommentCount(question.getPopularAnswer().getCommentCount() - 1L);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {
        // Mirrors onCommentDeleted: a new top-level comment on a shown popular answer adds one to
        // its comment count.
        if (commentPostedSuccessfully != null && commentPostedSuccessfully.getComment() != null && commentPostedSuccessfully.getComment().getParentCommentId() <= 0) {
            Comment comment = commentPostedSuccessfully.getComment();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null) {
                    if (comment.getAnswerId() == question.getPopularAnswer().getId()) {
                        question.getPopularAnswer().setCommentCount(question.getPopularAnswer().getCommentCount() + 1L);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
