/*
 * Shows a paged, pull-to-refresh list of topics for one home tab, fetched by TopicsListTask from
 * the tab's endpoint and returned through the app event bus. The flow matches the questions list:
 * arguments carry the tab, onCreate builds the adapter over the shared topics list, and
 * onCreateView wires the views and loads offset 0. Scrolling near the end then asks for the next
 * page from offset topics.size(). Unlike the questions list, topics are replaced or appended only
 * when a page has content.
 */
package com.calberen.fragment.qna;

import qna2.TopicsListTask;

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
import com.calberen.adapter.qna.TopicsListAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.qna.TopicsListAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.response.qna.Topic;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.ui.decoration.FeedDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import ui.widget.ScoreUtils;

import base.BaseFragment;

import app.event.bus.Subscribe;

public class TopicsListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the tab and onCreate reads it back.
     */
    static String tabKey = "home_tab";
    @InjectView(R.id.topics_list)
    RecyclerView topicsLv;
    @InjectView(R.id.topics_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    LoadingBarAndErrorHolder loadingHolder;
    private HomePageTab pageTab;

    /**
     * Cleared when a next-page request is sent and set again only by a non-empty page, so only one
     * load-more request is pending at a time.
     */
    private boolean canLoadMore = true;
    private int startOffset = -1;
    int firstVisibleItem;
    int totalItemCount;
    int visibleItemCount;

    /**
     * Shared with the adapter, so each change is followed by notifyDataSetChanged.
     */
    List<Topic> topics = new ArrayList<>();
    TopicsListAdapter adapter = null;

    LinearLayoutManager layoutManager;


    /**
     * Loads offset 0 and shows the loading bar; it needs loadingHolder, which onCreateView builds
     * just before calling it.
     */
    private void fetchTopics() {
        new TopicsListTask(getActivity(), pageTab.apiEndPoint, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        loadingHolder.showLoading();
    }

    /**
     * An empty or null endpoint is replaced with the popular-tags endpoint on the same tab object;
     * a null tab is stored unchanged.
     */
    public static TopicsListFragment newInstance(HomePageTab pageTab) {
        TopicsListFragment fragment = new TopicsListFragment();
        Bundle bundle = new Bundle();
        if (pageTab != null && !StringUtils.isNotEmpty(pageTab.apiEndPoint)) {
            pageTab.apiEndPoint = "/app/popular/tags";
        }
        bundle.putParcelable(tabKey, pageTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration lasts from here until onDestroy, so results can arrive while no view
        // exists; the handler checks topicsLv first.
        AppBus.getInstance().register(this);
        if (getArguments() != null && getArguments().containsKey(tabKey)) {
            pageTab = getArguments().getParcelable(tabKey);
        }
        adapter = new TopicsListAdapter(getActivity(), topics);
        // Source label is the analytics category, an underscore, and the tab label (empty when
        // there is no tab).
        adapter.setSource(AppUtils.getGaEventCategory(getActivity()) + "_" + (pageTab != null ? pageTab.displayValue : ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_topics_list_layout, container, false);
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicsLv.setLayoutManager(layoutManager);

        FeedDividerDecoration divider = new FeedDividerDecoration(getResources().getDrawable(R.drawable.topics_divider));
        divider.setSkipFirstItem(false);
        divider.setDividerEnabled(true);
        // Topics also get a divider above the first item and 12dp of extra space on top.
        divider.setTopDividerEnabled(true);
        divider.setTopExtra((int) ScoreUtils.dpToPx(12f, getActivity()));


        // Inside the home screen the last item gets a divider too, plus 60dp of extra space below.
        if (getActivity() instanceof HomeActivity) {
            divider.setLastItemDividerEnabled(true);
            divider.setBottomExtra((int) ScoreUtils.dpToPx(60f,getContext()));
        }
        topicsLv.addItemDecoration(divider);

        topicsLv.setAdapter(adapter);

        loadingHolder = new LoadingBarAndErrorHolder(topicsLv, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.nineOneBrand), getResources().getColor(R.color.green), getResources().getColor(R.color.blue));

        topicsLv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 30 items the limit is (int)(30 * 0.9) = 27, so
                // 6 visible children starting at position 21 trigger a request from offset
                // topics.size().
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // request the next page once roughly 90% of the list has been reached
                    if (canLoadMore && visibleItemCount+firstVisibleItem >= (int)(totalItemCount* (9/10.0))) {
                        canLoadMore = false;
                        new TopicsListTask(getActivity(), pageTab.apiEndPoint, topics.size()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    }
                }
            }
        });


        // A pull reloads offset 0 without the loading bar; the handler stops the spinner when the
        // result arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTopics();
            }
        });

        fetchTopics();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Despite its name, this handles TopicsListAvailableEvent; results for other endpoints are
     * ignored.
     */
    @Subscribe
    public void onQuestionsAvailable(TopicsListAvailableEvent topicsListAvailableEvent) {
        if (topicsListAvailableEvent != null && pageTab != null && pageTab.apiEndPoint != null && pageTab.apiEndPoint.equals(topicsListAvailableEvent.getEndPoint())) {
            // A missing or empty page keeps the list and leaves canLoadMore as it was; the loading
            // and refresh indicators are stopped.
            if (topicsLv != null) {
                if (topicsListAvailableEvent.getTopicsListResponse() != null && topicsListAvailableEvent.getTopicsListResponse().getTopics() != null && topicsListAvailableEvent.getTopicsListResponse().getTopics().size() > 0) {
                    canLoadMore = true;
                    // A start of 0 marks a fresh load, so the old topics and the scroll snapshot
                    // are dropped before the new page is added.
                    if (topicsListAvailableEvent.getStart() == 0) {
                        topics.clear();
                        startOffset = 0;
                        firstVisibleItem = 0;
                        totalItemCount = 0;
                        visibleItemCount = 0;
                    }
                    topics.addAll(topicsListAvailableEvent.getTopicsListResponse().getTopics());
                    adapter.notifyDataSetChanged();
                }
                // Evaluated on every delivery, so an empty first load shows the empty state while
                // a later empty page just hides the loading bar.
                if (topics.size() == 0) {
                    loadingHolder.showEmptyState();
                } else {
                    loadingHolder.hideLoadingAndError();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    private void refreshTopics() {
        new TopicsListTask(getActivity(), pageTab.apiEndPoint, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

}
