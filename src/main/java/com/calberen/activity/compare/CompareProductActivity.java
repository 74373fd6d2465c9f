/*
 * Shows a side-by-side comparison of two to four products and lets the user add, change or remove
 * them. fetchCompareData clears the page and starts a ComparePageTask for the current endPoint.
 * onAsyncTaskResult accepts a response only when its endPoint matches the current one, waits for
 * the activity to resume, and then fills the container in a fixed order: overview cards, featured
 * specs, prices, header or ad, spec groups, reviews, popular comparisons, Q&A and a second header.
 * Product picks arrive through onProductSelected, which rebuilds endPoint and fetches again. A
 * floating copy of the overview cards appears once the user scrolls far enough down.
 */
package com.calberen.activity.compare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.banner.BannerFragment2;
import app.compare.PopularComparisonBuilder;
import app.compare.store.RecentComparisonStore;
import app.event.bus.Subscribe;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.ComparePageResponseAvailableEvent;
import com.calberen.event.compare.CompareProductSelectedEvent;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.fragment.compare.CompareFeaturedSpecsFragment;
import com.calberen.fragment.compare.ComparePricesFragment;
import com.calberen.fragment.compare.CompareReviewsFragment;
import com.calberen.fragment.compare.CompareSpecGroupFragment;
import com.calberen.holder.compare.CompareFloatingItemHolder;
import com.calberen.holder.compare.CompareOverviewHolder;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.qna.Question;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.ui.ObservableScrollView;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;

import compare.ComparePageTask;

