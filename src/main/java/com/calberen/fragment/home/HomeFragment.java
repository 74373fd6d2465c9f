/*
 * Renders the home screen from a HomePageDTO kept in the shared HomeDataHolder. The render path
 * first sorts the finder headers and shows the lowest one as an expandable grid. It then fills the
 * banner pager, which can lead with the first ad view, and adds one child fragment per remaining
 * header in display order, with ad banners placed among them. Bus events start a fresh render,
 * append later sections or flag a reload that onResume performs. Each render clears all child
 * fragments and views first, so repeated renders do not stack sections.
 */
package com.calberen.fragment.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.banner.BannerFragment2;

import banner.BannerPagerAdapter;

import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.adapter.home.HomeFinderHeadersAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeDataReadyEvent;
import com.calberen.event.home.HomeOtherSectionsAvailableEvent;
import com.calberen.event.misc.RefreshBannerEvent;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.FinderHeader;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.response.page.header.item.FinderHeaderItem;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;
import com.viewpagerindicator.CirclePageIndicator;

import services.ServiceLocator;

import app.event.bus.Subscribe;

import app.home.data.HomeDataHolder;

import feed.FeedImpressionTask;

import render.HomeRenderTask;

import base.BaseFragment;

import tracking.ImpressionTrackerImpl;

