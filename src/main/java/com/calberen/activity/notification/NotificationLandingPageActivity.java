/*
 * Builds a landing page for a notification from server-sent sections and stacks them as fragments.
 * onCreate registers on AppBus, clears old fragments and starts a LandingPageTask for the
 * inherited endPoint, then records a screen view and an analytics event. When a
 * NotificationLandingPageDataAvailableEvent arrives, onAsyncTaskResult turns the banner, product,
 * content and deal sections of the NotificationPageDTO into fragments keyed by each section's
 * displayOrder and adds them to homeDynaContainer in ascending order. The bus registration is
 * released in onDestroy.
 */
package com.calberen.activity.notification;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.analytics.GoogleAnalyticsTracker;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationLandingPageDataAvailableEvent;
import com.calberen.fragment.deal.DealSliderFragment;
import com.calberen.fragment.home.BannerFragment;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.utils.NMobThreadPool;
import app.slider.ContentHeaderFragment;
import app.event.bus.Produce;
import header.ProductHeaderFragment;
import landing.LandingPageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationLandingPageActivity extends NMobFragmentActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_landing_page;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * removeFragments runs first so a reload does not stack new sections over those from an
     * earlier result.
     */
    private void loadLandingPage() {
        removeFragments();
        LandingPageTask homePageTask = new LandingPageTask(this, endPoint);
        // Runs on the shared pool with no parameters; nothing is shown until a
        // NotificationLandingPageDataAvailableEvent reaches onAsyncTaskResult.
        homePageTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Produce
    public void onAsyncTaskResult(NotificationLandingPageDataAvailableEvent notificationLandingPageDataAvailableEvent) {
        NotificationPageDTO notificationPageDTO = notificationLandingPageDataAvailableEvent.notificationPageDTO;
        // Keys are displayOrder values; a section sharing a displayOrder with an earlier one
        // replaces it, e.g. content and deals both at 2 leave only the deal fragments.
        Map<Integer, List<Fragment>> fragmentMap = new HashMap<>();
        // A null DTO leaves the container unchanged.
        if (notificationPageDTO != null) {

            if (notificationPageDTO.getBannerSuperHead() != null
                    && notificationPageDTO.getBannerSuperHead().getBannerHeaders() != null
                    && notificationPageDTO.getBannerSuperHead().getBannerHeaders().size() > 0) {
                // Only the first banner header is used even when more are present, and it is cast
                // to BannerHeader.
                BannerFragment bannerFragment = BannerFragment.newInstance((BannerHeader) notificationPageDTO.getBannerSuperHead()
                        .getBannerHeaders().get(0));
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(bannerFragment);
                fragmentMap.put(notificationPageDTO.getBannerSuperHead().displayOrder, fragments);
            }

            if (notificationPageDTO.getProductSuperHead() != null
                    && notificationPageDTO.getProductSuperHead().getProductHeaders() != null) {
                List<Fragment> fragments = new ArrayList<>();
                for (ProductHeader productHeader : notificationPageDTO.getProductSuperHead().getProductHeaders()) {
                    // Null headers are skipped; an empty or all-null header list still stores an
                    // empty fragment list under this displayOrder.
                    if (productHeader != null) {
                        ProductHeaderFragment productHeaderFragment = ProductHeaderFragment.newInstance(productHeader.getHeaderTitle(),
                                productHeader.getDisplayType(),
                                productHeader.getHeaderItems());
                        // Product sections hide ratings and specs, show a footer and use the
                        // header's displayLimit as the column count.
                        productHeaderFragment.setShowRatings(false);
                        productHeaderFragment.setShowSpecs(false);
                        productHeaderFragment.enableFooter();
                        productHeaderFragment.setColumns(productHeader.getDisplayLimit());
                        fragments.add(productHeaderFragment);
                    }
                }
                fragmentMap.put(notificationPageDTO.getProductSuperHead().displayOrder, fragments);
            }


            if (notificationPageDTO.getContentSuperHead() != null
                    && notificationPageDTO.getContentSuperHead().getContentHeaders() != null) {
                List<Fragment> fragments = new ArrayList<>();
                for (ContentHeader contentHeader : notificationPageDTO.getContentSuperHead().getContentHeaders()) {
                    if (contentHeader != null) {
                        ContentHeaderFragment contentFragment = ContentHeaderFragment.newInstance(contentHeader);
                        // Each content fragment is marked viewed as soon as it is created, before
                        // it is added to the screen.
                        contentFragment.markViewed();
                        fragments.add(contentFragment);
                    }
                }
                fragmentMap.put(notificationPageDTO.getContentSuperHead().displayOrder, fragments);
            }

            if (notificationPageDTO.getDealSuperHead() != null
                    && notificationPageDTO.getDealSuperHead().getDealsHeaders() != null) {
                List<Fragment> fragments = new ArrayList<>();
                for (DealsHeader header : notificationPageDTO.getDealSuperHead().getDealsHeaders()) {
                    if (header != null) {
                        // Deal sliders get the header plus its categoryId and have animation
                        // enabled.
                        DealSliderFragment dealSliderFragment = DealSliderFragment.newInstance(header,header.categoryId);
                        dealSliderFragment.enableAnimation();
                        fragments.add(dealSliderFragment);
                    }
                }
                fragmentMap.put(notificationPageDTO.getDealSuperHead().displayOrder, fragments);
            }

            // Add the fragments to the container ordered by their display order
            int size = 20;
            for (int i = 0; i < size; i++) {
                if (fragmentMap.containsKey(i)) {
                    for (Fragment fragment : fragmentMap.get(i)) {
                        if (fragment == null) {
                            continue;
                        }
                        // Each fragment gets its own transaction, committed with
                        // commitAllowingStateLoss so a result arriving after the activity saved
                        // its state does not throw; fragments follow display order, then list
                        // order within a section.
                        getSupportFragmentManager().beginTransaction().add(R.id.homeDynaContainer, fragment).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseDrawerToggle(true);
        super.onCreate(savedInstanceState);
        // Registering before the load starts lets a result event posted when loading finishes find
        // this activity on the bus.
        AppBus.getInstance().register(this);
        loadLandingPage();
        // endPoint is appended to the screen name and passed to the analytics event, whose value
        // is 0.
        trackScreen("Notification landing page activity:" + endPoint);
        GoogleAnalyticsTracker.sendEvent("Notification landing page activity", endPoint, null, 0L);
    }

    @Override
    protected void onDestroy() {
        // Releases the bus registration made in onCreate.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
