/*
 * Shows one finder category. On creation and on each new intent, it parses the category id from
 * tabParam and starts a background page task on the shared pool. The result comes back as a bus
 * event carrying a screen identifier. When that identifier matches, the activity places a
 * FinderTabFragment in the top container. About 200 ms later it fills the lower container with
 * header fragments, interleaved with up to three banner ads. Refresh and saved-filter bus events
 * only set flags; onResume acts on them by fetching again or by replaying the cached page DTO.
 */
package com.calberen.activity.finder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import app.analytics.GoogleAnalyticsTracker;
import app.banner.BannerFragment2;
import app.task.FinderCategoryPageTask;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.event.catalog.SavedSearchNameChangedEvent;
import com.calberen.event.finder.FinderCategoryDataAvailableEvent;
import com.calberen.event.misc.RefreshBannerEvent;
import com.calberen.fragment.finder.FinderTabFragment;
import com.calberen.response.page.finder.FinderCategoryPageDTO;
import com.calberen.response.page.finder.FinderCategoryPageResponseWrapper;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

import app.event.bus.Subscribe;

public class FinderCategoryActivity extends NMobFragmentActivity {
    @InjectView(R.id.finder_category_container)
    FrameLayout finderCategoryContainer;
    /**
     * Null until a matching page result arrives; onResume re-sends the landing event only once it
     * is set.
     */
    private String categoryLabel = null;
    private int categoryId;
    /**
     * Tracking key taken at fetch time and compared with each incoming event, so results tagged
     * for another screen are dropped.
     */
    private String screenIdentifier;

    private FinderCategoryPageDTO categoryPageDto = null;


    /**
     * Ad views, null when AdUtils supplies none; a null ad is simply left out of the header
     * layout.
     */
    private View firstSectionAd = null;
    private View sixthSectionAd = null;
    private View bottomAd = null;

    /**
     * Both flags are set by bus events and cleared in onResume; when both are set, refreshPending
     * is handled and savedFiltersChanged stays set for a later resume.
     */
    public boolean refreshPending = false;
    public boolean savedFiltersChanged = false;

    @InjectView(R.id.finder_fragments_containers)
    LinearLayout finderFragmentsContainer;

    private void loadAdViews() {
        // Each call hands the current view back to AdUtils with its ad unit path, and the returned
        // view replaces the field.
        firstSectionAd = AdUtils.getAdById(getApplicationContext(), "/NETWORK_CODE/app-cat-1st-sec", firstSectionAd);
        sixthSectionAd = AdUtils.getAdById(getApplicationContext(), "/NETWORK_CODE/app-cat-sixth-sec", sixthSectionAd);
        bottomAd = AdUtils.getAdById(getApplicationContext(), "/NETWORK_CODE/app-cat-bottom", bottomAd);
    }

