/*
 * Runs the tabbed home screen. It gets tab data from the shared HomeDataHolder, builds a pager of
 * tab fragments with custom tab views, and keeps the search bar, title, options menu and feed
 * visibility in step with the selected tab. Tab data is applied directly in loadHomeData, or later
 * through the event bus in onHomeDataReady, which defers it to resume when the activity isn't
 * resumed. Each time data is applied the ad views are cleared and fetched again; onResumeDelayed
 * reloads them, and fragments read them through the getters. Bus registration in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.calberen.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataReadyEvent;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.event.notification.NotificationDataChangedEvent;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.fragment.home.HomeFragment;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.response.page.home.HomePageTabResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.SwipeControlViewPager;

import services.ServiceLocator;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.home.HomePagerAdapter;
import app.home.data.HomeDataHolder;
import app.loginprompt.XiaomiPromptHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.bus.Subscribe;

public class HomeActivity extends NMobFragmentActivity {
    /**
     * Time in milliseconds of the last back press that reached the exit branch. Starting at 0
     * means the first such press always shows the toast, because the current time minus 0 is far
     * above 2000.
     */
    long lastBackPressTime = 0L;
    @InjectView(R.id.home_page)
    SwipeControlViewPager viewPager;
    @InjectView(R.id.home_pre_load_layout)
    LinearLayout homePreLoadLayout;
    @InjectView(R.id.search_action_bar)
    CardView searchView;
    @InjectView(R.id.dummy_searchbar)
    LinearLayout dummySearcBar;
    @InjectView(R.id.home_tabs)
    TabLayout homeTabLayout;
    int tabIndex = -1;
    /**
     * Maps each tab's fragment id to its position in sorted order. setupTabs fills it only when
     * there is more than one tab. selectTab, selectSavedTab, selectFeedTab and the tab listener
     * read positions from it, for example "FEED".
     */
    Map<String, Integer> tabIndexById = new HashMap<>();
    /**
     * Stays null until setupTabs runs with a non-empty tab list, which is why several methods
     * check it before use. Each setupTabs call replaces it.
     */
    private HomePagerAdapter tabPagerAdapter = null;
    /**
     * One view per ad slot. loadAds passes each back to AdUtils.getAdById together with its slot
     * path, clearAdViews nulls them before tab data is applied, and the getters below expose them.
     */
    private View firstAdView = null;
    private View fourthAdView = null;
    private View bottomAdView = null;
    private View newsAfterFirstAdView = null;
    private View newsBottomAdView = null;
    private View feedAfter2AdView = null;
    private View feedAfter6AdView = null;
    private View qnaAfter2AdView = null;
    private View qnaAfter6AdView = null;

    /**
     * When waitToRefresh is false and the holder reports network, it uses the holder's cached tabs
     * if present. Otherwise it attaches this activity to the holder and leaves delivery to the
     * holder.
     */
    private void loadHomeData(boolean waitToRefresh) {
        HomeDataHolder homeDataHolder = ServiceLocator.getInstance().get(HomeDataHolder.class);
        if (!waitToRefresh && homeDataHolder.isNetworkAvailable()) {
            if (homeDataHolder.getTabsData() != null && homeDataHolder.getTabsData().homePageTabResponse != null) {
                applyTabsData(homeDataHolder.getTabsData());
            } else {
                // This point is reached only when the holder has no tab data. Both outcomes hide
                // the skeleton layout, through the overrides further down.
                if (AppUtils.haveNetworkConnection(HomeActivity.this))
                    onLoadSuccess();
                else
                    onLoadError();
            }
        } else {
            homeDataHolder.attachActivity(this);
        }
        // Expands the app bar without animation so every load starts with the bar fully shown.
        getAppBarLayout().setExpanded(true, false);
    }

    /**
     * tabParam is looked up in the id-to-position map. Nothing happens when the id is unknown or
     * the tabs aren't built yet, because the map is then empty.
     */
    private void selectSavedTab() {
        Integer savedTabIndex = tabIndexById.get(tabParam);
        if (savedTabIndex != null) {
            homeTabLayout.getTabAt(savedTabIndex).select();
        }
    }

    /**
     * For each slot it passes the slot path and the current view, and stores whatever AdUtils
     * returns. After clearAdViews every current view is null.
     */
    private void loadAds() {
        fourthAdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app-home-4th", fourthAdView);
        bottomAdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app-home-bottom", bottomAdView);
        firstAdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app-home-first", firstAdView);
        newsAfterFirstAdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_News_after_1st_section", newsAfterFirstAdView);
        newsBottomAdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_News_Bottom_", newsBottomAdView);
        feedAfter2AdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_Feed_After_2nd_Feed", feedAfter2AdView);
        feedAfter6AdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_Feed_after_6th_Feed", feedAfter6AdView);
        qnaAfter2AdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_QnA_after_2_question", qnaAfter2AdView);
        qnaAfter6AdView = AdUtils.getAdById(getApplicationContext(), "/AD_NETWORK_CODE/app_Home_Page_QnA_after_6_question", qnaAfter6AdView);
    }

    /**
     * The skeleton shows only when the shared preference enables it. onLoadSuccess and onLoadError
     * hide it again.
     */
    private void showPreLoadLayoutIfEnabled() {
        if (SharedPrefUtil.getInstance().showHomeSkeleton())
            homePreLoadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without doing anything when the response is null or has no tabs. Tabs are sorted by
     * ascending display order, so orders 3, 1, 2 become 1, 2, 3, and that order sets the page
     * positions.
     */
    private void setupTabs(HomePageTabResponse homePageTabResponse) {
        if (homePageTabResponse != null && homePageTabResponse.getPageTabs() != null && homePageTabResponse.getPageTabs().size() > 0) {
            List<HomePageTab> pageTabs = homePageTabResponse.getPageTabs();
            Collections.sort(pageTabs, new Comparator<HomePageTab>() {
                @Override
                public int compare(HomePageTab lhs, HomePageTab rhs) {
                    return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                }
            });
            // setupWithViewPager creates one tab per adapter page, so tab positions match the
            // sorted list. getTabAt(count) below relies on this.
            tabPagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
            tabPagerAdapter.setTabs(pageTabs);
            if (viewPager != null) {
                viewPager.setAdapter(tabPagerAdapter);
                viewPager.setVisibility(View.VISIBLE);
                homeTabLayout.setupWithViewPager(viewPager);
                homeTabLayout.setSelectedTabIndicatorHeight(0);
            }
            // With exactly one tab the strip is hidden, and no custom views, map entries or
            // selection listener are created.
            if (homePageTabResponse.getPageTabs().size() > 1) {
                int selectedTabIndex = 0;
                int count = 0;
                for (HomePageTab homePageTab : pageTabs) {
                    // Each custom tab shows the tab's name and icon. Its unread dot is visible
                    // only for fragment type 6 while unseen notifications are above zero.
                    View tabView = getLayoutInflater().inflate(R.layout.home_tab_layout, null);
                    TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);
                    tabText.setTypeface(FontUtils.getRobotoMediumFont());
                    ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
                    ImageView unread = (ImageView) tabView.findViewById(R.id.iv_unread);
                    if (homePageTab.getFragmentType() == 6 && SharedPrefUtil.getInstance().getUnseenNotificationCount() > 0) {
                        unread.setVisibility(View.VISIBLE);
                    } else {
                        unread.setVisibility(View.GONE);
                    }
                    tabText.setText(homePageTab.displayValue);
                    PicassoUtils.getInstance().loadImage(tabIcon, homePageTab.imageUrl);
                    homeTabLayout.getTabAt(count).setCustomView(tabView);
                    tabIndexById.put(homePageTab.getFragmentId(), count);
                    // If several tabs are flagged selected, the last one in display order wins.
                    if (homePageTab.isSelected()) {
                        selectedTabIndex = count;
                    }
                    count++;
                }
                homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        // All the work is skipped when the pager already shows this page.
                        // invalidateOptionsMenu still runs, so the menu is refreshed on every
                        // selection.
                        if (viewPager.getCurrentItem() != position) {
                            try {
                                // Builds a label such as
                                // "previous=Home:previousposition=0:new=Feed:newposition=2".
                                // Analytics exceptions are swallowed so a failure there can't stop
                                // the tab switch.
                                String logNameKey = "previous=" +
                                        tabPagerAdapter.getPageTitle(viewPager.getCurrentItem()) + ":previousposition=" + viewPager.getCurrentItem() + ":new="
                                        + tabPagerAdapter.getPageTitle(position) +
                                        ":newposition=" + position;
                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(HomeActivity.this), "bottom_navigation_click", logNameKey, 1l);
                                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(HomeActivity.this), "bottom_navigation_click", logNameKey);
                            } catch (Exception e) {

                            }

                            HomePageTab selectedHomeTab = tabPagerAdapter.getTab(position);
                            if (selectedHomeTab != null) {
                                // Only fragment type 1 shows the search card and the dummy search
                                // bar; every other type hides both.
                                boolean isMSearchTab = selectedHomeTab.getFragmentType() == 1;
                                dummySearcBar.setVisibility(isMSearchTab ? View.VISIBLE : View.GONE);
                                searchView.setVisibility(isMSearchTab ? View.VISIBLE : View.GONE);
                                setActionBarTitle(selectedHomeTab.displayValue);
                                appBarLayout.setExpanded(true,false);
                                // Runs only when there are at least two mapped tabs and a FEED
                                // fragment exists. The feed is told whether it is now the visible
                                // page, so it hears about leaving as well as entering.
                                if (tabIndexById != null && tabIndexById.size() > 1 && tabIndexById.get("FEED") != null && tabPagerAdapter.getFragment(tabIndexById.get("FEED")) != null) {
                                    FeedFragment feedFragment = (FeedFragment) tabPagerAdapter.getFragment(tabIndexById.get("FEED"));
                                    if (tabIndexById.get("FEED") == position) {
                                        feedFragment.onVisibilityChanged(true);
                                    } else {
                                        feedFragment.onVisibilityChanged(false);
                                    }
                                }
                            }
                            // false switches to the page without a smooth scroll.
                            viewPager.setCurrentItem(position, false);
                        }
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The limit is the tab count minus one, for example 3 for four tabs, so every page
                // stays attached once created instead of being destroyed off-screen.
                viewPager.setOffscreenPageLimit((tabPagerAdapter.getCount() - 1));
                // The flagged default is applied first, then selectSavedTab may override it with
                // the tab named by tabParam.
                viewPager.setCurrentItem(selectedTabIndex);

                selectSavedTab();

                // The listener skips positions the pager already shows, so the initial page's
                // search bar and title are set here.
                HomePageTab selectedTab = tabPagerAdapter.getTab(viewPager.getCurrentItem());
                if (selectedTab != null) {
                    dummySearcBar.setVisibility(selectedTab.getFragmentType() == 1 ? View.VISIBLE : View.GONE);
                    searchView.setVisibility(selectedTab.getFragmentType() == 1 ? View.VISIBLE : View.GONE);
                    setActionBarTitle(selectedTab.displayValue);
                }
            } else {
                homeTabLayout.setVisibility(View.GONE);
            }

            // Reached for one tab as well as many, once the pager is configured.
            NmobApplication.onHomeTabsReady();

            invalidateOptionsMenu();
        }
    }

    /**
     * Nulling every slot makes the next loadAds hand no old views to AdUtils.
     */
    private void clearAdViews() {
        fourthAdView = null;
        bottomAdView = null;
        firstAdView = null;
        newsAfterFirstAdView = null;
        newsBottomAdView = null;
        feedAfter2AdView = null;
        feedAfter6AdView = null;
        qnaAfter2AdView = null;
        qnaAfter6AdView = null;
    }

    /**
     * Returns "Homepage" for the first page or when the pager has no child views; otherwise
     * returns the adapter's title for the current page.
     */
    public String getCurrentTabName() {
        if (viewPager.getChildCount() > 0 && viewPager.getCurrentItem() > 0) {
            return viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).toString();
        } else {
            return "Homepage";
        }

    }

    /**
     * A null event is ignored. Ads are refreshed even when viewPager isn't bound, but tabs are
     * rebuilt only when it is.
     */
    public void applyTabsData(HomeTabsDataAvailableEvent tabsDataAvailableEvent) {
        if (tabsDataAvailableEvent != null) {
            //clear adviews references to load them from updated ad data
            clearAdViews();
            loadAds();

            if (viewPager != null) {
                setupTabs(tabsDataAvailableEvent.homePageTabResponse);
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Shows the skeleton, resets the title, removes every tab and hides the pager. It then calls
     * loadHomeData(true), so the holder's cached tabs aren't reused.
     */
    public void refreshHome() {
        showPreLoadLayoutIfEnabled();
        setActionBarTitle(getString(R.string.activity_home));
        homeTabLayout.removeAllTabs();
        viewPager.setVisibility(View.GONE);
        loadHomeData(true);
    }

    @Override
    public void showLoadingState() {
        // When the skeleton preference is on, the skeleton replaces the base class's loading state
        // instead of appearing with it.
        if (SharedPrefUtil.getInstance().showHomeSkeleton()) {
            homePreLoadLayout.setVisibility(View.VISIBLE);
        } else {
            homePreLoadLayout.setVisibility(View.GONE);
            super.showLoadingState();
        }
    }

    @Override
    public void onResumeDelayed() {
        super.onResumeDelayed();

        // Reloads each slot with the view currently stored for it. Before the first loadAds or
        // after clearAdViews these views are null.
        AdUtils.reloadAd(getApplicationContext(), firstAdView, "/AD_NETWORK_CODE/app-home-first");
        AdUtils.reloadAd(getApplicationContext(), fourthAdView, "/AD_NETWORK_CODE/app-home-4th");
        AdUtils.reloadAd(getApplicationContext(), bottomAdView, "/AD_NETWORK_CODE/app-home-bottom");
        AdUtils.reloadAd(getApplicationContext(), newsAfterFirstAdView, "/AD_NETWORK_CODE/app_Home_Page_News_after_1st_section");
        AdUtils.reloadAd(getApplicationContext(), newsBottomAdView, "/AD_NETWORK_CODE/app_Home_Page_News_Bottom_");
        AdUtils.reloadAd(getApplicationContext(), feedAfter2AdView, "/AD_NETWORK_CODE/app_Home_Page_Feed_After_2nd_Feed");
        AdUtils.reloadAd(getApplicationContext(), feedAfter6AdView, "/AD_NETWORK_CODE/app_Home_Page_Feed_after_6th_Feed");
        AdUtils.reloadAd(getApplicationContext(), qnaAfter2AdView, "/AD_NETWORK_CODE/app_Home_Page_QnA_after_2_question");
        AdUtils.reloadAd(getApplicationContext(), qnaAfter6AdView, "/AD_NETWORK_CODE/app_Home_Page_QnA_after_6_question");
    }

    /**
     * Closes the left drawer first, and a null id means "HOME". Any exception in the lookup or
     * selection is swallowed, so an id missing from the map changes nothing.
     */
    public void selectTab(String tabId) {
        try {
             getDrawerLayout().closeDrawer(Gravity.LEFT);
            if(tabId==null) tabId = "HOME";
            if (viewPager.getCurrentItem() != tabIndexById.get(tabId)) {
                homeTabLayout.getTabAt(tabIndexById.get(tabId)).select();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hides the skeleton after the base class has handled success.
     */
    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        if (homePreLoadLayout != null) {
            homePreLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the skeleton after the base class has handled the error.
     */
    @Override
    public void onLoadError() {
        super.onLoadError();
        if (homePreLoadLayout != null) {
            homePreLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order. An open drawer is closed, preferring the left one if both are open.
     * Otherwise, if the pager is past the first page, the first tab is selected. Otherwise exit
     * needs two presses under 2000 ms apart: presses at 10000 and 11500 exit, while 10000 then
     * 12500 show the toast twice.
     */
    @Override
    public void onBackPressed() {

        if (getDrawerLayout() != null && (getDrawerLayout().isDrawerOpen(Gravity.LEFT) || getDrawerLayout().isDrawerOpen(Gravity.RIGHT))) {
            getDrawerLayout().closeDrawer((getDrawerLayout().isDrawerOpen(Gravity.LEFT) ? Gravity.LEFT : Gravity.RIGHT), true);
        } else if (viewPager != null && viewPager.getChildCount() > 1 && viewPager.getCurrentItem() > 0 && homeTabLayout.getTabAt(0) != null) {
            homeTabLayout.getTabAt(0).select();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                Toast.makeText(HomeActivity.this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
            }

            // Updated on every press in the exit branch, so each toast restarts the two-second
            // window.
            lastBackPressTime = System.currentTimeMillis();


        }
    }

    /**
     * onPreCreate and the drawer-toggle flag are set before super.onCreate. The bus is registered
     * before loadHomeData, so an event the holder posts during loading reaches onHomeDataReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate();
        setUseDrawerToggle(true);
        super.onCreate(savedInstanceState);
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        loadAds();
        StringUtils.printCurrentTime("Home Activity Start");
        AppBus.getInstance().register(this);
        // A launch carrying FLAG_ACTIVITY_CLEAR_TOP passes waitToRefresh as true, so it waits on
        // the holder instead of using cached tabs.
        loadHomeData(((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0));
        // With swiping off, pages change only through the tabs and the selection methods.
        viewPager.setPagingEnabled(false);
        showPreLoadLayoutIfEnabled();
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search card opens activity type 43 and then logs the action.
                // Analytics exceptions are swallowed.
                ActivityUtils.loadActivityByTypeWithAnimation(43, null, null, HomeActivity.this);
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(HomeActivity.this), "Action Bar:Search", null, 1l);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(HomeActivity.this), "Action Bar:Search", null);
                } catch (Exception e) {

                }
            }
        });
        // Once per launch: on Xiaomi phones the helper counts the launch and says when the
        // auto-start guide is due.
        XiaomiPromptHelper xiaomiPromptHelper = new XiaomiPromptHelper(this);
        if (xiaomiPromptHelper.shouldShowPrompt()) {
            xiaomiPromptHelper.showAutoStartGuide();
        }

    }

    /**
     * Clears the adapter's fragments, if tabs were built, and unregisters from the bus registered
     * in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabPagerAdapter != null) {
            tabPagerAdapter.clearFragments();
        }
        AppBus.getInstance().unregister(this);
    }

    /**
     * Events flagged home-tab-only are ignored, as are holders without a tab response. When the
     * activity isn't resumed, pending resume tasks are cleared and one task is queued. That task
     * reads the holder when it runs, so the latest tab data at resume is applied.
     */
    @Subscribe
    public void onHomeDataReady(HomeDataReadyEvent homeDataReadyEvent) {
        if (!homeDataReadyEvent.isHomeTabOnly()) {

            final HomeDataHolder homeDataHolder = ServiceLocator.getInstance().get(HomeDataHolder.class);
            if (homeDataHolder.getTabsData() != null && homeDataHolder.getTabsData().homePageTabResponse != null) {
                if (resumed) {
                    applyTabsData(homeDataHolder.getTabsData());
                } else {
                    //do on resume
                    clearResumeTasks();
                    runOnResume(new Runnable() {
                        @Override
                        public void run() {
                            applyTabsData(homeDataHolder.getTabsData());
                        }
                    });
                }
            }
        }
    }

    /**
     * Without FLAG_ACTIVITY_CLEAR_TOP it waits on the holder and reselects the tab named by
     * tabParam. With that flag it does nothing beyond the base class.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            loadHomeData(true);
            selectSavedTab();
        }
    }

    /**
     * Refreshes the unread dot on every fragment type 6 tab from the unseen notification count.
     * Custom views exist only when there are several tabs, so the single-tab case is skipped by
     * the null check.
     */
    @Subscribe
    public void onNotificationDataChanged(NotificationDataChangedEvent event) {


        if (homeTabLayout != null && tabPagerAdapter != null) {


            for (int i = 0; i < tabPagerAdapter.getCount(); i++) {
                HomePageTab homePageTab = tabPagerAdapter.getTab(i);


                if (homePageTab != null && homePageTab.getFragmentType() == 6) {
                    TabLayout.Tab tabItem = homeTabLayout.getTabAt(i);
                    if (tabItem != null && tabItem.getCustomView() != null) {
                        ImageView unread = (ImageView) tabItem.getCustomView().findViewById(R.id.iv_unread);
                        if (SharedPrefUtil.getInstance().getUnseenNotificationCount() > 0)
                            unread.setVisibility(View.VISIBLE);
                        else
                            unread.setVisibility(View.GONE);
                    }

                }
            }

        }
    }

    /**
     * The R.id.menu_grp group is visible only while the current page's fragment is a HomeFragment.
     * The search item is always hidden, and returning true keeps the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (viewPager != null && tabPagerAdapter != null && tabPagerAdapter.getCount() > 0 && tabPagerAdapter.getFragment(viewPager.getCurrentItem()) instanceof HomeFragment) {
            menu.setGroupVisible(R.id.menu_grp, true);
        } else {
            menu.setGroupVisible(R.id.menu_grp, false);
        }
        menu.findItem(R.id.search).setVisible(false);

        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * Like the other ad getters, returns null before the first loadAds or between clearAdViews and
     * the following fetch.
     */
    public View getFeedAfter2AdView() {
        return feedAfter2AdView;
    }

    public View getFeedAfter6AdView() {
        return feedAfter6AdView;
    }

    public View getFourthAdView() {
        return fourthAdView;
    }

    public View getFirstAdView() {
        return firstAdView;
    }

    public View getBottomAdView() {
        return bottomAdView;
    }

    public View getNewsBottomAdView() {
        return newsBottomAdView;
    }

    public View getNewsAfterFirstAdView() {
        return newsAfterFirstAdView;
    }

    public View getQnaAfter2AdView() {
        return qnaAfter2AdView;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_home;
    }

    public View getQnaAfter6AdView() {
        return qnaAfter6AdView;
    }

    /**
     * True only when tabs exist and the current page's fragment is a FeedFragment.
     */
    public boolean isFeedTabSelected() {
        return (tabPagerAdapter != null && tabPagerAdapter.getFragment(viewPager.getCurrentItem()) != null && tabPagerAdapter.getFragment(viewPager.getCurrentItem()) instanceof FeedFragment);
    }

    /**
     * When no "FEED" entry exists, the lookup's exception is swallowed and nothing changes.
     */
    public void selectFeedTab() {
        try {
            homeTabLayout.getTabAt(tabIndexById.get("FEED")).select();
        } catch (Exception e) {

        }
    }

    /**
     * Calls the base back handling directly, so up navigation skips this class's drawer, first-tab
     * and double-press checks.
     */
    @Override
    public void navigateUp() {
        super.onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
