/*
 * Shows one product's detail screen as tabbed pages. onCreate registers on the app event bus,
 * pushes the instance on a static stack and starts an async load for its endpoint. The matching
 * data event then derives the tab list from which sections the response holds, fills the pager,
 * selects the requested tab, stores the response in the session store and default preferences, and
 * starts a second load whose result adds alternatives and spec groups. When a shared-element
 * header transition is in use, rendering waits on the detailReady flag until the transition ends.
 * onDestroy undoes this setup and hands the session entry back to the previous instance on the
 * stack.
 */
package com.calberen.activity.product;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.Optional;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.event.review.UserReviewStatusChangedEvent;
import com.calberen.holder.product.overview.ProductOverviewSectionHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;
import services.ServiceLocator;
import transition.SharedElementBundle;
import app.detail.DetailPageLoadTask;
import app.favourite.ui.FabFavouriteListener;
import history.SearchHistoryApi;
import overview.FabPriceAlertController;
import app.pager.ProductDetailPagerAdapter;
import session.SessionStore;
import text.TextCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import app.event.bus.Subscribe;

public class ProductDetailActivity extends NmobTabFragmentActivity implements TextCallback {

    /**
     * Built in initPagerAdapter during onCreate and refilled with tabs each time a detail response
     * renders.
     */
    ProductDetailPagerAdapter pagerAdapter;

    FabFavouriteListener favouriteManager;

    @InjectView(R.id.product_detail_menu)
    FloatingActionMenu productDetailMenu;

    @InjectView(R.id.floating_menu_bg)
    View menuBg;

    @InjectView(R.id.transition_view)
    LinearLayout transitionView;

    @InjectView(R.id.productDetailPager)
    ViewPager viewPager;

    /**
     * The three optional views may be missing from the layout, so every use checks them for null
     * first.
     */
    @InjectView(R.id.more_expert_review_btn_container)
    @Optional
    LinearLayout readMoreExpertReviewBtn;

    @InjectView(R.id.price_section_bottom_bar)
    @Optional
    LinearLayout priceSectionFooter;

    @InjectView(R.id.user_review_section_bottom_bar)
    @Optional
    LinearLayout userReviewSectionFooter;

    /**
     * Shared by all open instances: each pushes itself in onCreate, and onDestroy pops the top,
     * then re-registers the new top's response in the session store.
     */
    public static Stack<ProductDetailActivity> activityStack = new Stack<ProductDetailActivity>();

    /**
     * Counts product screens created during the process and is never decremented; it is passed to
     * recordVisit.
     */
    public static int openCount = 0;

    FabPriceAlertController priceAlertManager;

    /**
     * Drawable handed over through the shared element bundle under "image"; null when no header
     * transition was set up.
     */
    private Drawable sharedImage;

    /**
     * Maps tab title to page index; rebuilt by buildTabs, used by onResult, and null until the
     * first render.
     */
    private HashMap<String, Integer> tabIndexByName;

