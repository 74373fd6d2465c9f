/*
 * Shows a paged, pull-to-refresh list of questions for one home tab. A background task loads them
 * from the tab's API endpoint and delivers the result back on the app event bus. newInstance
 * stores the tab in the arguments, onCreate reads it and builds the adapter over the shared
 * questions list, and onCreateView wires the views and starts the first fetch from offset 0.
 * Scrolling near the end asks for the next page from offset questions.size(), and canLoadMore
 * blocks repeat requests until a page arrives. Other bus events patch counts and flags on the
 * listed questions in place and then redraw the adapter.
 */
package com.calberen.fragment.qna;

import qna2.QuestionsListTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedSuccessfully;
import com.calberen.event.qna.CommentPostedSuccessfully;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.QuestionsListAvailableEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.ui.decoration.FeedDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import qna5.QnAQuestionAdapter;

import ui.widget.ScoreUtils;

import base.BaseFragment;

import app.event.bus.Subscribe;

public class QuestionsListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tab and onCreate reads it back.
     */
    static String tabKey = "home_tab";
    @InjectView(R.id.questions_list)
    RecyclerView questionsLv;
    @InjectView(R.id.questions_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    LoadingBarAndErrorHolder loadingHolder;
    private HomePageTab pageTab;

    /**
     * Cleared when a next-page request is sent and set again only when a non-empty page arrives.
     * At most one load-more request is pending at a time, and an empty page stops any further
     * ones.
     */
    private boolean canLoadMore = true;
    private int startOffset = -1;
    /**
     * Snapshot of the layout manager taken on each downward scroll; a fresh load (start 0) resets
     * all three to 0.
     */
    int firstVisibleItem;
    int totalItemCount;
    int visibleItemCount;

    /**
     * The adapter is built over this same list in onCreate, so each change here is followed by
     * notifyDataSetChanged.
     */
    List<Question> questions = new ArrayList<>();
    QnAQuestionAdapter adapter = null;

    LinearLayoutManager layoutManager;


    /**
     * Requests the first page (offset 0) and shows the loading bar. It uses loadingHolder, so it
     * can only run after onCreateView has built it.
     */
    private void fetchQuestions() {
        new QuestionsListTask(getActivity(), pageTab.apiEndPoint, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        loadingHolder.showLoading();
    }

    /**
     * A tab whose endpoint is null or empty gets the popular-questions endpoint written into the
     * same object before it goes into the arguments; a null tab is stored as it is.
     */
    public static QuestionsListFragment newInstance(HomePageTab pageTab) {
        QuestionsListFragment fragment = new QuestionsListFragment();
        Bundle bundle = new Bundle();
        if (pageTab != null && !StringUtils.isNotEmpty(pageTab.apiEndPoint)) {
            pageTab.apiEndPoint = "/app/popular/questions";
        }
        bundle.putParcelable(tabKey, pageTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies a like or unlike to a listed question's popular answer. Only an answer with a
     * matching id whose liked flag differs is changed, so a repeated event is not counted twice. A
     * like adds one to a count floored at 0 (-2 becomes 1); an unlike subtracts one but never goes
     * below 0 (0 stays 0). Stops at the first change.
     */
    @Subscribe
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent and) {
        if (and != null && and.getUniqueId() != null) {
            for (Question questionItem : questions) {
                if (questionItem != null && questionItem.getPopularAnswer() != null && and.getUniqueId().equals(questionItem.getPopularAnswer().getId()) && and.getQnaLikeStatusChangeResponse() != null && and.getQnaLikeStatusChangeResponse().isLiked() != questionItem.getPopularAnswer().isLiked()) {
                    questionItem.getPopularAnswer().setLiked(and.getQnaLikeStatusChangeResponse().isLiked());
                    questionItem.getPopularAnswer().setLikes(and.getQnaLikeStatusChangeResponse().isLiked() ?
                            Math.max(questionItem.getPopularAnswer().getLikes(), 0) + 1 : Math.max(questionItem.getPopularAnswer().getLikes() - 1, 0));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Adds one to the answer count of the question the new answer belongs to. A question with no
     * popular answer is skipped even when its id matches, and only the first match is updated.
     */
    @Subscribe
    public void onAnswerPostedSuccessfully(AnswerPostedSuccessfully answerPostedSuccessfully) {
        if (answerPostedSuccessfully != null && answerPostedSuccessfully.getAnswer() != null) {
            Answer ans = answerPostedSuccessfully.getAnswer();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null && question.getId() == ans.getQuestionId()) {
                    question.setAnswerCount(question.getAnswerCount() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Copies the new spam flag onto the matching popular answer when it differs, then redraws; no
     * counts change.
     */
    @Subscribe
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent and) {
        if (and != null && and.getUniqueId() != null) {
            for (Question questionItem : questions) {
                if (questionItem != null && questionItem.getPopularAnswer() != null && and.getUniqueId().equals(questionItem.getPopularAnswer().getId()) && and.getQnaSpamStatusChangeResponse() != null && and.getQnaSpamStatusChangeResponse().isSpammed() != questionItem.getPopularAnswer().isSpammed()) {
                    questionItem.getPopularAnswer().setSpammed(and.getQnaSpamStatusChangeResponse().isSpammed());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only top-level comments (parent id 0 or less) change a count; replies are ignored. The first
     * popular answer whose id equals the comment's answer id loses one from its comment count.
     */
    @Subscribe
    public void onCommentDeleted(CommentDeletedEvent event) {
        if (event != null && event.getComment() != null && event.getComment().getParentCommentId() <= 0) {
            Comment commentItem = event.getComment();
            for (Question queInList : questions) {
                if (queInList.getPopularAnswer() != null && commentItem.getAnswerId() == queInList.getPopularAnswer().getId()) {
                    queInList.getPopularAnswer().setCommentCount(queInList.getPopularAnswer().getCommentCount() - 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Counterpart of onCommentDeleted: a new top-level comment on a listed popular answer adds one
     * to its comment count.
     */
    @Subscribe
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully commentPostedSuccessfully) {
        if (commentPostedSuccessfully != null && commentPostedSuccessfully.getComment() != null && commentPostedSuccessfully.getComment().getParentCommentId() <= 0) {
            Comment commentItem = commentPostedSuccessfully.getComment();

            for (Question queInList : questions) {
                if (queInList.getPopularAnswer() != null && commentItem.getAnswerId() == queInList.getPopularAnswer().getId()) {
                    queInList.getPopularAnswer().setCommentCount(queInList.getPopularAnswer().getCommentCount() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Registers on the bus here and unregisters in onDestroy, so events keep arriving while the
     * view is gone. The count handlers only touch the list and the adapter, which live as long as
     * the fragment, and onQuestionsAvailable checks questionsLv first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        if (getArguments() != null && getArguments().containsKey(tabKey)) {
            pageTab = getArguments().getParcelable(tabKey);
        }
        adapter = new QnAQuestionAdapter(getActivity(), questions);
        // The page source is the analytics category and the tab label joined by an underscore;
        // with no tab it is the category followed by a bare underscore.
        adapter.setPageSource(AppUtils.getGaEventCategory(getActivity()) + "_" + (pageTab != null ? pageTab.displayValue : ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_questions_list_layout, container, false);
        // Fills questionsLv and swipeRefreshLayout, so it must run before either is used below.
        ButterKnife.inject(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionsLv.setLayoutManager(layoutManager);

        FeedDividerDecoration divider = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_answers_divider));
        divider.setSkipFirstItem(false);
        divider.setDividerEnabled(true);

        // Inside the home screen the last item also gets a divider, plus 60dp of extra space below
        // the list.
        if (getActivity() instanceof HomeActivity) {
            divider.setLastItemDividerEnabled(true);
            divider.setBottomExtra((int) ScoreUtils.dpToPx(60f, getContext()));
        }
        questionsLv.addItemDecoration(divider);
        questionsLv.setAdapter(adapter);

        // Built before fetchQuestions runs, because that method calls showLoading on it.
        loadingHolder = new LoadingBarAndErrorHolder(questionsLv, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.nineOneBrand), getResources().getColor(R.color.green), getResources().getColor(R.color.blue));

        questionsLv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: with 20 items the limit is (int)(20
                // * 0.9) = 18, so 5 visible children starting at position 13 reach it, and the
                // next page is requested from offset questions.size().
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // request the next page once roughly 90% of the list has been reached
                    if (canLoadMore && visibleItemCount+ firstVisibleItem >= (int)(totalItemCount* (9/10.0))) {
                        canLoadMore = false;
                        new QuestionsListTask(getActivity(), pageTab.apiEndPoint, questions.size()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    }
                }
            }
        });


        // A pull refetches from offset 0 without the loading bar. The result arrives with start 0,
        // which clears the list, and onQuestionsAvailable then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshQuestions();
            }
        });

        fetchQuestions();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Sets the followed flag and follower count of the question whose id matches the event. They
     * change only when the flag differs, and the count uses the same floor-at-0 rule as likes. The
     * loop stops at the first question it changes, not at the first id match.
     */
    @Subscribe
    public void onQuestionFollowed(FollowQuestionEvent followQuestionEvent) {
        if (followQuestionEvent != null && followQuestionEvent.getQuestion() != null) {
            Question question = followQuestionEvent.getQuestion();
            for (Question questionItem : questions) {
                if (questionItem != null && question.getId() == questionItem.getId()) {
                    if (followQuestionEvent.isFollow() != questionItem.isFollowed()) {
                        questionItem.setFollowed(followQuestionEvent.isFollow());
                        questionItem.setFollowers(followQuestionEvent.isFollow() ?
                                Math.max(questionItem.getFollowers(), 0) + 1 : Math.max(questionItem.getFollowers() - 1, 0));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles a page from QuestionsListTask. An event for another endpoint is ignored, as is one
     * that arrives with no view or no response. A start of 0 marks a fresh load, so the list and
     * the scroll snapshot are reset before anything is added, even when the page turns out to be
     * empty.
     */
    @Subscribe
    public void onQuestionsAvailable(QuestionsListAvailableEvent questionsListAvailableEvent) {
        if (questionsListAvailableEvent != null && pageTab != null && pageTab.apiEndPoint != null && pageTab.apiEndPoint.equals(questionsListAvailableEvent.getEndPoint()) && questionsLv != null && questionsListAvailableEvent.getQuestionsListResponse() != null) {
            if (questionsListAvailableEvent.getStart() == 0) {
                questions.clear();
                startOffset = 0;
                firstVisibleItem = 0;
                totalItemCount= 0;
                visibleItemCount = 0;
            }
            // A non-empty page re-enables load-more and keeps the adapter's loading row. An empty
            // page hides that row and leaves canLoadMore false, which ends paging.
            if (AppCollectionUtils.isNotEmpty(questionsListAvailableEvent.getQuestionsListResponse().getQuestions())) {
                // Inside the home screen the adapter takes two ad views from the activity as
                // footers, and the campaigns in this page are reported as impressions.
                if (getActivity() instanceof HomeActivity) {
                    HomeActivity home = (HomeActivity) getActivity();
                    adapter.setWithAnswerFooter(home.getQnaAfter2AdView());
                    adapter.setWithoutAnswerFooter(home.getQnaAfter6AdView());
                    home.addCampaignImpressions(AppUtils.getQnACampaigns(questionsListAvailableEvent.getQuestionsListResponse().getQuestions()));
                }
                canLoadMore = true;
                questions.addAll(questionsListAvailableEvent.getQuestionsListResponse().getQuestions());
                adapter.setShowLoading(true);
            } else {
                adapter.setShowLoading(false);
            }
            adapter.notifyDataSetChanged();
            // Checked after the page is added, so the empty state appears only when the list holds
            // nothing at all.
            if (questions.size() == 0) {
                loadingHolder.showEmptyState();
            } else {
                loadingHolder.hideLoadingAndError();
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void refreshQuestions() {
        new QuestionsListTask(getActivity(), pageTab.apiEndPoint, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

}
