/*
 * Shows a product's user reviews with rating stats, an optional store filter and a sort choice,
 * and pages in more reviews as the scroll view scrolls. onCreate reads the first reviews,
 * endpoint, stats, sort options and product detail from the DetailPageResponse kept in
 * SessionStore under the activity's key, then registers on AppBus. onCreateView binds views,
 * renders the first page and wires the footer buttons owned by ProductDetailActivity. A new store
 * or sort calls loadReviews, which rebuilds the URL, clears the list and starts a ReviewListTask.
 * Its results return as a ReviewListAvailableEvent and are appended by addReviews, while
 * loadedCount and totalCount decide when paging stops.
 */
package com.calberen.fragment.product.review;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.event.bus.Subscribe;

import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.adapter.product.ReviewStoreSpinnerAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.review.ReviewListAvailableEvent;
import com.calberen.event.review.UserReviewStatusChangedEvent;
import com.calberen.fragment.product.prices.PricesSortFragment;
import com.calberen.holder.ReviewItemViewHolder;
import com.calberen.holder.ReviewStatsHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.review.ReviewStats;
import com.calberen.response.page.detail.review.StoreStats;
import com.calberen.response.page.detail.review.UserReviewDTO;
import com.calberen.ui.ObservableScrollView;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import fetch.PageFetchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

import session.SessionStore;

import review.ReviewListTask;

import sort.SortOption;