    /**
     * Builds the ordered page list. Overview is always page 0, and each later section gets the
     * next index only when its data is present, in a fixed order. Example: prices present, no
     * specs, alternatives present, expert review present gives Overview 0, Prices 1, Competitors
     * 2, Expert Reviews 3. The keys always run 0..n-1 with no gaps, and tabIndexByName is replaced
     * with the reverse mapping as a side effect.
     */
    private LinkedHashMap<Integer, String> buildTabs(DetailPageResponse detailPageResponse) {
        LinkedHashMap<Integer, String> tabs = new LinkedHashMap<>();
        tabIndexByName = new HashMap<>();

        tabIndexByName.put("Overview", 0);
        tabs.put(0, "Overview");

        int i = 1;
        if (detailPageResponse.getProductPriceList() != null && detailPageResponse.getProductPriceList().size() > 0) {
            tabIndexByName.put("Prices", i);
            tabs.put(i, "Prices");
            i++;
        }

        if (detailPageResponse.isHasSpecs()) {
            tabIndexByName.put("Specs", i);
            tabs.put(i, "Specs");
            i++;
        }

        if (detailPageResponse.isHasAlternatives()) {
            tabIndexByName.put("Competitors", i);
            tabs.put(i, "Competitors");
            i++;
        }

        if (detailPageResponse.getExpertReview() != null && detailPageResponse.getExpertReview().getExpertReviewDTO() != null) {
            tabIndexByName.put("Expert Reviews", i);
            tabs.put(i, "Expert Reviews");
            i++;
        }

        if (detailPageResponse.getUserReviews() != null
                && detailPageResponse.getUserReviews().getUserReviewDTOs() != null
                && detailPageResponse.getUserReviews().getUserReviewDTOs().size() > 0) {
            tabIndexByName.put("User Reviews", i);
            tabs.put(i, "User Reviews");
            i++;
        }

        // Q&A needs all four: an endpoint, a questions response, its tag and a non-empty question
        // list.
        if (StringUtils.isNotEmpty(detailPageResponse.getProductQnaEndpoint())
                && detailPageResponse.getQuestionsListResponse() != null
                && detailPageResponse.getQuestionsListResponse().getTag() != null
                && AppCollectionUtils.isNotEmpty(detailPageResponse.getQuestionsListResponse().getQuestions())) {
            tabIndexByName.put("Q&A", i);
            tabs.put(i, "Q&A");
            i++;
        }

        if (detailPageResponse.getMiscSpecProductDetail() != null
                && detailPageResponse.getMiscSpecProductDetail().displayOfflineDealers) {
            tabIndexByName.put("Dealers", i);
            tabs.put(i, "Dealers");
            i++;
        }
        return tabs;
    }

    /**
     * Last rendered response, also read by shouldShowSmartTrigger, getOverviewJson, the
     * other-sections handler and a later screen's onDestroy.
     */
    private DetailPageResponse detailPageResponse = null;

    /**
     * False while a shared-element enter transition is running; the data handler defers rendering
     * until it becomes true.
     */
    private boolean detailReady = false;

    /**
     * Like states from UserReviewStatusChangedEvent, keyed by review id.
     */
    private Map<Long, Boolean> reviewLikeStatus = new HashMap<>();

    /**
     * Cleared when the transition bundle carries a true "dont_show_back_animation". Back press
     * then finishes with the custom animation instead of the system return transition.
     */
    private boolean showBackAnimation = true;

    /**
     * Set from outside via setBackTransitionEnabled; back press uses super.onBackPressed, and so
     * the return transition, only when this is true.
     */
    private boolean backTransitionEnabled = false;

    @Override
    protected int getTitleResId() {
        return R.string.activity_product_details;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail_layout;
    }

