/*
 * Drives the compare home screen for one product category: a box of four compare slots and a list
 * of popular comparisons. newInstance stores the category id and API end point, and onCreate reads
 * them and may seed the first slot from the activity intent. onCreateView builds the holders and
 * either shows the header already held in fields or starts a PopularCompareTask. The result
 * arrives as an AppBus event, handled only between onResume and onPause. onPause saves the slots
 * and whether content is still pending, and onResume refetches when it is.
 */
package com.calberen.fragment.compare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.PopularCompareResponseAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.holder.compare.CompareProductBoxHolder;
import com.calberen.response.compare.CompareTabFragmentResponse;
import com.calberen.response.compare.CompareTabsItemResponse;
import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.ui.ObservableScrollView;
import com.calberen.utils.NMobThreadPool;

import app.compare.PopularComparisonBuilder;

import app.event.bus.Subscribe;

import compare.PopularCompareTask;

import base.BaseFragment;

public class CompareHomeFragment extends BaseFragment {

	/**
	 * Compared with equals against the category id carried by each incoming event, so that events
	 * for other categories are ignored.
	 */
	private Long categoryId;

	LoadingBarAndErrorHolder loadingHolder;
	CompareProductBoxHolder productBoxHolder;

    /**
     * Products for the four compare slots; they are copied into productBoxHolder when the view is
     * built and copied back from it in onPause, so the choices survive view recreation.
     */
    BasicProductDetail compareProduct1;
    BasicProductDetail compareProduct2;
    BasicProductDetail compareProduct3;
    BasicProductDetail compareProduct4;

	@InjectView(R.id.compareTitle)
	TextView compareTitle;
	@InjectView(R.id.layoutPopularComparison)
	LinearLayout popularComparisonListContainer;
	@InjectView(R.id.compareHome)
	LinearLayout compareHome;
    @InjectView(R.id.sv_compare_home)
    ObservableScrollView svCompareHome;

    @InjectView(R.id.devices_scroll_container)
    HorizontalScrollView devicesScrollContainer;

	private ProductComparisonHeaderItem comparisonHeader;
	private String title;
    private String endPoint;
    /**
     * Set in onPause when the content is still hidden, meaning no result has been shown yet;
     * onResume then starts the fetch again.
     */
    private boolean refetchOnResume;

    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();

        // The first slot is seeded only when the intent's "tabParam" equals this fragment's
        // category id as text, e.g. tabParam "12" with category 12.
        if (intent.hasExtra("compareProduct") && intent.hasExtra("tabParam") &&
                intent.getExtras().get("tabParam").equals(categoryId.toString())) {
            compareProduct1 = intent.getExtras().getParcelable("compareProduct");
        }
    }
	public static CompareHomeFragment newInstance(CompareTabsItemResponse compareTab) {

		CompareHomeFragment fragment = new CompareHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("product.cat", compareTab.getCategoryId());
        bundle.putString("endPoint", compareTab.getApiEndPoints());
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Writes to injected views and productBoxHolder, so it needs onCreateView to have run; it is
	 * called from there and from the event handler.
	 */
	public void showContent() {


		if (title != null)
			compareTitle.setText(title);

		if (comparisonHeader != null) {

			PopularComparisonBuilder popularComparisonBuilder = new PopularComparisonBuilder(getActivity(),popularComparisonListContainer, comparisonHeader,categoryId,"Compare Home");
			popularComparisonBuilder.populate();
		}

        productBoxHolder.refreshViews();
		compareHome.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onAsyncTaskResult(PopularCompareResponseAvailableEvent event) {
        // The event is applied only when its header carries this fragment's category id; a missing
        // response or header, or any other category, is ignored.
        if(event != null && event.compareTabFragmentResponse != null && event.compareTabFragmentResponse.productComparisonHeaderItem != null && event.compareTabFragmentResponse.productComparisonHeaderItem.getCategoryId() != null
                && event.compareTabFragmentResponse.productComparisonHeaderItem.getCategoryId().equals(categoryId)) {

            CompareTabFragmentResponse response = event.compareTabFragmentResponse;
            if (response.title != null)
                title = response.title;

            comparisonHeader = response.productComparisonHeaderItem;

            showContent();
            loadingHolder.hideLoadingAndError();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            categoryId = getArguments().getLong("product.cat");
            endPoint = getArguments().getString("endPoint");
            // Runs after categoryId is set, because the intent check compares against it.
            readIntentExtras();
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_compare_fragment, container, false);

        ButterKnife.inject(this, view);

        new StringBuilder().append("Compare Home For ").append(categoryId);
        loadingHolder = new LoadingBarAndErrorHolder(svCompareHome, view);
        loadingHolder.setEmptyMessage("Sorry No Product Found");

        productBoxHolder = new CompareProductBoxHolder((NMobFragmentActivity) getActivity(), view, categoryId);
		productBoxHolder.setFirstProduct(compareProduct1);
		productBoxHolder.setSecondProduct(compareProduct2);
		productBoxHolder.setThirdProduct(compareProduct3);
		productBoxHolder.setFourthProduct(compareProduct4);
		productBoxHolder.setBucketMode(false);

		productBoxHolder.refreshViews();
        productBoxHolder.setListener(new CompareProductBoxHolder.CompareStateListener() {
            @Override
            public void onProductAdded(int position) {
                // Scroll so that the newly added product's slot comes into view
                ViewGroup devicesBox = (ViewGroup) devicesScrollContainer.getChildAt(0);
                // The slot position is used as one-based, so the child index is position - 1.
                View newProduct = devicesBox.getChildAt(position - 1);

                int location = (int) newProduct.getX();
                int widthBox = ((ViewGroup) devicesScrollContainer.getChildAt(0)).getChildAt(position - 1).getWidth();
                // Scrolls to the slot's x minus half its width, e.g. x 600 and width 300 scroll to
                // 450.
                devicesScrollContainer.smoothScrollTo(location - (widthBox / 2), 0);
            }

            @Override
            public void onSlotReplaced(int position) {

            }
        });

        // A header with a non-empty compare list is already held from an earlier view, so it is
        // shown without a fetch; otherwise the content stays hidden behind the loading bar until
        // the event arrives.
        if (comparisonHeader == null ||  comparisonHeader.getCompareList() == null || comparisonHeader.getCompareList().size() == 0) {
            loadingHolder.showLoading();

            compareHome.setVisibility(View.GONE);
            // Cleared because a fetch starts here; onPause sets it again if the content is still
            // hidden at that point.
            refetchOnResume = false;
            PopularCompareTask compareTask = new PopularCompareTask(endPoint);
            compareTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } else {
            loadingHolder.hideLoadingAndError();
            showContent();
        }

		return view;
	}

    @Override
    public void onPause() {
        // While unregistered, arriving events are missed; refetchOnResume covers the case where
        // content was still hidden.
        AppBus.getInstance().unregister(this);
        refetchOnResume = compareHome != null && compareHome.getVisibility() != View.VISIBLE;
        compareProduct1 = productBoxHolder.getFirstProduct();
        compareProduct2 = productBoxHolder.getSecondProduct();
        compareProduct3 = productBoxHolder.getThirdProduct();
        compareProduct4 = productBoxHolder.getFourthProduct();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so events are handled only while the fragment is
        // resumed.
        AppBus.getInstance().register(this);
        if (refetchOnResume) {
            refetchOnResume = false;
            new PopularCompareTask(endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
        if(svCompareHome != null) {
            // Every resume starts the screen scrolled back to the top.
            svCompareHome.scrollTo(0,0);
        }
    }
}
