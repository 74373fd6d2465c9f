/*
 * Shows a paged list of questions for one home tab in a RecyclerView. Each page is requested with
 * a TrendingListTask on a shared thread pool, and its result arrives as a
 * TrendingListAvailableEvent on the app bus. The fragment registers on the bus in onCreate and
 * unregisters in onDestroy. onCreateView binds and configures the views, then requests the first
 * page. A response with start 0 replaces the list, while later responses append, and other bus
 * events adjust counters on already loaded questions in place.
 */
package com.calberen.fragment.qna;

import app.event.bus.Produce;
import app.ui.decoration.FeedDividerDecoration;
import base.BaseFragment;
import qna2.TrendingListTask;
import qna5.QnAQuestionAdapter;
import ui.widget.ScoreUtils;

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
import com.calberen.event.qna.TrendingListAvailableEvent;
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

import java.util.LinkedList;
import java.util.List;

public class TrendingListFragment extends BaseFragment {

    @InjectView(R.id.questions_list)
    RecyclerView questionsLv;

    @InjectView(R.id.questions_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Gates paging to one request at a time: the scroll check clears it and only a response
     * carrying a non-empty question list sets it again, so an empty page stops scroll loading
     * until a refresh brings data.
     */
    private boolean canLoadMore = true;
    private int requestStart = -1;

    /**
     * Same list instance is handed to the adapter in onCreate, so changes here become visible
     * after notifyDataSetChanged.
     */
    List<Question> questions = new LinkedList<>();

    /**
     * Full id order from the responses; ids from index questions.size() onward are the ones scroll
     * paging has not fetched yet.
     */
    List<Long> questionIds=new LinkedList<>();

    QnAQuestionAdapter adapter = null;

    static String tabArgumentKey="home_tab";

    private HomePageTab tab;

    public static TrendingListFragment newInstance(HomePageTab tabConfig) {
        TrendingListFragment f = new TrendingListFragment();
        Bundle args = new Bundle();
        // An empty endpoint is replaced on the passed object itself, so the caller's tab config is
        // changed too.
        if(tabConfig!=null && !StringUtils.isNotEmpty(tabConfig.apiEndPoint)){
            tabConfig.apiEndPoint= "/recent/activity";
        }
        args.putParcelable(tabArgumentKey,tabConfig);
        f.setArguments(args);
        return f;
    }

    @Produce
    public void onAnswerPostedSuccessfully(AnswerPostedSuccessfully result) {

        // Only questions that have a popular answer are matched, and only the first loaded
        // question with the answer's question id gets its answer count raised by one.
        if (result != null && result.getAnswer() != null) {
            Answer answer = result.getAnswer();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null && question.getId() == answer.getQuestionId()) {
                    question.setAnswerCount(question.getAnswerCount() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Produce
    public void onCommentDeleted(CommentDeletedEvent result) {

        // Only comments whose parent comment id is zero or negative lower a count; the count is
        // taken from the popular answer whose id matches the comment's answer id.
        if (result != null && result.getComment() != null && result.getComment().getParentCommentId()<=0) {
            Comment comment = result.getComment();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null && comment.getAnswerId() == question.getPopularAnswer().getId()) {
                    question.getPopularAnswer().setCommentCount(question.getPopularAnswer().getCommentCount() - 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Produce
    public void onCommentPostedSuccessfully(CommentPostedSuccessfully result) {

        // Mirror of onCommentDeleted: the same match rule, but it adds one to the popular answer's
        // comment count.
        if (result != null && result.getComment() != null && result.getComment().getParentCommentId()<=0) {
            Comment comment = result.getComment();
            for (Question question : questions) {
                if (question.getPopularAnswer() != null && comment.getAnswerId() == question.getPopularAnswer().getId()) {
                    question.getPopularAnswer().setCommentCount(question.getPopularAnswer().getCommentCount() + 1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        if(getArguments()!=null && getArguments().containsKey(tabArgumentKey)){
            this.tab=getArguments().getParcelable(tabArgumentKey);
        }
        adapter = new QnAQuestionAdapter(getActivity(), questions);
        // The page source joins the event category and the tab's display value, e.g. "X" and
        // "Trending" give "X_Trending", or "X_" when there is no tab.
        adapter.setPageSource(AppUtils.getGaEventCategory(getActivity())+ "_"+(this.tab!=null ? this.tab.displayValue : ""));

    }

    LoadingBarAndErrorHolder loadingHolder;

    /**
     * Scroll measurements shared with the scroll listener and zeroed when a first page arrives.
     */
    int firstVisibleItem;
    int totalItemCount;
    int visibleItemCount;
    LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_questions_list_layout, container, false);
        // Must run before questionsLv and swipeRefreshLayout are touched below, since they are
        // null until injected.
        ButterKnife.inject(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionsLv.setLayoutManager(layoutManager);
        FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_answers_divider));
        decoration.setSkipFirstItem(false);
        decoration.setDividerEnabled(true);
        // Inside HomeActivity the list also gets a divider after the last item and 60dp of extra
        // bottom space.
        if (getActivity() instanceof HomeActivity) {
            decoration.setLastItemDividerEnabled(true);
            decoration.setBottomExtra((int) ScoreUtils.dpToPx(60.0F, getContext()));
        }
        questionsLv.addItemDecoration(decoration);
        questionsLv.setAdapter(adapter);
        // Created before loadFirstPage runs, because that call shows the loading state on it.
        loadingHolder=new LoadingBarAndErrorHolder(questionsLv,view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.nineOneBrand), getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        questionsLv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked for paging.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // Request the next batch of up to 10 known ids once 90% of the list is reached
                        if (visibleItemCount + firstVisibleItem >= (totalItemCount * 9 / 10)) {
                            canLoadMore = false;
                            // When every known id is already loaded, no task starts and
                            // canLoadMore stays false.
                            if (questions.size() < questionIds.size()) {
                                List<Long> tempQuestionIdList=new LinkedList<>();
                                // With 20 questions and 45 ids this takes ids 20 to 29; with 25
                                // ids it takes 20 to 24. Passing questions.size() as the start
                                // makes the response append rather than reset.
                                tempQuestionIdList.addAll(questionIds.subList(questions.size(), Math.min(questions.size()+10, questionIds.size())));
                                TrendingListTask task = new TrendingListTask(getActivity(),tab.apiEndPoint, questions.size(),tempQuestionIdList);
                                task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                            }
                        }

                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshQuestions();
            }
        });
        // Runs each time the view is created, so a recreated view fetches from the start again.
        loadFirstPage();

        return view;
    }

    private void loadFirstPage() {
        // Start 0 makes onQuestionsAvailable clear the lists before adding this page.
        TrendingListTask task = new TrendingListTask(getActivity(),tab.apiEndPoint, 0);
        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        loadingHolder.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Produce
    public void onQuestionFollowed(FollowQuestionEvent event){
        if(event!=null && event.getQuestion()!=null){
            Question question=event.getQuestion();
            for (Question overlapQuestions : questions) {

                if (overlapQuestions != null) {
                    if(question.getId() == overlapQuestions.getId()){
                        // A question whose follow state already matches the event is skipped, and
                        // the scan goes on; the loop stops only after an actual change.
                        if(event.isFollow()!=overlapQuestions.isFollowed()){
                            overlapQuestions.setFollowed(event.isFollow());
                            // Following raises a count clamped at zero, e.g. -1 becomes 1.
                            // Unfollowing never drops below zero, e.g. 0 stays 0.
                            overlapQuestions.setFollowers(event.isFollow()?Math.max(overlapQuestions.getFollowers(),0)+1:Math.max(overlapQuestions.getFollowers()-1,0));
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }
            }
        }
    }

    @Produce
    public void onQuestionsAvailable(TrendingListAvailableEvent available) {
        // Responses are accepted only for this tab's endpoint, only while the list view is bound,
        // and only when a response body is present.
        if (available != null && tab!=null && tab.apiEndPoint!=null && tab.apiEndPoint.equals(available.getEndPoint()) && questionsLv != null && available.getTrendingListResponse() != null) {
            if (available.getStart() == 0) {
                questions.clear();
                questionIds.clear();
                requestStart = 0;
                firstVisibleItem = 0;
                totalItemCount = 0;
                visibleItemCount = 0;
            }
            if (AppCollectionUtils.isNotEmpty(available.getTrendingListResponse().getQuestions())) {
                // Inside HomeActivity, the adapter gets ad footer views and the campaigns in this
                // page are recorded as impressions.
                if (getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    adapter.setWithAnswerFooter(homeActivity.getQnaAfter2AdView());
                    adapter.setWithoutAnswerFooter(homeActivity.getQnaAfter6AdView());
                    homeActivity.addCampaignImpressions(AppUtils.getQnACampaigns(available.getTrendingListResponse().getQuestions()));
                }
                canLoadMore = true;
                questions.addAll(available.getTrendingListResponse().getQuestions());
                if(AppCollectionUtils.isNotEmpty(available.getTrendingListResponse().getQuestionIds())) {
                    questionIds.addAll(available.getTrendingListResponse().getQuestionIds());
                }
                // The adapter's loading row stays on while pages keep bringing questions and is
                // turned off by the first empty page.
                adapter.setShowLoading(true);
            } else {
                adapter.setShowLoading(false);
            }
            adapter.notifyDataSetChanged();
            // The empty message shows only when nothing at all is loaded, not when a later page
            // comes back empty.
            if(questions.size()==0){
                loadingHolder.showEmptyState();
            }
            else{
                loadingHolder.hideLoadingAndError();
            }

            // Stops the pull-to-refresh spinner for every accepted response, including scroll
            // pages.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Same request as loadFirstPage but without showing the loading holder, since the swipe layout
     * shows its own spinner.
     */
    private void refreshQuestions() {
        TrendingListTask task = new TrendingListTask(getActivity(),tab.apiEndPoint, 0);
        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