    /**
     * Skips this class's drawer and tab handling and goes straight to the platform back behaviour.
     */
    @Override
    public void onDefaultBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean hasTabs() {
        return true;
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    public void setBackTransitionEnabled(boolean backTransitionEnabled) {
        this.backTransitionEnabled = backTransitionEnabled;
    }

    public void hideTransitionView() {
        if (transitionView != null) {
            transitionView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows each optional footer only while its own tab is selected, matching tab text
     * case-insensitively against the titles buildTabs uses. A tab with null text hides all three.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        if (readMoreExpertReviewBtn != null) {
            if (tab.getText() != null && tab.getText().toString().equalsIgnoreCase("Expert Reviews")) {
                readMoreExpertReviewBtn.setVisibility(View.VISIBLE);
            } else {
                readMoreExpertReviewBtn.setVisibility(View.GONE);
            }
        }
        if (priceSectionFooter != null) {
            if (tab.getText() != null && tab.getText().toString().equalsIgnoreCase("Prices")) {
                priceSectionFooter.setVisibility(View.VISIBLE);
            } else {
                priceSectionFooter.setVisibility(View.GONE);
            }
        }
        if (userReviewSectionFooter != null) {
            if (tab.getText() != null && tab.getText().toString().equalsIgnoreCase("User Reviews")) {
                userReviewSectionFooter.setVisibility(View.VISIBLE);
            } else {
                userReviewSectionFooter.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout getPriceSectionFooter() {
        return priceSectionFooter;
    }

    public LinearLayout getUserReviewSectionFooter() {
        return userReviewSectionFooter;
    }

    private void initPagerAdapter() {
        pagerAdapter = new ProductDetailPagerAdapter(getSupportFragmentManager());
        setupTransitionView();
    }

    /**
     * Jumps to the page whose title equals text exactly. Unknown titles, empty text or a call
     * before the first render leave the pager unchanged.
     */
    @Override
    public void onResult(String text) {
        if (StringUtils.isNotEmpty(text)) {
            if (tabIndexByName != null
                    && tabIndexByName.containsKey(text)) {
                viewPager.setCurrentItem(tabIndexByName.get(text));
            }
        }
    }

    @Override
    public void onDataRefreshed() {
        super.onDataRefreshed();
        onDetailRendered();
    }

    private void onDetailRendered() {
    }

    /**
     * Returns null until a response with an overview section has rendered.
     */
    public String getOverviewJson() {
        String json = null;
        if (detailPageResponse != null && detailPageResponse.getOverviewSpecProductDetail() != null) {
            OverviewSpecProductDetail overviewSpecProductDetail = detailPageResponse.getOverviewSpecProductDetail();
            json = AnalyticsHelper.buildOverviewKey(overviewSpecProductDetail);
        }
        return json;
    }

    // get Expert Reviews Section Read More Button
    public LinearLayout getReadMoreExpertReviewBtn() {
        return readMoreExpertReviewBtn;
    }

    /**
     * The base handler always runs; the favourite icon is refreshed only for a non-null event.
     */
    @Override
    public void onFavouritesChanged(FavouriteDataChangedEvent favouriteDataChangedEvent) {
        super.onFavouritesChanged(favouriteDataChangedEvent);
        if (favouriteDataChangedEvent != null) {
            refreshFavourites();
        }
    }

    /**
     * Accepts a trigger only for this product and category, and only for "product-visited" or
     * "detail-section-tab" events. A section trigger must also equal "detail-section-tab:" plus
     * the selected tab's lowercase text, so with "User Reviews" selected only
     * "detail-section-tab:user reviews" passes. Any null along the way returns false.
     */
    @Override
    public boolean shouldShowSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        if (smartTriggerResponse != null
                && smartTriggerResponse.getSmartTriggerInput() != null
                && detailPageResponse != null
                && detailPageResponse.getOverviewSpecProductDetail() != null) {
            SmartTriggerInput smartTriggerInput = smartTriggerResponse.getSmartTriggerInput();
            if ((smartTriggerInput.getTriggerEventName() != null
                    && (smartTriggerInput.getTriggerEventName().contains("product-visited")
                    || smartTriggerInput.getTriggerEventName().contains("detail-section-tab")))
                    && smartTriggerInput.getProductId() == detailPageResponse.getOverviewSpecProductDetail().productId
                    && smartTriggerInput.getCategoryId() == detailPageResponse.getOverviewSpecProductDetail().categoryId) {
                // A name containing both markers is treated as a section trigger here.
                if (smartTriggerInput.getTriggerEventName().contains("detail-section-tab")) {
                    if (!(getTabLayout() != null && getTabLayout().getTabCount() > 0
                            && getTabLayout().getTabAt(getTabLayout().getSelectedTabPosition()) != null
                            && getTabLayout().getTabAt(getTabLayout().getSelectedTabPosition()).getText() != null
                            && ("detail-section-tab:" + getTabLayout().getTabAt(getTabLayout().getSelectedTabPosition()).getText().toString().toLowerCase()).equals(smartTriggerInput.getTriggerEventName()))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        return false;

    }

    /**
     * Renders a main-detail result. The bus delivers to every registered instance, so only results
     * for this screen's current endpoint are accepted. Others are ignored, including late results
     * for an endpoint that onNewIntent has replaced.
     */
    @Subscribe
    public void onAsyncTaskResult(DetailPageDataAvailableEvent event) {
        if (event != null && event.detailPageResponse != null
                && event.getEndPoint() != null
                && event.getEndPoint().equals(endPoint) && viewPager != null
                && event.detailPageResponse.getOverviewSpecProductDetail() != null) {
                loadAdSlots();
                hideProgress();
                final DetailPageResponse detailPageResponse = event.detailPageResponse;
                this.detailPageResponse = event.detailPageResponse;
                // The follow-up load for specs and alternatives starts as soon as data arrives,
                // even when rendering is deferred. Its result merges into this.detailPageResponse,
                // which is already set above.
                if (this.detailPageResponse.isHasSpecs() || this.detailPageResponse.isHasAlternatives()) {
                    loadOtherSections();
                }
                // Rendering is retried by rerunning this handler with the same event, which
                // repeats the steps above this check.
                if (!detailReady) {
                    // Render again once the enter transition has finished
                    this.runAfterTransition(new Runnable() {
                        @Override
                        public void run() {
                            onAsyncTaskResult(event);
                        }
                    });
                } else {
                    if (detailPageResponse.getOverviewSpecProductDetail() != null
                            && detailPageResponse.getOverviewSpecProductDetail().getNameToDisplay() != null) {
                        this.setToolbarTitle(detailPageResponse.getOverviewSpecProductDetail().getNameToDisplay());
                        trackScreen("Product Detail Activity:" + detailPageResponse.getOverviewSpecProductDetail().getNameToDisplay());
                        GoogleAnalyticsTracker.sendEvent("Product Detail Activity", detailPageResponse.getOverviewSpecProductDetail().getNameToDisplay(), null, 0L);
                    }
                    if (AppCollectionUtils.isNotEmpty(AppUtils.getHeadersList(detailPageResponse.getHeadersDto()))) {
                        addHeaders(AppUtils.getHeadersList(detailPageResponse.getHeadersDto()));
                    }
                    if (AppCollectionUtils.isNotEmpty(AppUtils.getHeadersList(detailPageResponse.getSpecsHeadersDto()))) {
                        addHeaders(AppUtils.getHeadersList(detailPageResponse.getSpecsHeadersDto()));
                    }
                    // Stored under this instance's key; onDestroy removes it and hands the slot
                    // back to the previous instance.
                    SessionStore.getInstance().put(SessionStore.getKey(this), detailPageResponse);
                    LinkedHashMap<Integer, String> tabs = buildTabs(detailPageResponse);

                    // Old page fragments are removed before the adapter gets new tabs, so stale
                    // pages are not reused.
                    clearFragments();
                    pagerAdapter.setData(this, tabs, tabIndexByName);

                    // Because buildTabs keys run 0..n-1 in insertion order, each title's position
                    // here equals its key.
                    Map<String, Integer> tabPositions = new HashMap<>();
                    int index = 0;
                    for (Map.Entry<Integer, String> entry : tabs.entrySet()) {
                        tabPositions.put(entry.getValue(), index);
                        index++;
                    }
                    viewPager.setAdapter(pagerAdapter);
                    // selectedTab comes from the base class. A null or unknown title gives null
                    // here, so equalsIgnoreCase below only runs on a known title. Only the first
                    // matching footer in the chain is shown.
                    Integer pos = tabPositions.get(selectedTab);
                    if (pos != null) {
                        viewPager.setCurrentItem(pos);

                        if (readMoreExpertReviewBtn != null && selectedTab.equalsIgnoreCase("Expert Reviews")) {
                            readMoreExpertReviewBtn.setVisibility(View.VISIBLE);
                        } else if (priceSectionFooter != null && selectedTab.equalsIgnoreCase("Prices")) {
                            priceSectionFooter.setVisibility(View.VISIBLE);
                        } else if (userReviewSectionFooter != null && selectedTab.equalsIgnoreCase("User Reviews")) {
                            userReviewSectionFooter.setVisibility(View.VISIBLE);
                        }
                    }
                    recordVisit("product-visited", openCount);
                    saveProductPrefs(detailPageResponse.getOverviewSpecProductDetail());
                    // Analytics failures are logged and swallowed so the history, page-loaded and
                    // menu steps below still run.
                    try {
                        AnalyticsTracker.trackPreferenceEvent("product_visited", null);
                        AnalyticsHelper.sendEvent("product_visited", null, AnalyticsHelper.buildOverviewKey(detailPageResponse.getOverviewSpecProductDetail()), 1L);

                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    ServiceLocator.getInstance().get(SearchHistoryApi.class).addProduct(detailPageResponse.getOverviewSpecProductDetail());
                    StringUtils.printCurrentTime("Product Activity Rendered");
                    onPageLoaded();
                    // The first time a product opens with the menu visible, the menu opens after
                    // 300 ms with its background shown. The flag is reset at once, not when the
                    // delayed task runs.
                    if (productDetailMenu != null && productDetailMenu.getVisibility() == View.VISIBLE && SharedPrefUtil.getInstance().isFirstProductOpen()) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (productDetailMenu != null) {
                                    menuBg.setVisibility(View.VISIBLE);
                                    productDetailMenu.open(true);
                                }
                            }
                        }, 300L);
                        SharedPrefUtil.getInstance().resetFirstProductOpenFlag();
                    }
                }
            }
    }

    /**
     * Copies the entries first, so the removals do not change the collection while the loop is
     * still iterating over it.
     */
    private void clearFragments() {
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null
                && !getSupportFragmentManager().isDestroyed()) {
            List<Fragment> fragmentStack = new ArrayList<>();

            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragmentStack.add(fragment);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentStack) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Back closes an open drawer first, the left one when both are open. It then returns from any
     * later tab to page 0, and only after that leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (getDrawerLayout() != null
                && (getDrawerLayout().isDrawerOpen(Gravity.LEFT) || getDrawerLayout().isDrawerOpen(Gravity.RIGHT))) {
            getDrawerLayout().closeDrawer(!getDrawerLayout().isDrawerOpen(Gravity.LEFT) ? Gravity.RIGHT : Gravity.LEFT, true);
        } else if (getTabLayout() != null && getTabLayout().getTabCount() > 1 && getTabLayout().getSelectedTabPosition() > 0) {
            viewPager.setCurrentItem(0);
        } else {
            // The system return transition is used only on Lollipop and above, with the back
            // transition enabled and not turned off by the bundle. Otherwise the screen finishes
            // with the custom animation.
            if (AppUtils.isLolipopAndAbove() && backTransitionEnabled && showBackAnimation) {
                super.onBackPressed();
            } else {
                finish();
                NineOneAnimationUtils.backActivityAnimation(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // prepareTransition runs before the base onCreate.
        prepareTransition();
        super.onCreate(savedInstanceState);
        StringUtils.printCurrentTime("Product Activity Start");
        AppBus.getInstance().register(this);

        activityStack.push(this);
        loadProductData();
        openCount++;

        // Set true before initPagerAdapter because setupTransitionView may switch it back to false
        // when a header transition is present.
        detailReady = true;
        initPagerAdapter();
    }

    /**
     * Shows the loading view and fetches the main detail on the shared pool. The false flag marks
     * the main load, whose result arrives as DetailPageDataAvailableEvent.
     */
    protected void loadProductData() {
        loadingView.setLoading(true);
        new DetailPageLoadTask(this, this.endPoint, false).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * Undoes what onCreate and rendering set up: the eight product preference keys, page
     * fragments, listener registrations, this instance's session entry and its stack entry.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearPreferences();
        clearFragments();
        if (favouriteManager != null) {
            favouriteManager.unregisterBus();
        }

        if (priceAlertManager != null) {
            priceAlertManager.unregister();
        }

        SessionStore.getInstance().remove(SessionStore.getKey(this));
        if (!activityStack.isEmpty()) {
            activityStack.pop();
        }

        // Hand the session back to the previous product screen
        if (!activityStack.isEmpty()) {
            ProductDetailActivity parentActivity = activityStack.peek();
            if (parentActivity.detailPageResponse != null) {
                SessionStore.getInstance().put(SessionStore.getKey(parentActivity), parentActivity.detailPageResponse);
            }
        }

        AppBus.getInstance().unregister(this);
    }

    /**
     * Reuses the screen for a new endpoint taken from the "endPoint" extra. The handlers' endpoint
     * check then drops results for the old endpoint.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.endPoint = intent.getStringExtra("endPoint");
        loadProductData();
    }

    /**
     * Each resume refreshes the favourite and price-alert controls, which are skipped while their
     * managers are null or the activity is destroyed.
     */
    @Override
    public void onResume() {
        super.onResume();
        recordVisit("product-visited", openCount);
        refreshFavourites();

        onDetailRendered();
        refreshPriceAlerts();
    }

    private void refreshFavourites() {
        if (favouriteManager != null && !isActivityDestroyed()) {
            favouriteManager.refreshIcon();
        }
    }

    private void refreshPriceAlerts() {
        if (priceAlertManager != null && !isActivityDestroyed()) {
            priceAlertManager.bindClickListener();
        }
    }

    /**
     * Removes the same eight keys saveProductPrefs writes; exceptions are swallowed.
     */
    private void clearPreferences() {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.remove("productId");
            editor.remove("categoryId");
            editor.remove("categoryName");
            editor.remove("osPlatform");
            editor.remove("currentPrice");
            editor.remove("expectedPrice");
            editor.remove("make");
            editor.remove("model");
            editor.apply();
        } catch (Exception e) {

        }

    }

    @Subscribe
    public void onAlertsChanged(PriceAlertDataChangedEvent event) {

        if (event != null) {
            refreshPriceAlerts();
        }

    }

    /**
     * Records the latest like state per review id. Events without an id are ignored, and a later
     * event for the same id overwrites the earlier one.
     */
    @Subscribe
    public void onUserReviewStatusChanged(UserReviewStatusChangedEvent event) {
        if (event.getReviewId() != null) {
            reviewLikeStatus.put(event.getReviewId(), event.isLiked());
        }
    }

    /**
     * Returns null for a null id or for a review with no recorded event, so callers get three
     * states.
     */
    public Boolean getReviewLiked(Long reviewId) {
        if (reviewId != null) {
            return reviewLikeStatus.get(reviewId);
        }

        return null;
    }

    /**
     * Works only on Lollipop and above with a "product_header" shared element. It then builds the
     * overview header into transitionView for the enter transition and holds rendering back
     * through detailReady.
     */
    private void setupTransitionView() {
        SharedElementBundle args = getSharedElementBundle();
        if (AppUtils.isLolipopAndAbove() && args.get("product_header") != null) {
            detailReady = false;
            // Inflated with transitionView as parent for layout params, but attached separately by
            // addView.
            View v = getLayoutInflater().inflate(R.layout.product_overview_top_section, transitionView, false);
            transitionView.addView(v);
            ProductOverviewSectionHolder holder = new ProductOverviewSectionHolder(v);
            holder.bindSharedTransition(this);

            // Only a Boolean value counts; true turns the system back animation off.
            if (args.get("dont_show_back_animation") != null && args.get("dont_show_back_animation") instanceof Boolean) {
                showBackAnimation = !(Boolean) args.get("dont_show_back_animation");
            }

            sharedImage = (Drawable) args.get("image");
        }

    }

    private View overviewAdView = null;
    private View priceAdView = null;
    private View bottomAdView = null;
    private View priceBottomAdView = null;
    private View specsAfter3AdView = null;
    private View specsAfter1AdView = null;
    private View specsBottomAdView = null;
    private View alternativesAfter2AdView = null;
    private View alternativesAfter6AdView = null;

    /**
     * Each slot passes its current view back to AdUtils with its fixed unit id and keeps the view
     * returned. Runs on each accepted data event, before pages read the views through the getters.
     */
    private void loadAdSlots() {
        overviewAdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app-pdp-overview-sec", overviewAdView);
        priceAdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app-pdp-price-sec", priceAdView);
        bottomAdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app-pdp-bottom", bottomAdView);
        priceBottomAdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app-pdp-price-section-bottom", priceBottomAdView);
        specsAfter3AdView = AdUtils.getAdById(getApplicationContext(), "/10578778/PDP-Specs-After-3", specsAfter3AdView);
        specsAfter1AdView = AdUtils.getAdById(getApplicationContext(), "/10578778/PDP-Specs-After-1", specsAfter1AdView);
        specsBottomAdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app_PDP_Specs_Bottom", specsBottomAdView);
        alternativesAfter2AdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app_PDP_Alternatives_after_2", alternativesAfter2AdView);
        alternativesAfter6AdView = AdUtils.getAdById(getApplicationContext(), "/10578778/app_PDP_Alternatives_after_6", alternativesAfter6AdView);
    }

    /**
     * Reloads each stored slot view with the same unit id used to load it. Slot views stay null
     * until the first accepted data event.
     */
    @Override
    public void reloadAds() {
        super.reloadAds();
        AdUtils.reloadAd(getApplicationContext(), overviewAdView, "/10578778/app-pdp-overview-sec");
        AdUtils.reloadAd(getApplicationContext(), priceAdView, "/10578778/app-pdp-price-sec");
        AdUtils.reloadAd(getApplicationContext(), bottomAdView, "/10578778/app-pdp-bottom");
        AdUtils.reloadAd(getApplicationContext(), priceBottomAdView, "/10578778/app-pdp-price-section-bottom");
        AdUtils.reloadAd(getApplicationContext(), specsAfter3AdView, "/10578778/PDP-Specs-After-3");
        AdUtils.reloadAd(getApplicationContext(), specsAfter1AdView, "/10578778/PDP-Specs-After-1");
        AdUtils.reloadAd(getApplicationContext(), specsBottomAdView, "/10578778/app_PDP_Specs_Bottom");
        AdUtils.reloadAd(getApplicationContext(), alternativesAfter2AdView, "/10578778/app_PDP_Alternatives_after_2");
        AdUtils.reloadAd(getApplicationContext(), alternativesAfter6AdView, "/10578778/app_PDP_Alternatives_after_6");
    }

    /**
     * Page 0 is always Overview, per buildTabs.
     */
    public String getCurrentScreenName() {
            return viewPager.getCurrentItem() == 0 ? "PDP Overview" : "Product Detail Activity";
    }

    /**
     * Lets a render deferred by onAsyncTaskResult proceed.
     */
    @Override
    public void onEnterTransitionEnd() {
        super.onEnterTransitionEnd();
        detailReady = true;
    }

    public void recordVisit(String event, int count) {

    }


    public View getOverviewAdView() {
        return overviewAdView;
    }

    public View getPriceAdView() {
        return priceAdView;
    }

    public View getBottomAdView() {
        return bottomAdView;
    }

    public View getPriceBottomAdView() {
        return priceBottomAdView;
    }

    public View getSpecsAfter3AdView() {
        return specsAfter3AdView;
    }

    public View getSpecsBottomAdView() {
        return specsBottomAdView;
    }

    public View getSpecsAfter1AdView() {
        return specsAfter1AdView;
    }

    /**
     * Merges the follow-up load's alternatives and spec groups into the rendered response, using
     * the same endpoint filter as the main handler, and adds campaigns for any alternatives. It
     * relies on this.detailPageResponse, which the main handler sets before the follow-up load
     * starts.
     */
    @Subscribe
    public void onAsyncTaskResult(DetailPageOtherSectionsDataAvailableEvent event) {
        if (event != null && event.detailPageResponse != null
                && event.getEndPoint() != null
                && event.getEndPoint().equals(endPoint) && viewPager != null
                && event.detailPageResponse.getOverviewSpecProductDetail() != null) {
            this.detailPageResponse.setProductAlternativesList(event.detailPageResponse.getProductAlternativesList());
            this.detailPageResponse.setSpecGroups(event.detailPageResponse.getSpecGroups());
            if (AppCollectionUtils.isNotEmpty(this.detailPageResponse.getProductAlternativesList())) {
                addCampaigns(AppUtils.getCampaigns(this.detailPageResponse.getProductAlternativesList()));
            }
        }
    }

    /**
     * The true flag requests the follow-up sections; their result arrives as
     * DetailPageOtherSectionsDataAvailableEvent.
     */
    private void loadOtherSections() {
        new DetailPageLoadTask(this, this.endPoint, true).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * Writes the product's ids, category, platform, prices, brand and name to default preferences
     * as strings, converting numbers with String.valueOf. onDestroy removes the same keys, and
     * exceptions are swallowed.
     */
    private void saveProductPrefs(OverviewSpecProductDetail overviewSpecProductDetail) {
        try {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("productId", String.valueOf(overviewSpecProductDetail.productId));
            editor.putString("categoryId", String.valueOf(overviewSpecProductDetail.categoryId));
            editor.putString("categoryName", overviewSpecProductDetail.categoryName);
            editor.putString("osPlatform", overviewSpecProductDetail.operatingSystem);
            editor.putString("currentPrice", String.valueOf(overviewSpecProductDetail.latestPrice));
            editor.putString("expectedPrice", String.valueOf(overviewSpecProductDetail.expectedPrice));
            editor.putString("make", overviewSpecProductDetail.brandName);
            editor.putString("model", overviewSpecProductDetail.displayName);
            editor.apply();
        } catch (Exception e) {

        }

    }

    public View getAlternativesAfter2AdView() {
        return alternativesAfter2AdView;
    }

    public View getAlternativesAfter6AdView() {
        return alternativesAfter6AdView;
    }

    public Drawable getSharedImage() {
        return sharedImage;
    }
}