import transition.SharedElementBundle;
import services.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CompareProductActivity extends NMobFragmentActivity {
	/**
	 * Current page data. fetchCompareData sets it to null and onAsyncTaskResult sets it, so
	 * handlers that run during a load see null.
	 */
	ComparePageResponse comparePageResponse;

	@InjectView(R.id.ll_compare_product_activity_container)
	LinearLayout linearLayout;
	@InjectView(R.id.ll_popular_comparison_container)
	LinearLayout llPopularComparisonContainer;
	@InjectView(R.id.ll_compare_questions)
	LinearLayout llCompareQuestions;

	@InjectView(R.id.compareScrollView)
	ObservableScrollView scrollViewContentDetail;

	@InjectView(R.id.floatingCompareBox)
	LinearLayout floatingCompareBox;

	@InjectView(R.id.compareProductDetail)
	FrameLayout compareProductDetail;

	@InjectView(R.id.ll_compare_overview)
	LinearLayout compareOverviewSection;

	@InjectView(R.id.compare_add_coachmark)
	LinearLayout compareAddCoachmark;

	@InjectView(R.id.compare_add_container)
	LinearLayout compareAddContainer;

	/**
	 * Holds overview cards that renderOverviewSection reuses by index. restoreOverviewItems fills
	 * it and fetchCompareData(true) clears it. Cards that renderOverviewSection inflates itself
	 * are not added to this list.
	 */
	ArrayList<CompareOverviewHolder> overviewHolders = new ArrayList<>();

	/**
	 * Set by renderQnaSection when questions exist; onQuestionFollowed uses it to redraw after a
	 * follow count changes.
	 */
	private QnaSectionHolder qnaSectionHolder = null;
	
	/**
	 * Ad views from loadAds. A non-null value makes the header methods show a banner in place of a
	 * server header.
	 */
	private View belowPricesAd = null;
	private View bottomAd = null;

	/**
	 * Joins the display names of non-null overview products, each prefixed by a colon; for
	 * products "A" and "B" the result is ":A:B". It returns an empty string when there is no
	 * response or no overview specs.
	 */
	private String getOverviewNamesKey() {
		StringBuilder overviewNames = new StringBuilder();
		if (comparePageResponse != null && AppCollectionUtils.isNotEmpty(comparePageResponse.getOverviewSpecs())) {
			for (BasicProductDetail productDetail : comparePageResponse.getOverviewSpecs()) {
				if (productDetail != null) {
					overviewNames.append(":").append(productDetail.getNameToDisplay());
				}
			}
		}
		return overviewNames.toString();
	}

	/**
	 * Passes each current ad view to AdUtils and stores whatever comes back. The header methods
	 * read these fields afterwards.
	 */
	private void loadAds() {
		belowPricesAd = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Compare_Product_Below_Prices", belowPricesAd);
		bottomAd = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Compare_Product_Bottom", bottomAd);
	}

	/**
	 * appendData true is used when the product set changes: it drops reusable cards and hides the
	 * detail area. false is the first load: it hides the main container and add button but shows
	 * the detail area. Clearing comparePageResponse makes the handlers treat the page as not yet
	 * loaded.
	 */
	private void fetchCompareData(boolean appendData) {
		removeFragments();
		comparePageResponse = null;
		scrollViewContentDetail.smoothScrollTo(0, 0);
		if (appendData) {
			overviewHolders.clear();
			compareProductDetail.setVisibility(View.GONE);
		} else {
			linearLayout.setVisibility(View.GONE);
			compareAddContainer.setVisibility(View.GONE);
			compareProductDetail.setVisibility(View.VISIBLE);
		}
		floatingCompareBox.setVisibility(View.GONE);

		// The task is built with the endPoint value from this moment; onAsyncTaskResult later
		// compares the response's endPoint with the field to reject stale results.
		final ComparePageTask task = new ComparePageTask(this, endPoint);
		// The task starts on the shared thread pool 200 ms later, posted from the UI thread.
		AndroidUtilities.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			}
		}, 200);

	}

	/**
	 * The below-prices ad takes precedence. Only when it is absent is the first server header
	 * used, so at most one of the two is added here.
	 */
	private void addHeaderFragment() {
		if(belowPricesAd != null){
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			BannerFragment2 bannerFragment = BannerFragment2.create(belowPricesAd);
			trans.add(R.id.ll_compare_product_activity_container, bannerFragment).commitAllowingStateLoss();
		} else if (comparePageResponse != null && comparePageResponse.getHeadersDto() != null && AppCollectionUtils.isNotEmpty(AppUtils.getHeadersList(comparePageResponse.getHeadersDto()))) {
			BaseHeader header = (BaseHeader) AppUtils.getHeadersList(comparePageResponse.getHeadersDto()).get(0);
			Fragment headerFragment = AppUtils.getHeaderFragment(header, this);
			if (headerFragment != null) {
				getSupportFragmentManager().beginTransaction().add(R.id.ll_compare_product_activity_container, headerFragment).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * The bottom ad wins first. Otherwise it picks a header that addHeaderFragment did not use:
	 * headers[0] when the below-prices ad occupied the top slot, or else headers[1]. For example,
	 * with no ads and headers [H1, H2], H1 goes on top and H2 goes here; with only the
	 * below-prices ad and [H1], H1 goes here.
	 */
	private void addSecondaryHeaderFragment() {
		if(bottomAd != null){
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			BannerFragment2 bannerFragment = BannerFragment2.create(bottomAd);
			trans.add(R.id.ll_compare_questions, bannerFragment).commitAllowingStateLoss();
		} else if (comparePageResponse != null && comparePageResponse.getHeadersDto() != null){
			List<BaseHeader> headers = AppUtils.getHeadersList(comparePageResponse.getHeadersDto());
			BaseHeader headerToAdd = null; 
			if(AppCollectionUtils.isNotEmpty(headers)){
				if(belowPricesAd != null){
					headerToAdd = headers.get(0);
				} else if(headers.size() >= 2){
					headerToAdd = headers.get(1);
				}
				
				if(headerToAdd != null){
					Fragment headerFragment = AppUtils.getHeaderFragment(headerToAdd, this);
					if (headerFragment != null) {
						getSupportFragmentManager().beginTransaction().add(R.id.ll_compare_questions, headerFragment).commitAllowingStateLoss();
					}
				}
			}
		}
	}

	/**
	 * Requires comparePageResponse and its overview specs to be non-null. request_type is 2
	 * (replace) when productIdToReplace is positive and 1 (add) for 0; for example, changing
	 * product 55 sends 2. The ids of up to four current products are passed, and null slots are
	 * skipped.
	 */
	private void openProductPicker(long categoryId, int productIdToReplace) {
		Intent intentToProductPicker = new Intent(this, ProductPickerActivity.class);
		intentToProductPicker.putExtra("catId", categoryId);
		intentToProductPicker.putExtra("replace_product_id", productIdToReplace);
		intentToProductPicker.putExtra("request_type", productIdToReplace > 0 ? 2 : 1);

		if (comparePageResponse.getOverviewSpecs().size() >= 1 && comparePageResponse.getOverviewSpecs().get(0) != null) {
			intentToProductPicker.putExtra("productIdOne", comparePageResponse.getOverviewSpecs().get(0).productId);
		}

		if (comparePageResponse.getOverviewSpecs().size() >= 2 && comparePageResponse.getOverviewSpecs().get(1) != null) {
			intentToProductPicker.putExtra("productIdTwo", comparePageResponse.getOverviewSpecs().get(1).productId);
		}

		if (comparePageResponse.getOverviewSpecs().size() >= 3 && comparePageResponse.getOverviewSpecs().get(2) != null) {
			intentToProductPicker.putExtra("productIdThree", comparePageResponse.getOverviewSpecs().get(2).productId);
		}

		if (comparePageResponse.getOverviewSpecs().size() >= 4 && comparePageResponse.getOverviewSpecs().get(3) != null) {
			intentToProductPicker.putExtra("productIdFour", comparePageResponse.getOverviewSpecs().get(3).productId);
		}

		startActivity(intentToProductPicker);
	}

	/**
	 * The container is always left INVISIBLE, even when it is empty. The delayed runnable in
	 * onAsyncTaskResult reveals it. The analytics label reads, for example, "url=:A:B".
	 */
	public void renderQnaSection() {
		llCompareQuestions.removeAllViews();
		if (comparePageResponse != null && comparePageResponse.getQnaSectionResponse() != null && AppCollectionUtils.isNotEmpty(comparePageResponse.getQnaSectionResponse().getQuestions())) {
			View qnaLayout = getLayoutInflater().inflate(R.layout.product_qna_overview_layout, llCompareQuestions, false);
			qnaSectionHolder = new QnaSectionHolder(qnaLayout);
			qnaSectionHolder.setShowPopular(true);
			qnaSectionHolder.setGaEventCategory(AppUtils.getGaEventCategory(this));
			qnaSectionHolder.setGaEventLabel("url=" + getOverviewNamesKey());
			qnaSectionHolder.bindQuestions(this, comparePageResponse.getQnaSectionResponse().getQuestions());
			llCompareQuestions.addView(qnaLayout);
		}
		llCompareQuestions.setVisibility(View.INVISIBLE);
	}

	/**
	 * Adds the featured-specs fragment to the main container only when the summary has at least
	 * one compare entry.
	 */
	public void renderFeaturedSpecs(ComparePageResponse pageResponse) {
		if (pageResponse.getCompareSpecSummary() != null && pageResponse.getCompareSpecSummary().getCompareList() != null && pageResponse.getCompareSpecSummary().getCompareList().size() > 0) {
			CompareFeaturedSpecsFragment fragment = new CompareFeaturedSpecsFragment();
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			fragment.setSummary(pageResponse.getCompareSpecSummary());
			trans.add(linearLayout.getId(), fragment);
			trans.commit();
		}
	}

	/**
	 * On Lollipop and above, builds placeholder cards from the shared-element bundle before the
	 * data loads. It reads "count" and then "product1" to "productN". The holders are kept so
	 * renderOverviewSection can rebind them in place.
	 */
	public void restoreOverviewItems() {
		if (AppUtils.isLolipopAndAbove()) {
			SharedElementBundle sharedElementBundle = getSharedElementBundle();
			int count = 0;
			if (sharedElementBundle.get("count") != null) {
				count = (Integer) getSharedElementBundle().get("count");
			}

			for (int i = 0; i < count; i++) {
				View itemView = getLayoutInflater().inflate(R.layout.compare_overview_item, compareOverviewSection, false);
				CompareOverviewHolder overviewHolder = new CompareOverviewHolder(itemView);
				overviewHolder.bindMinimal(this, (MinimalBasicProductDetail) sharedElementBundle.get("product" + (i + 1)), i);
				compareOverviewSection.addView(itemView);
				overviewHolders.add(overviewHolder);
			}
		}
	}

	/**
	 * Renders nothing unless at least two products are present. The add container shows only while
	 * fewer than four products are compared, so four is the limit. The floating box is rebuilt
	 * from scratch every time, while overview cards are reused when possible.
	 */
	public void renderOverviewSection() {
		if (comparePageResponse != null && comparePageResponse.getOverviewSpecs() != null && comparePageResponse.getOverviewSpecs().size() > 1) {

			// Clears the section only when no cards are kept for reuse, so restored placeholders
			// stay in place and are rebound.
			if (overviewHolders.isEmpty()) {
				compareOverviewSection.removeAllViews();
			}

			linearLayout.setVisibility(View.VISIBLE);
			floatingCompareBox.removeAllViews();

			if (comparePageResponse.getOverviewSpecs().size() < 4) {
				compareAddContainer.setVisibility(View.VISIBLE);
			} else {
				compareAddContainer.setVisibility(View.GONE);
			}

			// One listener is shared by the overview cards and the floating cards, so both trigger
			// the same remove and change actions.
			CompareOverviewHolder.ProductActionListener actionListener = new CompareOverviewHolder.ProductActionListener() {
				@Override
				public void onRemoveProduct(BasicProductDetail product) {
					try {
						AnalyticsHelper.sendEvent("Compare", "Remove", null, 1L);
					} catch (Exception ex) {
						// do nothing
					}

					if (comparePageResponse != null && comparePageResponse.getOverviewSpecs() != null && comparePageResponse.getOverviewSpecs().size() > 0) {
						if (comparePageResponse.getOverviewSpecs().size() == 2) {
							List<BasicProductDetail> shortList = new ArrayList<>(comparePageResponse.getOverviewSpecs());
							// List.remove(Object) removes the first element equal to product,
							// using BasicProductDetail's equals.
							shortList.remove(product);
							BasicProductDetail overviewProduct = shortList.get(0);
							Intent intentToSingle = ActivityUtils.getIntent(21, "/compare/tabs", String
									.valueOf(overviewProduct.categoryId), null, CompareProductActivity.this);
							intentToSingle.putExtra("compareProduct", overviewProduct);
							startActivity(intentToSingle);

						} else if (comparePageResponse.getOverviewSpecs().size() > 2) {
							List<BasicProductDetail> shortList = new ArrayList<>(comparePageResponse.getOverviewSpecs());
							shortList.remove(product);
							endPoint = EndPointUtils.makeCompareEndPoints(shortList.get(0).productId, shortList.get(1).productId, shortList.size() > 2 ? shortList.get(2).productId : null, null, shortList.get(0).categoryId);
							fetchCompareData(true);
						}
					}
				}

				@Override
				public void onChangeProduct(BasicProductDetail product) {
					try {
						AnalyticsHelper.sendEvent("Compare", "Change", null, 1L);
					} catch (Exception ex) {
						// do nothing
					}

					openProductPicker(product.categoryId, product.productId);
				}
			};

			int count = 0;
			for (BasicProductDetail productDetail : comparePageResponse.getOverviewSpecs()) {
				CompareOverviewHolder overviewHolder;
				// Reuses the holder at the same index when one exists and otherwise inflates a new
				// card. For example, with 2 restored cards and a 3-product response, the third
				// card is inflated.
				if (overviewHolders.isEmpty() || (overviewHolders.size() <= count)) {
					View itemView = getLayoutInflater().inflate(R.layout.compare_overview_item, compareOverviewSection, false);
					overviewHolder = new CompareOverviewHolder(itemView);
					compareOverviewSection.addView(itemView);
				} else {
					overviewHolder = overviewHolders.get(count);
				}
				// Each holder receives the total product count, not its own index.
				overviewHolder.setPosition(comparePageResponse.getOverviewSpecs().size());
				overviewHolder.setListener(actionListener);
				overviewHolder.bind(this, productDetail);

				View floatingView = getLayoutInflater().inflate(R.layout.compare_floating_item, floatingCompareBox, false);
				CompareFloatingItemHolder floatingItemHolder = new CompareFloatingItemHolder(floatingView);
				floatingItemHolder.setPosition(comparePageResponse.getOverviewSpecs().size());
				floatingItemHolder.setListener(actionListener);
				floatingItemHolder.bind(this, productDetail);
				floatingCompareBox.addView(floatingView);

				count++;
			}
		}
	}

	/**
	 * Uses the first overview product's category, so overview specs must be non-empty whenever
	 * popular comparisons exist. The container stays INVISIBLE until the delayed reveal.
	 */
	public void renderPopularComparisons() {
		llPopularComparisonContainer.removeAllViews();
		if (comparePageResponse != null && comparePageResponse.productComparisonHeaderItem != null && comparePageResponse.productComparisonHeaderItem.getCompareList() != null
				&& comparePageResponse.productComparisonHeaderItem.getCompareList().size() > 0) {
			PopularComparisonBuilder builder = new PopularComparisonBuilder(this, llPopularComparisonContainer, comparePageResponse.productComparisonHeaderItem,
					comparePageResponse.getOverviewSpecs().get(0).categoryId, "comparepage");
			builder.populate();
		}
		llPopularComparisonContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Adds the prices fragment only if at least one product has a non-empty price list; for
	 * example, bestBuy [[], [p]] qualifies.
	 */
	public void renderPrices() {
		boolean hasPrices = false;
		if (comparePageResponse != null && AppCollectionUtils.isNotEmpty(comparePageResponse.getBestBuy())
				&& AppCollectionUtils.isNotEmpty(comparePageResponse.getOverviewSpecs())) {
			for (List<ProductStorePriceInfo> bestBuy : comparePageResponse.getBestBuy()) {
				if (AppCollectionUtils.isNotEmpty(bestBuy)) {
					hasPrices = true;
					break;
				}
			}

			if (hasPrices) {
				ComparePricesFragment fragment = new ComparePricesFragment();
				fragment.setPriceData(comparePageResponse.getBestBuy(), comparePageResponse.getOverviewSpecs());
				getSupportFragmentManager().beginTransaction().add(R.id.ll_compare_product_activity_container, fragment).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * The transaction is committed even when no fragment was added to it.
	 */
	public void renderReviews() {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (comparePageResponse != null && ((comparePageResponse.getUserReviews() != null && comparePageResponse.getUserReviews().size() > 0) || (comparePageResponse.getExpertReviews() != null && comparePageResponse.getExpertReviews().size() > 0))) {
			CompareReviewsFragment fragment = new CompareReviewsFragment();
			fragment.setPageResponse(comparePageResponse);
			trans.add(linearLayout.getId(), fragment);
		}
		trans.commit();
	}

	/**
	 * Requires comparePageResponse to be non-null, and each group must have at least one spec,
	 * because its first spec's display order is the sort key. For example, groups with orders 3,
	 * 1, 3 are added as the order-1 group followed by both order-3 groups.
	 */
	public void renderSpecGroups() {
		Map<Integer, List<CompareSpecGroupFragment>> sortMap = new TreeMap<>();
		linearLayout.removeAllViews();
		if (comparePageResponse.getGroups() != null) {
			for (int j = 0; j < comparePageResponse.getGroups().size(); j++) {
				CompareSpecGroupFragment trackedParamFragment = new CompareSpecGroupFragment();
				trackedParamFragment.setSpecGroups(comparePageResponse.getGroups().get(j));
				List<CompareSpecGroupFragment> sameOrder = sortMap.get(comparePageResponse.getGroups().get(j).get(0).getDisplayOrder());
				if (sameOrder == null) {
					sameOrder = new ArrayList<>();
					sortMap.put(comparePageResponse.getGroups().get(j).get(0).getDisplayOrder(), sameOrder);
				}
				sameOrder.add(trackedParamFragment);
			}

			// Fragments are added in ascending display order of each group's first spec. Groups
			// sharing a display order keep their server order.
			for (List<CompareSpecGroupFragment> fragments : sortMap.values()) {
				for (CompareSpecGroupFragment fragment : fragments) {
					getSupportFragmentManager().beginTransaction().add(R.id.ll_compare_product_activity_container, fragment).commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * Claims the trigger only when its event name contains "compare-detail-screen" and its
	 * category, first and second product ids match the first two products on this page. At least
	 * two products must be loaded.
	 */
	@Override
	public boolean handleSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
		if (smartTriggerResponse != null && smartTriggerResponse.getSmartTriggerInput() != null && comparePageResponse != null && comparePageResponse.getOverviewSpecs() != null && comparePageResponse.getOverviewSpecs().size() > 1) {
			SmartTriggerInput input = smartTriggerResponse.getSmartTriggerInput();
			return !(input.getTriggerEventName() == null || !input.getTriggerEventName().contains("compare-detail-screen")) && (input
					.getCategoryId() == comparePageResponse.getOverviewSpecs().get(0).categoryId
					&& input.getProductId1() == comparePageResponse.getOverviewSpecs().get(0).productId && input.getProductId2() == comparePageResponse
					.getOverviewSpecs().get(1).productId);
		}
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_compare_product;
	}

	@Override
	protected int getTitleResId() {
		return R.string.compare_title_text;
	}

	@Override
	protected boolean shouldHandleDeepLink() {
		return true;
	}

	/**
	 * Reloads both ad views using the same unit paths that loadAds used.
	 */
	@Override
	public void onResumeDelayed() {
		super.onResumeDelayed();
		AdUtils.reloadAd(getApplicationContext(), belowPricesAd, "/AD_NETWORK_CODE/app_Compare_Product_Below_Prices");
		AdUtils.reloadAd(getApplicationContext(), bottomAd, "/AD_NETWORK_CODE/app_Compare_Product_Bottom");
	}

	/**
	 * Returns true without inflating any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onEnterAnimationComplete() {
		super.onEnterAnimationComplete();
	}

	/**
	 * Saves the preference so the coachmark is not shown on later page loads.
	 */
	@OnClick(R.id.compare_add_coachmark)
	public void onAddCoachmarkClicked() {
		SharedPrefUtil.getInstance().setShowAddCoachmark(false);
		compareAddCoachmark.setVisibility(View.GONE);
	}

	/**
	 * Does nothing until data has loaded. After that it opens the picker in add mode, since 0
	 * yields request_type 1, for the first product's category.
	 */
	@OnClick(R.id.compare_add_btn)
	public void onAddProductBtn() {
		SharedPrefUtil.getInstance().setShowAddCoachmark(false);
		compareAddCoachmark.setVisibility(View.GONE);

		try {
			AnalyticsHelper.sendEvent("Compare", "Add", null, 1L);
		} catch (Exception ex) {
			// do nothing
		}

		if (comparePageResponse != null && comparePageResponse.getOverviewSpecs() != null && comparePageResponse.getOverviewSpecs().size() > 0 && comparePageResponse.getOverviewSpecs().get(0) != null) {
			openProductPicker(comparePageResponse.getOverviewSpecs().get(0).categoryId, 0);
		}
	}

	/**
	 * Drops events whose endPoint differs from the current one, which rejects responses from
	 * fetches replaced by a later product change. When the activity is not resumed, the same event
	 * is replayed through runOnResume, and the method returns before stopLoadTrace.
	 */
	@Subscribe
	public void onAsyncTaskResult(final ComparePageResponseAvailableEvent event) {
		if (isMenuEnabled()) {
			event.toString();
		}
		invalidateOptionsMenu();
		if (event.comparePageResponse != null && event.endPoint != null &&
				event.endPoint.equals(endPoint)) {
			if (!resumed) {
				runOnResume(new Runnable() {
					@Override
					public void run() {
						onAsyncTaskResult(event);
					}
				});
				return;
			}

			clearImpressions();

			if (event.comparePageResponse != null && event.comparePageResponse
					.getHeadersDto() != null) {
				List<BaseHeader> headerList = AppUtils
						.getHeadersList(event.comparePageResponse.getHeadersDto());
				addHeaderImpressions(headerList);
			}
			
			// Ads are loaded before rendering because addHeaderFragment and
			// addSecondaryHeaderFragment choose between ad and header from these fields.
			loadAds();

			RecentComparisonStore recentComparisonStore = ServiceLocator.getInstance()
					.get(RecentComparisonStore.class);
			recentComparisonStore.addRecent(event.comparePageResponse.getOverviewSpecs());

			this.setAppBarExpanded(false);

			// Assigned after the recents update but before any render call, since every render
			// method reads this field.
			comparePageResponse = event.comparePageResponse;
			
			if (SharedPrefUtil.getInstance().showAddCoachmark()) {
				compareAddCoachmark.setVisibility(View.VISIBLE);
			}
			// Call order sets the order in which fragments stack in the main container.
			// addSecondaryHeaderFragment goes last and targets the Q&A container.
			renderOverviewSection();
			renderFeaturedSpecs(comparePageResponse);
			renderPrices();
			addHeaderFragment();
			renderSpecGroups();
			renderReviews();
			renderPopularComparisons();
			renderQnaSection();
			addSecondaryHeaderFragment();

			// Reveals the detail area and the two containers that the render methods left
			// invisible, 200 ms after rendering. The null checks guard the fields at the time the
			// runnable runs.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (compareProductDetail != null && llPopularComparisonContainer != null && llCompareQuestions != null) {
						compareProductDetail.setVisibility(View.VISIBLE);
						llPopularComparisonContainer.setVisibility(View.VISIBLE);
						llCompareQuestions.setVisibility(View.VISIBLE);
					}
				}
			}, 200);

			resumeTracking();
			// Returns to the top with the floating box hidden, so the box stays hidden until the
			// scroll listener shows it again.
			scrollViewContentDetail.scrollTo(0, 0);
			floatingCompareBox.setVisibility(View.GONE);
		}
		StringUtils.printCurrentTime("Compare Product rendered");
		stopLoadTrace();
	}

	/**
	 * When the floating box is visible or tabParam is the string "false", Lollipop and above
	 * finish with the custom back animation instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (floatingCompareBox.getVisibility() == View.VISIBLE || (tabParam != null && tabParam
				.equals(Boolean.FALSE.toString()))) {
			if (AppUtils.isLolipopAndAbove()) {
				finish();
				NineOneAnimationUtils.backActivityAnimation(this);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The load trace starts before super.onCreate so setup time is included. Registering on the
	 * bus before fetchCompareData ensures the result event is received. Placeholders are restored
	 * before the first fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StringUtils.printCurrentTime("Compare Product start");
		startLoadTrace();
		super.onCreate(savedInstanceState);
		NmobApplication.preloadClass(ComparePageResponse.class);
		actionBar.setDisplayHomeAsUpEnabled(true);
		AppBus.getInstance().register(this);
		enableMenu();
		restoreOverviewItems();
		// Shows the floating box once the previous offset exceeds 30% of the view's measured
		// height. For example, with a height of 1000, oldy 350 shows it and oldy 200 hides it.
		// Scrolling upward hides it only while below that threshold.
		scrollViewContentDetail.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				if (oldy > scrollView.getMeasuredHeight() * 0.3) {
					floatingCompareBox.setVisibility(View.VISIBLE);
				} else {
					if (oldy > scrollView.getMeasuredHeight() * 0.3) {
						floatingCompareBox.setVisibility(View.VISIBLE);
					} else {
						floatingCompareBox.setVisibility(View.GONE);
					}

					if (oldy > y) {
						floatingCompareBox.setVisibility(View.GONE);
					}
				}
			}
		});

		fetchCompareData(false);
	}

	/**
	 * Clears the coachmark flag when the screen is destroyed, so the coachmark appears on at most
	 * one visit's loads.
	 */
	@Override
	protected void onDestroy() {
		AppBus.getInstance().unregister(this);
		super.onDestroy();
		if (SharedPrefUtil.getInstance().showAddCoachmark()) {
			SharedPrefUtil.getInstance().setShowAddCoachmark(false);
		}
	}

	/**
	 * Refetches in append mode using whatever endPoint holds at this point, then clears the
	 * recorded impressions.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fetchCompareData(true);
		clearImpressions();
	}

	/**
	 * Ignores selections from a different category than the first product. Type 1 appends: [A, B]
	 * plus C fetches A, B, C. Type 2 replaces the product with a matching category and id at the
	 * same index, so order is kept. If nothing matches, the same products are fetched again.
	 */
	@Subscribe
	public void onProductSelected(CompareProductSelectedEvent productSelectedEvent) {
		if (productSelectedEvent != null && comparePageResponse != null && comparePageResponse.getOverviewSpecs() != null && comparePageResponse.getOverviewSpecs().size() > 0 && comparePageResponse.getOverviewSpecs().get(0) != null && comparePageResponse.getOverviewSpecs().get(0).categoryId == productSelectedEvent.getCategoryId()) {
			if (productSelectedEvent.getRequestType() == 1) {
				ArrayList<BasicProductDetail> currentProductList = new ArrayList<>(comparePageResponse.getOverviewSpecs());
				currentProductList.add(productSelectedEvent.getSelectedProduct());
				endPoint = EndPointUtils.makeCompareEndPoints(currentProductList.get(0).productId, currentProductList.get(1).productId, currentProductList.size() > 2 ? currentProductList.get(2).productId : null, currentProductList.size() > 3 ? currentProductList.get(3).productId : null, currentProductList.get(0).categoryId);
				fetchCompareData(true);

				try {
					// The value sent is the new product count, including the added product.
					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(CompareProductActivity.this), "Plus Icon", productSelectedEvent.getSelectedProduct().categoryId + ":" + productSelectedEvent.getSelectedProduct().productId + ":" + productSelectedEvent.getSelectedProduct().getNameToDisplay() + "::" + productSelectedEvent.getSelectedProduct().categoryName + ":" + AppUtils.getCompareLabelProducts(currentProductList), currentProductList.size());
					AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(CompareProductActivity.this), "Plus Icon", productSelectedEvent.getSelectedProduct().categoryName + ":" + AppUtils.getCompareLabelProducts(currentProductList), currentProductList.size());
				} catch (Exception ex) {
					// do nothing
				}
			} else if (productSelectedEvent.getRequestType() == 2) {
				ArrayList<BasicProductDetail> currentProductList = new ArrayList<>(comparePageResponse.getOverviewSpecs());
				for (BasicProductDetail detail : currentProductList) {
					if (detail != null && detail.categoryId == productSelectedEvent.getCategoryId() && detail.productId == productSelectedEvent.getProductId()) {
						int indexToReplace = currentProductList.indexOf(detail);
						currentProductList.remove(indexToReplace);
						currentProductList.add(indexToReplace, productSelectedEvent.getSelectedProduct());
						break;
					}
				}

				endPoint = EndPointUtils.makeCompareEndPoints(currentProductList.get(0).productId, currentProductList.get(1).productId, currentProductList.size() > 2 ? currentProductList.get(2).productId : null, currentProductList.size() > 3 ? currentProductList.get(3).productId : null, currentProductList.get(0).categoryId);
				fetchCompareData(true);

				try {
					// Removes the new product so the label lists only the other products; size() +
					// 1 restores the total count.
					currentProductList.remove(productSelectedEvent.getSelectedProduct());
					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(CompareProductActivity.this), "Change Product Completed", productSelectedEvent
							.getSelectedProduct().categoryName + ":" + productSelectedEvent.getSelectedProduct().categoryId + ":" + productSelectedEvent.getSelectedProduct().productId + ":" + productSelectedEvent.getSelectedProduct().getNameToDisplay() + ":" + AppUtils.getCompareLabelProducts(currentProductList), currentProductList.size() + 1);
					AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory(CompareProductActivity.this), "Change Product Completed", productSelectedEvent
							.getSelectedProduct().categoryName + ":" + productSelectedEvent.getSelectedProduct().categoryId + ":" + productSelectedEvent.getSelectedProduct().productId + ":" + productSelectedEvent.getSelectedProduct().getNameToDisplay() + ":" + AppUtils.getCompareLabelProducts(currentProductList), currentProductList.size() + 1);
				} catch (Exception ex) {
					// do nothing
				}

			}
		}
	}

	/**
	 * Updates a question only when its follow state actually changes. The follower count never
	 * goes below zero: unfollowing at 0 stays 0, and following at -1 becomes 1. The Q&A list is
	 * redrawn after each change.
	 */
	@Subscribe
	public void onQuestionFollowed(FollowQuestionEvent followQuestionEvent) {
		if (followQuestionEvent != null && followQuestionEvent.getQuestion() != null) {
			Question question = followQuestionEvent.getQuestion();
			if (comparePageResponse != null && comparePageResponse.getQnaSectionResponse() != null && AppCollectionUtils.isNotEmpty(comparePageResponse.getQnaSectionResponse().getQuestions())) {
				for (Question qna : comparePageResponse.getQnaSectionResponse().getQuestions()) {
					if (qna != null && question.getId() == qna.getId() && followQuestionEvent.isFollow() != qna.isFollowed()) {
						qna.setFollowed(followQuestionEvent.isFollow());
						qna.setFollowers(followQuestionEvent.isFollow() ? Math.max(qna.getFollowers(), 0) + 1 : Math.max(qna.getFollowers() - 1, 0));

						if (qnaSectionHolder != null) {
							qnaSectionHolder.refreshList();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeTracking();
	}

	private void resumeTracking() {
	}
}