import ui.widget.ScoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @InjectView(R.id.home_sub_parts_container)
    LinearLayout homeSubPartsContainer;

    @InjectView(R.id.home_pull_refresh_layout)
    SwipeRefreshLayout homeRefreshLayout;

    @InjectView(R.id.homeGadgetFinderTitle)
    TextView homeGadgetFinderTitle;

    @InjectView(R.id.gadget_finder_grid)
    CustomExpandableGridList gadgetFinderGrid;

    @InjectView(R.id.ll_gadget_container)
    LinearLayout linearLayoutGadgetContainer;

    @InjectView(R.id.pager)
    ViewPager mPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @InjectView(R.id.homeScrollView)
    NestedScrollView homeScrollView;

    @InjectView(R.id.homepage_loader)
    ProgressBar homepageLoader;

    /**
     * Set by a RefreshBannerEvent and read in onResume, so the reload waits until the fragment is
     * resumed.
     */
    public boolean refreshPending = false;
    /**
     * Holds the latest vertical scroll position reported by the scroll listener set up in
     * onCreateView.
     */
    int scrollOffset = 0;

    /**
     * The page from the latest render, which addHeaderFragments and setupBannerPager read. It
     * stays null until renderHomePage gets a non-null page.
     */
    private HomePageDTO homePage = null;

    /**
     * Joins every header list of the page into one new list in a fixed order: banner, finder,
     * feed, product, content, deals, brand, card, collection, video, filter and question. Null or
     * empty lists are skipped, but null entries inside a list are kept. Callers remove those nulls
     * and then sort by display order, so this order only decides ties between equal display
     * orders.
     */
    private ArrayList<BaseHeader> collectHeaders(HomePageDTO homePage) {
        ArrayList<BaseHeader> headersList = new ArrayList<>();
        if (AppCollectionUtils.isNotEmpty(homePage.getBannerHeaders())) {
            headersList.addAll(homePage.getBannerHeaders());
        }

        if (AppCollectionUtils.isNotEmpty(homePage.getFinderHeaders())) {
            headersList.addAll(homePage.getFinderHeaders());
        }

        if (homePage.getFeedHeaders() != null) {
            headersList.addAll(homePage.getFeedHeaders());
        }

        if (homePage.getProductHeaders() != null) {
            headersList.addAll(homePage.getProductHeaders());
        }

        if (homePage.getContentHeaders() != null) {
            headersList.addAll(homePage.getContentHeaders());
        }

        if (homePage.getDealsHeaders() != null) {
            headersList.addAll(homePage.getDealsHeaders());
        }

        if (homePage.getBrandHeaders() != null) {
            headersList.addAll(homePage.getBrandHeaders());
        }

        if (homePage.getCardHeaders() != null) {
            headersList.addAll(homePage.getCardHeaders());
        }

        if (homePage.getCollectionHeaders() != null) {
            headersList.addAll(homePage.getCollectionHeaders());
        }

        if (homePage.getVideoHeaders() != null && homePage.getVideoHeaders().size() > 0) {
            headersList.addAll(homePage.getVideoHeaders());
        }

        if (homePage.getFilterHeaders() != null && homePage.getFilterHeaders().size() > 0) {
            headersList.addAll(homePage.getFilterHeaders());
        }

        if (homePage.getQuestionHeaders() != null && homePage.getQuestionHeaders().size() > 0) {
            headersList.addAll(homePage.getQuestionHeaders());
        }
        return headersList;
    }

    /**
     * With no cached page it draws nothing and only reports to the activity: load success when a
     * network is present, load error when none is. With a cached page it renders at once. The
     * activity must be a BaseActivity, or the cast fails.
     */
    private void loadHomeData() {
        HomeDataHolder homeDataHolder = ServiceLocator.getInstance().get(HomeDataHolder.class);
        if (homeDataHolder.getHomeData() == null || homeDataHolder.getHomeData().homePageDTO == null) {
            if (AppUtils.haveNetworkConnection(getActivity())) {
                ((BaseActivity) getActivity()).onLoadSuccess();
            } else {
                ((BaseActivity) getActivity()).onLoadError();
            }
        } else {
            renderHomePage(homeDataHolder.getHomeData());
            if (homeScrollView != null) {
                // Scrolls back to the top 100 ms after rendering, which gives the newly added
                // sections time to lay out before the scroll happens.
                homeScrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The view can be reset to null within the 100 ms delay, so it is checked
                        // again here.
                        if (null != homeScrollView) {
                            homeScrollView.smoothScrollTo(0, 0);
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Shows only the finder header with the lowest display order, and leaves the gadget container
     * as it is when the page has no finder headers.
     */
    private void bindFinderGadget(HomePageDTO homePage) {
        if (AppCollectionUtils.isNotEmpty(homePage.getFinderHeaders())) {
            // This sorts the page's own list in place, so get(0) below picks the lowest display
            // order. For orders 5, 2 and 9, the header with order 2 is shown. A pair with a null
            // header compares as equal.
            Collections.sort(homePage.getFinderHeaders(), new Comparator<FinderHeader>() {
                @Override
                public int compare(FinderHeader lhs, FinderHeader rhs) {
                    int comparisonValue = 0;
                    if (lhs != null && rhs != null) {
                        comparisonValue = lhs.getDisplayOrder() - rhs.getDisplayOrder();
                    }
                    return comparisonValue;
                }
            });
            final FinderHeader finderHeader = homePage.getFinderHeaders().get(0);
            linearLayoutGadgetContainer.setVisibility(View.VISIBLE);
            homeGadgetFinderTitle.setText(finderHeader.getHeaderTitle());
            homeGadgetFinderTitle.setTypeface(FontUtils.getRobotoBoldFont());

            // When the header has no items, the title is still shown, but the grid gets no adapter
            // or listeners.
            if (finderHeader.getHeaderItems() != null) {
                gadgetFinderGrid.setNumColumns(4);
                // The header's visibility limit sets how many rows of four show before the grid
                // has to be expanded.
                gadgetFinderGrid.setNumDefaultRows(finderHeader.getGadgetFinderVisibilityLimit());
                gadgetFinderGrid.setStyle(CustomExpandableGridList.GridStyle.GRID);
                gadgetFinderGrid.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.CUSTOM_MORE_BTN);
                gadgetFinderGrid.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {

                    @Override
                    public void onItemClick(int position, Object view) {
                        // The position is used as an index into the header's item list, which is
                        // the same list the adapter receives below.
                        final FinderHeaderItem item = finderHeader.getHeaderItems().get(position);
                        // Only items of finder type 0 navigate. Any item with campaign data is
                        // click-tracked below, whatever its type.
                        if (item.getFinderItemType() == 0) {
                            if ((item.getSubCategoryList() != null && item.getSubCategoryList().size() >= 0)) {
                                // An analytics failure is swallowed, so the navigation after it
                                // still happens.
                                try {
                                    AnalyticsHelper.sendEvent("Homepage", "Category", item.headerItemTitle, 1L);
                                } catch (Exception e) {

                                }
                                // Opens the screen for code 30 and passes the whole item as the
                                // finderCategoryItem extra.
                                Intent i = ActivityUtils.getIntent(30, null, null, null,
                                        getActivity());
                                i.putExtra("finderCategoryItem", item);
                                ActivityUtils.startActivity(i, getActivity());
                            } else if (item.getActivityType() != 0) {
                                try {
                                    AnalyticsHelper.sendEvent("Homepage", "Category", item.headerItemTitle, 1L);
                                } catch (Exception e) {

                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(),
                                        item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), getActivity());
                            }
                        }
                        // Click tracking fires the campaign's click URLs and logs the same click
                        // action both through the impression tracker and to the analytics tracker,
                        // using the category for this activity with the suffix finder.
                        if (item.getCampaignData() != null) {
                            ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get
                                    (ImpressionTrackerImpl.class);
                            impressionTracker.fireUrls(item.getCampaignData().getClickTrackingUrl());
                            impressionTracker.trackGaAction(item.getCampaignData().getGoogleCampaignId(),
                                    AppUtils.getGaEventCategory(getActivity()) + "finder", item.getCampaignData()
                                    .getGaActionClick(), null);
                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(getActivity()) +
                                    "finder", item.getCampaignData().getGaActionClick(), null);
                        }
                    }
                });
                // The view-more control always opens the screen for code 58 with the categories
                // path. It does not expand the grid in place.
                gadgetFinderGrid.setViewMoreClickListener(new CustomExpandableGridList.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(boolean currentlyExpanded) {
                        ActivityUtils.loadActivityByTypeWithAnimation(58,
                                "/app/categories", null, getActivity());
                    }
                });
                HomeFinderHeadersAdapter arrayAdapter = new HomeFinderHeadersAdapter(getActivity(),
                        finderHeader.getHeaderItems());
                gadgetFinderGrid.setAdapter(arrayAdapter);
                gadgetFinderGrid.refresh();
            }
        }
    }

    /**
     * Appends the sections from a later page below the ones already shown, without clearing the
     * container first. It also hides the loader that renderHomePage showed.
     */
    private void addOtherSections(HomePageDTO homePage) {
        if (homePage != null) {
            homepageLoader.setVisibility(View.GONE);
            ArrayList<BaseHeader> headers = collectHeaders(homePage);
            // Removes every null entry, so the comparator below never receives a null header.
            headers.removeAll(Collections.singleton(null));

            Collections.sort(headers, new Comparator<BaseHeader>() {

                @Override
                public int compare(BaseHeader lhs, BaseHeader rhs) {
                    return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                }
            });

            // A header with no matching fragment is skipped. Each fragment added goes to the end
            // of the container, so the sorted order is the on-screen order.
            for (BaseHeader header : headers) {
                Fragment fragment = AppUtils.getHeaderFragment(header, getActivity());
                if (fragment == null) continue;
                getChildFragmentManager().beginTransaction().add(R.id.home_sub_parts_container, fragment)
                        .commitAllowingStateLoss();
            }
            // The bottom ad, when there is one, is added after all of these sections. The cast
            // requires the host to be a HomeActivity.
            View bottomAdView = ((HomeActivity) getActivity()).getBottomAdView();
            if (null != bottomAdView) {
                BannerFragment2 bannerFragment = BannerFragment2.create(bottomAdView);
                getChildFragmentManager().beginTransaction().add(R.id.home_sub_parts_container, bannerFragment)
                        .commitAllowingStateLoss();
            }
            // Reports impressions for every non-null header, including ones that produced no
            // fragment.
            if (null != getActivity() && getActivity() instanceof NMobFragmentActivity) {
                ((NMobFragmentActivity) getActivity()).addHeaderImpressions(headers);
            }
        }
    }

    /**
     * Adds the main sections of the stored page in display order. The first banner header is left
     * out because the banner pager already shows it. Returns early when the activity is gone or
     * finishing, since fragment transactions and the ad views would need it.
     */
    private void addHeaderFragments() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ArrayList<BaseHeader> headers = collectHeaders(homePage);
        headers.removeAll(Collections.singleton(null));
        Collections.sort(headers, new Comparator<BaseHeader>() {

            @Override
            public int compare(BaseHeader lhs, BaseHeader rhs) {
                return lhs.getDisplayOrder() - rhs.getDisplayOrder();
            }
        });

        // headerCount counts the fragments actually added. adAdded makes sure the middle ad is
        // placed at most once.
        int headerCount = 0;
        boolean adAdded = false;
        for (final BaseHeader header : headers) {
            // The match is by reference against the first banner header, which setupBannerPager
            // has already put at index 0 by sorting.
            if (!AppCollectionUtils.isEmpty(homePage.getBannerHeaders()) &&
                    homePage.getBannerHeaders().get(0) == header) {
                continue;
            } else if (headerCount == 2 && !adAdded) {
                View fourthAdView = ((HomeActivity) getActivity()).getFourthAdView();
                if (null != fourthAdView) {
                    BannerFragment2 bannerFragment = BannerFragment2.create(fourthAdView);
                    getChildFragmentManager().beginTransaction().add(R.id.home_sub_parts_container, bannerFragment)
                            .commitAllowingStateLoss();
                    adAdded = true;
                }
            }
            final Fragment fragment = AppUtils.getHeaderFragment(header, getActivity());
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().add(R.id.home_sub_parts_container, fragment)
                        .commitAllowingStateLoss();
                headerCount += 1;
            }
            // Feed headers also start an impression task for their items, even when no fragment
            // was made for them.
            if (null != header && header instanceof FeedHeader) {
                loadFeedHeader((FeedHeader) header);
            }
        }
        // When the loop ended before the ad could go in, for example with only two or fewer
        // sections, the ad is added at the end. When more sections existed but no ad view was ever
        // available, this runs once more and again finds none.
        if (headerCount <= 2 && !adAdded) {
            View fourthAdView = ((HomeActivity) getActivity()).getFourthAdView();
            if (null != fourthAdView) {
                BannerFragment2 bannerFragment = BannerFragment2.create(fourthAdView);
                getChildFragmentManager().beginTransaction().add(R.id.home_sub_parts_container, bannerFragment)
                        .commitAllowingStateLoss();
            }
        }
        if (null != getActivity() && getActivity() instanceof NMobFragmentActivity) {
            ((NMobFragmentActivity) getActivity()).addHeaderImpressions(headers);
        }
    }

    /**
     * Runs the impression task on the app's own thread pool, and only when the feed has at least
     * one item.
     */
    private void loadFeedHeader(FeedHeader header) {
        if (header != null && header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {
            FeedImpressionTask task = new FeedImpressionTask(getActivity(), header.getHeaderItems());
            task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the pager when there are banner headers, or when the host activity offers a first ad
     * view. With neither, the pager keeps whatever adapter it had.
     */
    private void setupBannerPager(List<BannerHeader> bannerHeaders) {
        if (AppCollectionUtils.isNotEmpty(bannerHeaders) || (getActivity() instanceof HomeActivity &&
                ((HomeActivity) getActivity()).getFirstAdView() != null)) {
            // items stays null when the pager exists only because of the ad view, or when the
            // first banner header is null.
            ArrayList<BannerHeaderItem> items = null;
            if (AppCollectionUtils.isNotEmpty(bannerHeaders)) {
                // This sorts the stored page's list in place. The parameter is the same list when
                // called from renderHomePage, so get(0) then returns the lowest display order.
                Collections.sort(homePage.getBannerHeaders(), new Comparator<BannerHeader>() {

                    @Override
                    public int compare(BannerHeader lhs, BannerHeader rhs) {
                        int comparisonValue = 0;
                        if (lhs != null && rhs != null) {
                            comparisonValue = lhs.getDisplayOrder() - rhs.getDisplayOrder();
                        }
                        return comparisonValue;
                    }
                });
                BannerHeader sampleBannerHeader = bannerHeaders.get(0);
                if (sampleBannerHeader != null) {
                    items = sampleBannerHeader.getHeaderItems();
                }
            }
            // Only the items of the first banner header become pages. Any further banner headers
            // are not shown here.
            final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(getChildFragmentManager(), items);
            if (getActivity() instanceof HomeActivity) {
                pagerAdapter.setHeaderView(((HomeActivity) getActivity()).getFirstAdView());
            }
            mPager.setAdapter(pagerAdapter);
            // The dot indicator is hidden when there is at most one page, since it would have
            // nothing to switch between.
            mIndicator.setVisibility(pagerAdapter.getCount() <= 1 ? View.GONE : View.VISIBLE);
            mIndicator.setViewPager(mPager);
        }
    }

    /**
     * A null page in the event changes nothing. Otherwise this stores the page, clears earlier
     * content, rebuilds the finder grid, banner pager and sections, and then shows the loader
     * while the render task runs.
     */
    public void renderHomePage(HomeDataAvailableEvent homeDataAvailableEvent) {
        HomePageDTO newPage = homeDataAvailableEvent.homePageDTO;
        if (null != newPage) {
            homePage = newPage;
            // Views and child fragments are cleared only when the views are bound. A failed
            // removal is printed and skipped, so one bad fragment does not stop the rest from
            // being removed.
            if (homeSubPartsContainer != null) {
                homeSubPartsContainer.removeAllViews();
                if (getChildFragmentManager().getFragments() != null) {
                    for (Fragment f : getChildFragmentManager().getFragments()) {
                        if (f != null) {
                            try {
                                getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Runs the pending removals now, so the old fragments are gone before the new ones are
            // added to the same container.
            getChildFragmentManager().executePendingTransactions();

            // The order matters: the banner pager sorts the banner headers, and addHeaderFragments
            // relies on that order to skip the first one.
            bindFinderGadget(newPage);
            setupBannerPager(newPage.getBannerHeaders());
            addHeaderFragments();
            // The loader stays visible until addOtherSections hides it.
            homepageLoader.setVisibility(View.VISIBLE);
            // Execute the async task
            StringUtils.printCurrentTime("Home Fragment UI Rendered");
            // Starts the render task on the shared thread pool, after the visible sections have
            // been queued.
            new HomeRenderTask(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).onPageRendered();
            }
        }
    }

    /**
     * Registers on the bus before anything else, so events sent during the first load are
     * received. The registration is removed in onDestroy, not when the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBus.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, view);
        StringUtils.printCurrentTime("Home Fragment On Create");
        // Keeps scrollOffset equal to the current vertical scroll position.
        homeScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollOffset = scrollY;
            }
        });

        // Inside HomeActivity, a 60 dp bottom padding keeps the last section from sitting under
        // whatever the activity draws at the bottom.
        if (getActivity() instanceof HomeActivity) {
            homeSubPartsContainer.setPadding(0, 0, 0, (int) ScoreUtils.dpToPx(60.0F, getContext()));
        }
        // A pull-to-refresh marks a refresh as pending on the shared holder and attaches the
        // current activity to it. The spinner is stopped later in onHomeDataReady.
        homeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Analytics errors are swallowed, so the refresh still goes ahead.
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "Explore_Pull_to_refresh",
                            null, 1L);
                } catch (Exception e) {

                }
                HomeDataHolder homeDataHolder = ServiceLocator.getInstance().get(HomeDataHolder.class);
                homeDataHolder.setPendingRefresh(true);
                homeDataHolder.attachActivity(((BaseActivity) getActivity()));
            }
        });

        // Runs after injection and listener setup, because rendering uses the bound views.
        loadHomeData();
        return view;
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Acts only on events marked home-tab-only. It needs tabs data to be present and the activity
     * to be alive before it renders.
     */
    @Subscribe
    public void onHomeDataReady(HomeDataReadyEvent homeDataReadyEvent) {
        if (homeDataReadyEvent.isHomeTabOnly()) {
            HomeDataHolder homeDataHolder = ServiceLocator.getInstance().get(HomeDataHolder.class);
            if (homeDataHolder.getTabsData() != null && homeDataHolder.getTabsData().homePageTabResponse != null
                    && getActivity() != null && !getActivity().isFinishing()) {
                renderHomePage(homeDataHolder.getHomeData());
                // Stops the pull-to-refresh spinner once the new data has been drawn.
                if (homeRefreshLayout != null && homeRefreshLayout.isRefreshing()) {
                    homeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Adds sections that arrive after the first render, and ignores events or pages that are null.
     */
    @Subscribe
    public void onHomePageOtherSectionsReceivedEvent(HomeOtherSectionsAvailableEvent homeOtherSectionsAvailableEvent) {
        if (null != homeOtherSectionsAvailableEvent) {
            HomePageDTO newHomePage = homeOtherSectionsAvailableEvent.homePageDTO;
            if (null != newHomePage) {
                addOtherSections(newHomePage);
            }
        }
    }

    /**
     * Performs a reload that was flagged while the fragment was not resumed, then clears the flag
     * so the reload happens only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshPending) {
            loadHomeData();
            refreshPending = false;
        }
    }

    /**
     * Only sets a flag, so the actual reload waits until the next onResume.
     */
    @Subscribe
    public void OnRefreshDataCalled(RefreshBannerEvent refreshBannerEvent) {
        refreshPending = true;
    }
}
