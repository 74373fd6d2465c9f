/*
 * Shows one top product list page. newInstance packs a page DTO into arguments; onCreate reads
 * them back, registers on the app event bus and builds the adapter over this fragment's own
 * product list. onCreateView wires the RecyclerView and, when no products are held yet, starts a
 * catalog load, whose results are taken in by the TopProductCatalogResultsAvailableEvent handler
 * when its endPoint matches. That handler appends products and, for the first page, starts the
 * question load, which is handled by onQnaSectionAvailable. The product and question lists are
 * shared by reference with the adapter, so handlers change them in place and then notify it.
 */
package com.calberen.fragment.product.list;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.listing.ListingLoadMoreTask;
import app.ui.decoration.FeedDividerDecoration;

import base.BaseFragment;

import tasks.CategoryLoadTask;
import tasks.QuestionLoadTask;

import app.event.bus.Subscribe;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.event.list.ProductListPageQuestionsAvailableEvent;
import com.calberen.event.list.TopProductCatalogResultsAvailableEvent;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.list.ProductListPageDTO;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TopProductListFragment extends BaseFragment{

    @InjectView(R.id.lv_top_mobile_list_fragment)
    RecyclerView productListView;
    private String title;
    /**
     * Passed to the adapter by reference; handlers append to it, and item-click positions index
     * into it.
     */
    public ArrayList<OverviewSpecProductDetail> productDetails = new ArrayList<OverviewSpecProductDetail>();
    public static TopProductListFragment newInstance(ProductListPageDTO dto , boolean isScrollable) {
        TopProductListFragment productListFragment = new TopProductListFragment();
        Bundle args = new Bundle();
        // A page whose displayName is "Top 10" is never scrollable, whatever the caller passed.
        if("Top 10".equals(dto.displayName)){
            isScrollable = false;
        }
        // These argument keys must match the ones read back in onCreate.
        args.putString("product.list.title", dto.title);
        args.putLong("product.list.id", dto.pageId);
        args.putString("productListPoint", dto.endPoint);
        args.putBoolean("productListScrollable" , isScrollable);
        args.putString("productListSubPoint", dto.exploreMoreApi);
        args.putBoolean("showClicks", dto.showClicks);
        productListFragment.setArguments(args);
        return productListFragment;
    }
    private long pageId;
    private String endPoint;
    private String exploreMoreApi;

    private TopProductListAdapter adapter;
    private boolean scrollable;
    private boolean showClicks;
    @InjectView(R.id.btn_explore_bar_holder)
    LinearLayout exploreMoreBarHolder;

    LoadingBarAndErrorHolder loadingHolder;

    @OnClick(R.id.btn_explore_more_bar)
    @Optional
    public void exploreMorePages() {
        // Does nothing without an explore API; otherwise opens the listing for it, with this page
        // id as a string.
        if (exploreMoreApi != null) {
            exploreMoreBarHolder.setVisibility(View.VISIBLE);
            ActivityUtils.loadActivityByTypeWithAnimation(100, exploreMoreApi, String.valueOf(this.pageId), getActivity());
        }
    }

    /**
     * Handed to the adapter by reference, so the question handlers clear and fill it in place
     * instead of replacing it.
     */
    private List<Question> questions = new LinkedList<Question>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.pageId = getArguments().getLong("product.list.id");
            this.endPoint = getArguments().getString("productListPoint");
            this.title = getArguments().getString("product.list.title");
            this.scrollable = getArguments().getBoolean("productListScrollable");
            this.exploreMoreApi = getArguments().getString("productListSubPoint");
            this.showClicks = getArguments().getBoolean("showClicks");
            // Registered here so the @Subscribe handlers below receive events until onDestroy.
            AppBus.getInstance().register(this);
        }
        // Built in onCreate rather than onCreateView, so the adapter and its data outlive a
        // recreated view and are reattached to it.
        adapter = new TopProductListAdapter(getActivity(), productDetails, title, showClicks);
    }

    @Subscribe
    public void onAsyncTaskResult(CompareDataChangedEvent compareDataEvent) {
        // Any compare data change rebinds every row.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.top_product_list_fragment, container, false);
        ButterKnife.inject(this, rootView);
        // The explore bar is shown only when an explore API came with the arguments.
        if (exploreMoreApi != null) {
            exploreMoreBarHolder.setVisibility(View.VISIBLE);
        } else {
            exploreMoreBarHolder.setVisibility(View.GONE);
        }

        loadingHolder = new LoadingBarAndErrorHolder(productListView, rootView);
        loadingHolder.setEmptyMessage("Sorry No Product Found");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        feedDividerDecoration.setDividerEnabled(true);
        productListView.addItemDecoration(feedDividerDecoration);
        productListView.setLayoutManager(linearLayoutManager);
        // Starts a load only when nothing is held and no error is showing; a recreated view over
        // loaded products just hides the loading state.
        if (productDetails.size() == 0 && !loadingHolder.errorShown) {
            loadingHolder.showLoading();
            CategoryLoadTask task = new CategoryLoadTask(endPoint);
            task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            loadingHolder.hideLoadingAndError();
        }
        adapter.setQuestions(questions);
        // With no products yet, or at least 10, more may follow if the page is scrollable; a short
        // list (e.g. 4 items) is treated as complete.
        adapter.setHasMore(productDetails.size() <= 0 || productDetails.size() >= 10 ? this.scrollable: false);
        productListView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
              // The position is a product index from the adapter; products without an endPoint are
              // not opened.
              if(productDetails.get(position)!=null && productDetails.get(position).endPoint != null) {
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "Product Image", AnalyticsHelper.buildOverviewKey(productDetails.get(position)), 1L);

                    } catch (Exception e) {

                    }

                    Bundle bundle = null;
                    if(holder instanceof ProductListItemHolder) {
                        ProductListItemHolder clickedHolder = (ProductListItemHolder) holder;
                        // Only a ProductListItemHolder builds the shared-element bundle, and it
                        // needs the activity to be an NMobFragmentActivity; for other holders the
                        // detail screen opens with a null bundle.
                        bundle = clickedHolder.buildSharedElementBundle((NMobFragmentActivity)getActivity(), productDetails.get(position));
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(3,
                            productDetails.get(position).endPoint, null, null, getActivity(), bundle);
                }
            }
        });
        // Paging through a scroll listener is added only for scrollable pages.
        if (scrollable) {
            ListingLoadMoreTask task = new ListingLoadMoreTask(this.endPoint);
            productListView.addOnScrollListener(task);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters so bus events no longer reach this fragment after it is destroyed.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onQnaSectionAvailable(ProductListPageQuestionsAvailableEvent event) {
        // Only the event for this page id is handled.
        if(null != event && event.getPageId() == this.pageId )	{
            // Cleared first, so a response without questions leaves LOADED with an empty list,
            // which adds no trailing row.
            questions.clear();

            adapter.setLoadState(TopProductListAdapter.LoadState.LOADED);
            if(null != event.getProductListPageQnaResponse() && AppCollectionUtils.isNotEmpty(event.getProductListPageQnaResponse().getQuestions())) {
                questions.addAll(event.getProductListPageQnaResponse().getQuestions()) ;

            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onQuestionFollowed(FollowQuestionEvent event)
    {
        if(event == null || event.getQuestion() == null) return;
        final Question question = event.getQuestion();
        if(AppCollectionUtils.isNotEmpty(questions))
        {
            for(Question currentQuestion : questions)
            {
                if(currentQuestion == null) continue;
                // Changes a question only when its follow state actually differs, so a repeated
                // event does not count twice.
                if(question.getId() == currentQuestion.getId() && event.isFollow() != currentQuestion.isFollowed()  )
                {
                    currentQuestion.setFollowed(event.isFollow());
                    // The follower count moves by one with a floor at 0: following from -1 or 0
                    // gives 1, and unfollowing from 0 stays 0.
                    currentQuestion.setFollowers(event.isFollow() ?  (Math.max(currentQuestion.getFollowers(), 0) + 1) :  (Math.max(currentQuestion.getFollowers() - 1, 0)));
                    // Redraws only the bound Q&A section rather than the whole list.
                    if(adapter != null) adapter.refreshQna();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onAsyncTaskResult(TopProductCatalogResultsAvailableEvent topCatalogEvent) {
        if (topCatalogEvent != null && topCatalogEvent.endPoint != null) {
            // Only results for this fragment's endPoint are taken.
            if (topCatalogEvent.endPoint.equals(this.endPoint)) {

                if (topCatalogEvent.catalogResults != null) {
                    if (topCatalogEvent.catalogResults.productDetails != null && topCatalogEvent.catalogResults.productDetails.size() > 0) {
                        CatalogResults result = topCatalogEvent.catalogResults;
                        // After this append, the list size equals the page size only if the list
                        // was empty before, which is how the first page is detected: a first page
                        // of 10 gives 10 == 10, while a second page of 10 gives 20 ≠ 10.
                        productDetails.addAll(result.productDetails);
                        loadingHolder.hideLoadingAndError();

                        // First page: load the Q&A section for this page
                        if (productDetails.size() == topCatalogEvent.catalogResults.productDetails.size()) {
                            adapter.setQuestions(questions);
                            loadQuestions(pageId);
                            // LOADING adds the trailing loading row until onQnaSectionAvailable
                            // sets LOADED.
                            adapter.setLoadState(TopProductListAdapter.LoadState.LOADING);
                        }

                        // The adapter uses this as the analytics label for the Q&A section.
                        adapter.setQnaEndpoint("url=" + title);
                        // More can load only once 10 or more products are held and the page is
                        // scrollable.
                        adapter.setHasMore(productDetails.size() >=10 ? scrollable: false);
                        adapter.setShowRank(result.showRankInList);
                        adapter.notifyDataSetChanged();

                    } else {
                        // An empty page ends paging and shows the empty state.
                        adapter.setHasMore(false);
                        adapter.notifyDataSetChanged();
                        loadingHolder.showEmptyState();
                    }
                } else {
                    // Null results also end paging and show the empty state.
                    adapter.setHasMore(false);
                    loadingHolder.showEmptyState();
                }
            }
        }
    }

	/**
	 * Runs the question load on the platform AsyncTask pool; the matching
	 * ProductListPageQuestionsAvailableEvent is handled by onQnaSectionAvailable.
	 */
	private void loadQuestions(long pageId) {
		QuestionLoadTask qnaLoadTask = new QuestionLoadTask(getActivity(),pageId);
		qnaLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

}
