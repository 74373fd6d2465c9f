/*
 * Shows a product's questions in a paged RecyclerView and keeps them in step with events on the
 * app bus. onCreate registers with AppBus, reads the tag, product id and QnA endpoint from the
 * detail page response in SessionStore, and starts the first QnaSearchTask. A matching
 * QuestionsByTagAvailableEvent fills the shared questions list and then creates or refreshes the
 * adapter. Scrolling down near the end sends a next-page search from the last question, and
 * hasMore allows only one such request at a time. Like, spam and follow events change the matching
 * question in place and redraw the list.
 */
package com.calberen.fragment.product.qna;

import qna.QnaListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.bus.Produce;
import app.ui.decoration.FeedDividerDecoration;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.tags.QuestionsByTagAvailableEvent;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import session.SessionStore;

import qna4.QnaSearchTask;

/**
 * Use the {@link ProductQnaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductQnaFragment extends BaseFragment {

    /**
     * Null or empty means fetchQuestions does nothing and no results event can pass the endpoint
     * match.
     */
    private String endpoint;
    private Tag tag;
    private long productId;
    /**
     * The list object is never reassigned: it is cleared and appended to, then the adapter is
     * notified.
     */
    private List<Question> questions = new ArrayList<>();
    /**
     * Cleared when a next-page request starts and set again only when a page brings at least one
     * question, so an empty page ends further paging.
     */
    private boolean hasMore = true;
    private int pendingStart = -1;

    @InjectView(R.id.qna_results_rv)
    RecyclerView qnaResultsRv;
    LinearLayoutManager layoutManager;

    /**
     * Scratch values for the scroll check; onScrolled stores the child count in firstVisible and
     * the first visible position in visibleCount, and only their sum is used.
     */
    int visibleCount;
    int firstVisible;
    int totalCount;
    /**
     * Stays null until the first page (start 0) arrives; onCreateView attaches it only if it
     * already exists.
     */
    QnaListAdapter qnaAdapter = null;

    public static ProductQnaFragment newInstance() {
        return new ProductQnaFragment();
    }

    /**
     * Nothing is returned here and no loading indicator is shown; the list is filled only in
     * onQuestionsBtTagAvailable when a matching results event arrives.
     */
    private void fetchQuestions() {
        if (StringUtils.isNotEmpty(endpoint)) {
            QnaSearchTask qnaSearchTask = new QnaSearchTask((NMobFragmentActivity) this.getActivity(), endpoint,null);
            qnaSearchTask.setShowLoading(false);
            qnaSearchTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Produce
    public void onAnswerLikeStatusChanged(QnaAnswerLikeStatusChangeEvent e) {
        // Finds the question whose popular answer id equals the event's id, and changes it only
        // when the liked flag really differs, so a repeated event for the same state changes
        // nothing. Example: 3 likes and now liked gives 4; unliked at 0 stays 0 because of the
        // clamp; a stored negative count counts as 0 before adding.
        if (e == null || e.getUniqueId() == null)
            return;
        boolean isLiked;
        long likes;

        for (Question q : this.questions) {
            if (q != null && q.getPopularAnswer() != null && e.getUniqueId().equals(q.getPopularAnswer().getId())) {
                if (e.getQnaLikeStatusChangeResponse() != null) {
                    isLiked = e.getQnaLikeStatusChangeResponse().isLiked();
                    if (isLiked != q.getPopularAnswer().isLiked()) {
                        q.getPopularAnswer().setLiked(e.getQnaLikeStatusChangeResponse().isLiked());
                        if (e.getQnaLikeStatusChangeResponse().isLiked()) {
                            likes = q.getPopularAnswer().getLikes();
                            q.getPopularAnswer().setLikes(Math.max(likes, 0) + 1);
                        } else {
                            likes = q.getPopularAnswer().getLikes();
                            q.getPopularAnswer().setLikes(Math.max(likes - 1, 0));
                        }
                        qnaAdapter.notifyDataSetChanged();
                        // Stops at the first match that changed; a match whose state already
                        // agrees lets the loop go on to later questions.
                        return;
                    }
                }
            }
        }

    }

    @Produce
    public void onAnswerSpamStatusChanged(QnaAnswerSpamStatusChangeEvent e) {
        // Matches the same way as the like handler but copies only the spam flag, with no count to
        // adjust.
        if (e == null || e.getUniqueId() == null)
            return;
        boolean isSpammed;

        for (Question q : this.questions) {
            if (q != null && q.getPopularAnswer() != null && e.getUniqueId().equals(q.getPopularAnswer().getId())) {
                if (e.getQnaSpamStatusChangeResponse() != null) {
                    isSpammed = e.getQnaSpamStatusChangeResponse().isSpammed();
                    if (isSpammed != q.getPopularAnswer().isSpammed()) {
                        q.getPopularAnswer().setSpammed(e.getQnaSpamStatusChangeResponse().isSpammed());
                        qnaAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the fetch so the results event can reach this fragment;
        // unregistering waits until onDestroy, so events can arrive while the view is gone, and
        // the results handler therefore checks qnaResultsRv.
        AppBus.getInstance().register(this);
        // The response is looked up under a key taken from the activity; when it is missing, tag
        // stays null, productId stays 0 and endpoint is null, so nothing is fetched.
        DetailPageResponse detailPageResponse = (DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()));
        if (detailPageResponse != null) {
            if(detailPageResponse.getQuestionsListResponse() != null)
                tag = detailPageResponse.getQuestionsListResponse().getTag();
        }
        if(detailPageResponse != null && detailPageResponse.getOverviewSpecProductDetail() != null)
            productId = detailPageResponse.getOverviewSpecProductDetail().getProductId();

        endpoint = detailPageResponse != null ? detailPageResponse.getProductQnaEndpoint() : null;
        fetchQuestions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_product_qna, container, false);
        ButterKnife.inject(this, v);
        layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qnaResultsRv.setLayoutManager(layoutManager);
        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.product_qna_divider));
        feedDividerDecoration.setSkipFirstItem(false);
        feedDividerDecoration.setBottomDividerEnabled(true);
        qnaResultsRv.addItemDecoration(feedDividerDecoration);
        // If results arrived before this view was created, for example when the view is recreated,
        // the existing adapter already holds the data and is attached again here.
        if(qnaAdapter != null){
            qnaResultsRv.setAdapter(qnaAdapter);
        }
        qnaResultsRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start paging.
                if (dy > 0) {
                    // Example: 4 children shown, first visible position 14 and 20 items loaded
                    // give 4 + 14 = 18 >= 20 * 9 / 10 = 18, so a page is requested; integer
                    // division rounds the threshold down.
                    firstVisible = layoutManager.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    visibleCount = layoutManager.findFirstVisibleItemPosition();
                    // Request the next page once 90% of the loaded items have been reached.
                    if (hasMore && (firstVisible + visibleCount) >= totalCount * 9 / 10) {
                        // Clearing hasMore first stops later scroll events from sending another
                        // request until a page arrives. With an empty list no request is sent, and
                        // paging stays off until a start-0 page brings questions.
                        hasMore = false;
                        if (questions.size() > 0) {
                            // The next page starts at the current list size and also passes the
                            // last question's id and popularity.
                            new QnaSearchTask(ProductQnaFragment.this.getActivity(), endpoint, questions.size(), null, questions.get(questions.size() - 1).getId(), questions.get(questions.size() - 1).getPopularity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        }
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Produce
    public void onQuestionFollowed(FollowQuestionEvent event) {
        if (event == null || event.getQuestion() == null)
            return;

        Question que = event.getQuestion();
        for (Question q : this.questions) {
            // Uses the same change-only rule as likes: on follow the follower count goes up by
            // one, and on unfollow it goes down by one, clamped at 0.
            if (q != null && que.getId() == q.getId()) {
                if(event.isFollow() != q.isFollowed())
                   {
                    q.setFollowed(event.isFollow());
                    if (event.isFollow()) {
                        q.setFollowers(Math.max(q.getFollowers(),0) + 1);
                    } else {
                        q.setFollowers(Math.max(q.getFollowers()-1,0));
                    }
                    qnaAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    @Produce
    public void onQuestionsBtTagAvailable(QuestionsByTagAvailableEvent event) {
        // Results for other endpoints, for pages other than the product page, or without a topic
        // are ignored. A start of 0 replaces the list, and any other start appends to it.
        if (event != null && event.getEndPoint() != null && event.getEndPoint().equals(endpoint) && event.getQnaSearchResponse() != null && event.getQnaSearchResponse().getTopic() != null && event.isProductPage()) {
            if (event.getStart() == 0) {
                // The list is cleared even when the new first page is empty, and in that case
                // hasMore keeps its current value.
                questions.clear();
                if (event.getQnaSearchResponse().getQuestions() != null && event.getQnaSearchResponse().getQuestions().size() > 0) {
                    questions.addAll(event.getQnaSearchResponse().getQuestions());
                    hasMore = true;
                }
                if (qnaAdapter == null) {
                    // The topic title and question count are given to the adapter only when it is
                    // created; later start-0 pages only notify it and leave those values as they
                    // were.
                    qnaAdapter = new QnaListAdapter(getActivity(), event.getQnaSearchResponse().getTopic().getTitle(), questions, null, event.getQnaSearchResponse().getTopic().getQuestionsCount());
                    qnaAdapter.setHeaderTitle("qna_product_detail");
                    qnaAdapter.setParentTagId(event.getQnaSearchResponse().getTopic().getId());
                    qnaAdapter.setSelectedTag(tag);
                    qnaAdapter.setProductId(productId);
                    qnaAdapter.setHasHeader(true);
                    if(qnaResultsRv != null)
                        qnaResultsRv.setAdapter(qnaAdapter);
                } else {
                    qnaAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page leaves hasMore false, so no further page is requested.
                if (event.getQnaSearchResponse().getQuestions() != null && event.getQnaSearchResponse().getQuestions().size() > 0) {
                    questions.addAll(event.getQnaSearchResponse().getQuestions());
                    qnaAdapter.notifyDataSetChanged();
                    hasMore = true;
                }
            }
        }
    }

}