public class ReviewFragment extends BaseFragment implements
		PricesSortFragment.OnSortSelectedListener {

	/**
	 * First page of reviews from the session; its size is also handed to every PageFetchTask
	 * created here.
	 */
	private ArrayList<UserReviewDTO> userReviews;
	private String endPoint;
	private ReviewStats reviewStats;
	@InjectView(R.id.sv_review_fragment)
	ObservableScrollView scrollViewReviews;
	@InjectView(R.id.ll_review_list)
	LinearLayout linearLayoutReviewList;
	@InjectView(R.id.review_fragment_overall)
	TextView tvOverall;
	@InjectView(R.id.tv_reviews_title)
	TextView tvReviewTitle;
	@InjectView(R.id.loader)
	LinearLayout loadingMoreLayout;

	@InjectView(R.id.ll_review_stats)
	LinearLayout linearLayoutReviewStats;

	@InjectView(R.id.store_spinner)
	Spinner storeSpinner;

	PageFetchTask scrollListener;

	/**
	 * loadedCount counts rows added since the last reset, totalCount is the number expected from
	 * the stats or the chosen store, and a first page smaller than pageSize means there is nothing
	 * more to fetch.
	 */
	int loadedCount = 0;
	int totalCount = 0;
	int pageSize = 3;

	private int selectedPosition = -1;

	private Integer productId;
	private Long categoryId;
	private String productName;
	private OverviewSpecProductDetail productDetail;


	private ArrayList<SortOption> sortingOptions;

	private SortOption selectedSortOption = null;
	private StoreStats selectedStore = null;


	RelativeLayout writeReviewButton;
	RelativeLayout sortByButton;
	TextView sortByTypeText;


	/**
	 * Maps review id to its data and row so bus events can update one row in place; a later review
	 * with the same id replaces the earlier entry.
	 */
	Map<Long, Pair<UserReviewDTO, ReviewItemViewHolder>> reviewHolders = new HashMap<>();

	/**
	 * Does nothing when the host footer has no sort button; otherwise it syncs the selected flags
	 * and label before the button can open the sort dialog.
	 */
	private void bindSortByClick() {
		if (sortByButton != null)  {
			updateSortOptionViews();

			sortByButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sortByClicked();
				}
			});
		}
	}

	@Override
	public void onSortSelected(SortOption sortOption) {
		selectedSortOption = sortOption;
		updateSortOptionViews();
		loadReviews();
	}

	/**
	 * The match is by reference, so selectedSortOption must be one of the instances in
	 * sortingOptions; if it is null, every option is marked unselected and the label is left as it
	 * was.
	 */
	public void updateSortOptionViews() {
		for (SortOption sortOptionItem : sortingOptions) {
			if (selectedSortOption == sortOptionItem) {
				if (sortByTypeText != null) {
					sortByTypeText.setText(sortOptionItem.sortLabel);
				}
				sortOptionItem.selected = true;
			} else {
				sortOptionItem.selected = false;
			}
		}
	}

	@Subscribe
	public void onAsyncTaskResult(ReviewListAvailableEvent reviewTaskEvent) {
		// Events that arrive while the fragment is not added are dropped.
		if(!isAdded()){
			return;
		}

		// Snapshot taken before appending, so the check below can tell whether this response added
		// any rows.
		int previousLoadedCount = loadedCount;
		// Paging is re-enabled only while some, but not all, expected reviews are shown.
		if (loadedCount > 0 && totalCount > 0 && loadedCount < totalCount) {
			scrollListener.setCanLoad(true);

		}

		if (reviewTaskEvent != null && reviewTaskEvent
				.getUserReviewDTOList() != null && reviewTaskEvent
				.getUserReviewDTOList().size() > 0) {

			addReviews(reviewTaskEvent
					.getUserReviewDTOList());
		} else {
			//remove scroll listener
			scrollViewReviews.setScrollViewListener(null);
			loadingMoreLayout.setVisibility(View.GONE);


		}

		// stop paging when everything is loaded or nothing new arrived
		if (totalCount == loadedCount || previousLoadedCount == loadedCount) {
			// Example: totalCount 10 and 6 loaded, then 3 arrive, giving 9, so paging stays on; if
			// 4 arrive, giving 10, or if none arrive, paging is switched off.
			scrollListener.setCanLoad(false);
			loadingMoreLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey(getActivity()
		))))
				.getUserReviews()!=null) {
			userReviews = ((DetailPageResponse) SessionStore
					.getInstance()
					.get
					((SessionStore.getKey
							(getActivity
									() )))).getUserReviews().getUserReviewDTOs(
					);

			endPoint = ((DetailPageResponse) SessionStore
					.getInstance()
					.get
					((SessionStore.getKey
							(getActivity
									() )))).getUserReviews().getEndPoint();
			reviewStats = ((DetailPageResponse) SessionStore
					.getInstance()
					.get
					((SessionStore.getKey
							(getActivity
									() )))).getUserReviews().getReviewStats();

			sortingOptions = ((DetailPageResponse) SessionStore
					.getInstance()
					.get
					((SessionStore.getKey
							(getActivity
									() )))).getUserReviews()
					.getSortingOptions
							();
		}
		productId = ((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey
				(getActivity()
				))))
				.getOverviewSpecProductDetail().getProductId();

		categoryId = ((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey
				(getActivity()
				))))
				.getOverviewSpecProductDetail().categoryId;

		productName = ((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey
				(getActivity()
				))))
				.getOverviewSpecProductDetail().getDisplayName();

		productDetail = ((DetailPageResponse) SessionStore.getInstance().get((SessionStore.getKey
				(getActivity()
				))))
				.getOverviewSpecProductDetail();

		// Pairs with the unregister in onDestroy, so bus events can reach this fragment for its
		// whole lifetime, including while it has no view.
		AppBus.getInstance().register(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.review_fragment, container, false);
		ButterKnife.inject(this, v);

		// The write and sort buttons live in ProductDetailActivity's footer, not in this layout;
		// under any other host, or with no footer, they stay null and their setup below is
		// skipped.
		if (getActivity() instanceof ProductDetailActivity) {
			LinearLayout userReviewSectionFooter = ((ProductDetailActivity) getActivity()).getUserReviewSectionFooter();
			if (userReviewSectionFooter != null) {
				writeReviewButton = (RelativeLayout) userReviewSectionFooter.findViewById(R.id.write_review_btn);
				sortByButton = (RelativeLayout) userReviewSectionFooter.findViewById(R.id.user_reviews_prices_sort_by);
				sortByTypeText = (TextView) userReviewSectionFooter.findViewById(R.id.user_reviews_sortBy_type_text);


				TextView writeReviewTitle = (TextView) userReviewSectionFooter.findViewById(R.id.write_review_btn_tv);
				writeReviewTitle.setTypeface(FontUtils.getRobotoMediumFont());

				TextView sortByBtnTitle = (TextView) userReviewSectionFooter.findViewById(R.id.user_reviews_sortBy_btn_title_tv);
				sortByBtnTitle.setTypeface(FontUtils.getRobotoMediumFont());
			}
		}



		// onCreateView can run again on the same instance, so the counters are reset to match the
		// freshly inflated, empty list.
		loadedCount = 0;
		selectedPosition = -1;
		tvOverall.setTypeface(FontUtils.getRobotoMediumFont());
		tvReviewTitle.setTypeface(FontUtils.getRobotoMediumFont());

		// totalCount is taken from the stats only when positive; otherwise it keeps its earlier
		// value.
		if(reviewStats!=null && reviewStats.getTotalRatedReviews() > 0 ) {
			totalCount = reviewStats.getTotalRatedReviews();
		}

		if(userReviews!=null && userReviews.size()>0) {
			// Example: a first page of 2 reviews is below the page size of 3, so the loader is
			// hidden at once.
			if (userReviews.size() < pageSize) {

				// hide the loader

				loadingMoreLayout.setVisibility(View.GONE);
			}
			addReviews(userReviews);
		}

		if(reviewStats != null) {
			ReviewStatsHolder reviewStatsHolder = new ReviewStatsHolder(linearLayoutReviewStats,getActivity());
			reviewStatsHolder.bindStats(reviewStats);
		}
		else {
			linearLayoutReviewStats.setVisibility(View.GONE);
		}

		if(reviewStats != null && AppCollectionUtils.isNotEmpty(reviewStats.getStoreStats())) {
			final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

			ReviewStoreSpinnerAdapter adapter = new ReviewStoreSpinnerAdapter(getActivity(),R.layout.review_store_layout,reviewStats.getStoreStats()) ;
			// The drop-down is the container's measured width less four medium margins; for
			// example, 1080 px with 16 px margins gives 1016 px.
			storeSpinner.setDropDownWidth(container.getMeasuredWidth() - 4*getActivity().getResources().getDimensionPixelSize(R.dimen.medium_margin));
			storeSpinner.setAdapter(adapter);
			storeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// The chosen store's review count becomes the new total and the count
					// restarts; a non-numeric count leaves both unchanged, but the reload still
					// runs.
					selectedStore = reviewStats.getStoreStats().get(i);
					if(selectedStore != null && StringUtils.isNotEmpty(selectedStore.getStoreTotalReviews())) {
						try {
							totalCount = Integer.parseInt(selectedStore.getStoreTotalReviews());
							loadedCount = 0;
						} catch (NumberFormatException e) {

						}
					}
					loadReviews();
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		}



		// The first option is preselected only when the footer provides a sort button.
		if (AppCollectionUtils.isNotEmpty(sortingOptions) && sortByButton != null) {
			selectedSortOption = sortingOptions.get(0);
			bindSortByClick();

		}



			// The initial pager uses the unfiltered endpoint; loadReviews replaces it whenever a
			// filter or sort changes.
			scrollListener = new PageFetchTask(endPoint, userReviews.size());
			scrollViewReviews.setScrollViewListener(scrollListener);

		if (writeReviewButton!=null) {
			// Analytics failures are swallowed, so opening WriteReviewActivity with the product
			// id, category, name and detail still goes ahead.
			writeReviewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						AnalyticsHelper.sendEvent("writereview", "reviewtab",
								AnalyticsHelper.buildKey(
										productName,
										categoryId, productId), 1L);
					} catch (Exception e) {

					}
					AnalyticsTracker.trackDetailEvent("writereviewtab",
							productDetail, null);
					final Intent intent = new Intent(getActivity(),WriteReviewActivity.class);
					intent.putExtra("productId", productId);
					intent.putExtra("catId",categoryId);
					intent.putExtra("productName", productName);
					intent.putExtra("overview_product_details", productDetail);
					getActivity().startActivity(intent);

				}
			});
		}




		return v;
	}



	@Override
	public void onDestroy() {
		AppBus.getInstance().unregister(this);

		super.onDestroy();
	}

	/**
	 * Takes no arguments; all data comes from SessionStore in onCreate.
	 */
	public static ReviewFragment newInstance() {
		ReviewFragment fragment = new ReviewFragment();
		return fragment;
	}

	@Subscribe
	public void onUserReviewStatusChanged(UserReviewStatusChangedEvent userReviewStatusChangedEvent) {
		Pair<UserReviewDTO, ReviewItemViewHolder> pair = reviewHolders.get(userReviewStatusChangedEvent.getReviewId());

		if (pair  != null) {
			if (userReviewStatusChangedEvent.isLiked() && !pair.first.isLiked()) {
				// Likes is a numeric string, for example "12" becomes "13". A non-numeric value
				// throws NumberFormatException; a missing count stays missing.
				if (pair.first.getLikes() != null) pair.first.setLikes(""+(Integer.parseInt(pair.first.getLikes())+1));
				pair.first.setLiked(true);
			} else if (!userReviewStatusChangedEvent.isLiked() && !pair.first.isDisliked()) {
				pair.first.setDisliked(true);
			}
			pair.second.bindReview(pair.first);

		}

	}

	/**
	 * The host is cast to ProductDetailActivity unconditionally, so it must be that activity. Each
	 * review is inflated, adjusted from the activity's like cache, bound and appended.
	 */
	public void addReviews(List<UserReviewDTO> reviews) {
		final LayoutInflater layoutInflater = getActivity()
				.getLayoutInflater();

		for (UserReviewDTO review : reviews) {

			View reviewItemView = layoutInflater.inflate(
					R.layout.product_review_item, linearLayoutReviewList,
					false);
			ReviewItemViewHolder reviewItemViewHolder = new ReviewItemViewHolder(reviewItemView, getActivity());

			// The cache holds true for liked, false for disliked and null for unknown. It is
			// applied only when the review does not already show that state, so the likes count
			// rises at most once, for example from "4" to "5".
			Boolean likeStatusFromCache = ((ProductDetailActivity) getActivity()).getReviewLiked(review.getId());
			if (likeStatusFromCache!=null && ((likeStatusFromCache && !review
					.isLiked()) || (!likeStatusFromCache &&
					!review.isDisliked()) )) {
				if (likeStatusFromCache) {
					review.setLiked(true);
					if (review.getLikes() != null) review.setLikes("" + (Integer.parseInt(review.getLikes
							()) + 1));
				} else {
					review.setDisliked(true);
				}
			}
			reviewItemViewHolder.bindReview(review);
			if(linearLayoutReviewList!=null) {
				linearLayoutReviewList.addView(reviewItemView);
				reviewHolders.put(review.getId(), new Pair<>(review, reviewItemViewHolder));
			}
			// Counted even when the list layout is missing, so loadedCount tracks reviews
			// received, not rows shown.
			loadedCount++;
		}
	}

	public void loadReviews() {
		// Example: endpoint E with store "A B" and a sort gives
		// E?z=1&storeName=A%20B&srtBy=…&srtType=…, with the store name URL-encoded.
		String endPointUrl = endPoint+"?z=1";
		if(selectedStore!=null) {
			endPointUrl += "&storeName=" + Uri.encode(selectedStore.getStoreName());
		}
		if (selectedSortOption != null) {
			endPointUrl += "&srtBy=" + selectedSortOption.sortBy + "&srtType=" + selectedSortOption.sortOrder;
		}


		scrollListener = new PageFetchTask(endPointUrl, userReviews.size());
		scrollViewReviews.setScrollViewListener(scrollListener);
		// Rows and the count are cleared before the fetch, so the results rebuild the list through
		// onAsyncTaskResult.
		linearLayoutReviewList.removeAllViews();
		loadedCount = 0;

		new ReviewListTask(endPointUrl, 0).executeOnExecutor(NMobThreadPool
				.NMOB_THREAD_POOL_EXECUTOR);
	}

	public void sortByClicked() {
		PricesSortFragment sortFragment = PricesSortFragment
				.newInstance(sortingOptions);
		// Sets this fragment as the dialog's target with request code 1, giving the dialog a
		// reference back to this OnSortSelectedListener.
		sortFragment.setTargetFragment(this, 1);
		sortFragment.show(getFragmentManager(), "SORT_FRAGMENT");
	}
}