    private void fetchCategoryData() {
        // Without tabParam nothing is fetched; a non-numeric tabParam makes Integer.parseInt throw
        // NumberFormatException.
        if (tabParam != null) {
            categoryId = Integer.parseInt(tabParam);
            screenIdentifier = getTrackingKey();
            // The task's result does not come back as a return value; it arrives through the app
            // bus at onAsyncTaskResult.
            new FinderCategoryPageTask(this, categoryId, screenIdentifier).
                    executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Subscribe
    public void onAsyncTaskResult(FinderCategoryDataAvailableEvent finderCategoryDataAvailableEvent) {
        // The identifier comparison ignores case.
        if (finderCategoryDataAvailableEvent != null && finderCategoryDataAvailableEvent.screenIdentifier.equalsIgnoreCase(screenIdentifier)) {
            FinderCategoryPageDTO finderCategoryPageDTO = finderCategoryDataAvailableEvent.finderCategoryPageDTO;
            if (finderCategoryPageDTO != null) {
                // Impressions are cleared and the ad views reloaded before rendering, so each
                // delivery, including a replay from onResume, starts fresh.
                clearImpressions();
                loadAdViews();
                // The DTO is cached before the checks below, so onResume can replay it even when
                // the tab part returns early.
                categoryPageDto = finderCategoryPageDTO;
                if (finderCategoryPageDTO.getFinderTab() != null) {
                    if (finderCategoryContainer == null) {
                        return;
                    }
                    // A result for a category other than the one parsed from tabParam, for example
                    // after onNewIntent switched ids, is dropped before the headers are scheduled.
                    if (categoryId != finderCategoryPageDTO.getFinderTab().getFinderCategoryId()) {
                        return;
                    }
                    categoryLabel = finderCategoryPageDTO.getFinderTab().categoryLabel;
                    trackScreen(AppUtils.getGaEventCategory(FinderCategoryActivity.this));
                    GoogleAnalyticsTracker.sendEvent("catlanding" , categoryLabel ,
                            null , 0l);
                    if (finderCategoryPageDTO.getFinderTab() != null && StringUtils.isNotEmpty(finderCategoryPageDTO.getFinderTab().categoryLabel))
                    setActionBarTitle(finderCategoryPageDTO.getFinderTab().categoryLabel);
                    FinderTabFragment fragment = FinderTabFragment.newInstance(finderCategoryPageDTO.getFinderTab());
                    // replace swaps out any previous tab fragment; commitAllowingStateLoss lets
                    // the commit proceed even after the activity state has been saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.finder_category_container, fragment).commitAllowingStateLoss();
                }

                // Headers are built 200 ms later on the UI thread; a DTO without a finder tab
                // still reaches this step.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        renderHeaderFragments();
                    }
                }, 200);

                StringUtils.printCurrentTime("Finder Rendered");
                // Closes the trace opened by startLoadTrace in onCreate.
                stopLoadTrace();
            } else {
                // A matching event without a page DTO shows the shared error message and leaves
                // the current content in place.
                ActivityUtils.showErrorMessage(this);
            }

        }
    }

    private void renderHeaderFragments() {
        // Nothing is rendered without a cached DTO that has headers, or without the bound
        // container.
        if (categoryPageDto == null || categoryPageDto.getHeadersDto() == null || finderFragmentsContainer == null)
            return;
        finderFragmentsContainer.removeAllViews();
        ArrayList<BaseHeader> baseHeadersList = AppUtils.
                getHeadersList(categoryPageDto.getHeadersDto());
        // Counts only headers that produced a fragment; this count decides where the sixth-section
        // ad and the bottom ad go.
        int pluggedHeaderCount = 0;

        if (firstSectionAd != null) {
            BannerFragment2 bannerFragment2 = BannerFragment2.create(firstSectionAd);
            // Each fragment gets its own transaction; committed transactions run in commit order,
            // so the container order matches the order of these calls.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.finder_fragments_containers, bannerFragment2).commitAllowingStateLoss();
        }

        for (BaseHeader baseHeader : baseHeadersList) {
            Fragment headerFrag = AppUtils.getHeaderFragment(baseHeader, this);
            if (headerFrag != null) {
                getSupportFragmentManager().beginTransaction().
                        add(R.id.finder_fragments_containers, headerFrag).commitAllowingStateLoss();
                pluggedHeaderCount++;
            }
            // The sixth-section ad follows the fifth added header
            if (sixthSectionAd != null && pluggedHeaderCount == 5) {
                BannerFragment2 bannerFragment2 = BannerFragment2.create(sixthSectionAd);
                getSupportFragmentManager().beginTransaction().
                        add(R.id.finder_fragments_containers, bannerFragment2).commitAllowingStateLoss();
            }
        }
        // The bottom ad is only shown when the sixth-section ad was not placed
        if (bottomAd != null && (sixthSectionAd == null || pluggedHeaderCount != 5)) {
            // Examples: with 3 plugged headers the count is 3, so the bottom ad is added. With
            // exactly 5 and a sixth-section ad present, it is not. With 7 the count is 7, so it is
            // added after the sixth-section ad as well.
            BannerFragment2 bannerFragment2 = BannerFragment2.create(bottomAd);
            getSupportFragmentManager().beginTransaction().
                    add(R.id.finder_fragments_containers, bannerFragment2).commitAllowingStateLoss();
        }
        // The whole header list is passed, not only the headers that produced a fragment.
        addHeaderImpressions(baseHeadersList);
    }

    @Subscribe
    public void OnRefreshDataCalled(RefreshBannerEvent refreshBannerEvent) {
        // Only sets the flag; the fetch itself happens in the next onResume.
        refreshPending = true;
    }

    @Subscribe
    public void onSavedNameChanged(SavedSearchNameChangedEvent savedSearchNameChangedEvent) {
        // Both saved-search events only set the flag; onResume then re-renders from the cached DTO
        // without a new fetch.
        savedFiltersChanged = true;
    }

    @Subscribe
    public void onSavedFiltersChanged(SavedFiltersChangedEvent savedFiltersChangedEvent) {
        savedFiltersChanged = true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate, so it also covers the base activity's setup.
        startLoadTrace();
        super.onCreate(savedInstanceState);
        StringUtils.printCurrentTime("Finder Start");
        loadAdViews();
        // Registration happens before the first fetch and is removed in onDestroy before the base
        // teardown.
        AppBus.getInstance().register(this);
        fetchCategoryData();
        NmobApplication.preloadClass(FinderCategoryPageResponseWrapper.class);
    }

    @Override
    protected boolean isAdsEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can carry another tabParam, so the category is parsed and fetched again.
        fetchCategoryData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three branches are exclusive. A pending refresh refetches, a saved-filter change
        // replays the cached DTO, and otherwise impressions and the screen view are sent again.
        if (refreshPending) {
            fetchCategoryData();
            refreshPending = false;
        }else if(savedFiltersChanged){
            if(categoryPageDto != null){
                // The replayed event carries the current screenIdentifier, so it passes the
                // identifier check; without a cached DTO only the flag is cleared.
                onAsyncTaskResult(new FinderCategoryDataAvailableEvent(categoryPageDto , screenIdentifier));
            }
            savedFiltersChanged = false;
        }else {
            sendImpressions();
            // The label stays null until a result has been shown, so no landing event goes out
            // before then.
            if (categoryLabel != null) {
                trackScreen(AppUtils.getGaEventCategory(FinderCategoryActivity.this));
                GoogleAnalyticsTracker.sendEvent("catlanding" , categoryLabel ,
                        null , 0l);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_finder_category_screen;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_finder_home;
    }

    @Override
    public void onResumeDelayed() {
        super.onResumeDelayed();
        // Reloads each of the three ad units, using the same unit paths as loadAdViews.
        AdUtils.reloadAd(getApplicationContext(), firstSectionAd, "/NETWORK_CODE/app-cat-1st-sec");
        AdUtils.reloadAd(getApplicationContext(), sixthSectionAd, "/NETWORK_CODE/app-cat-sixth-sec");
        AdUtils.reloadAd(getApplicationContext(), bottomAd, "/NETWORK_CODE/app-cat-bottom");
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    protected boolean shouldSendImpressions() {
        return false;
    }
}
