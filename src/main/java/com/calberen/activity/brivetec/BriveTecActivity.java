/*
 * Brand landing screen that fetches a page of headers in the background and lays them out as
 * fragments in one vertical container. onCreate and onNewIntent both run loadLandingPage, which
 * sets the title, empties the container and starts a load task tagged with the activity's request
 * code. The result comes back as a bus event handled by onBriveTecDataAvailable, which fetches the
 * two banner ads and adds a top banner, one fragment per header and a bottom banner. Both banners
 * are reloaded each time onResumeDelayed runs.
 */
package com.calberen.activity.brivetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import app.analytics.GoogleAnalyticsTracker;

import app.banner.BannerFragment2;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.brivetec.LandingPageAvailableEvent;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

import app.event.bus.Subscribe;

import app.brivetec.LandingPageLoadTask;

public class BriveTecActivity extends NMobFragmentActivity {

    HeadersDto headersDto = null;
    /**
     * Passed to each load task and compared with the event's code, so landing events that carry
     * any other code are ignored by this screen.
     */
    int landingRequestCode = 33;
    @InjectView(R.id.brand_landing_container)
    LinearLayout briveTecContainer;
    /**
     * The current value is passed into AdUtils.getAdById on every handled landing event and
     * replaced by what it returns; it stays null until the first such event.
     */
    private View topBannerAd = null;
    private View bottomBannerAd = null;

    private void loadBannerAds() {
        topBannerAd = AdUtils.getAdById(getApplicationContext(), "/YOUR_NETWORK_CODE/app_Brand_landing_Top_Banner", topBannerAd);
        bottomBannerAd = AdUtils.getAdById(getApplicationContext(), "/YOUR_NETWORK_CODE/app_Brand_landing_Bottom_Banner", bottomBannerAd);
    }

    @Override
    public void onResumeDelayed() {
        super.onResumeDelayed();
        AdUtils.reloadAd(
                getApplicationContext(), topBannerAd, "/YOUR_NETWORK_CODE/app_Brand_landing_Top_Banner");
        AdUtils.reloadAd(getApplicationContext(), bottomBannerAd, "/YOUR_NETWORK_CODE/app_Brand_landing_Bottom_Banner");
    }

    @Subscribe
    public void onBriveTecDataAvailable(LandingPageAvailableEvent event) {
        // All four checks must pass: a null event, response or headers object, or a request code
        // other than landingRequestCode leaves the screen untouched.
        if (event != null && event.getLandingPageResponse() != null && event.getLandingPageResponse().getHeadersDto() != null && event.getRequestCode() == landingRequestCode) {
            clearImpressions();
            loadBannerAds();
            if (briveTecContainer != null) {
                headersDto = event.getLandingPageResponse().getHeadersDto();
                ArrayList<BaseHeader> headerList = AppUtils.getHeadersList(event.getLandingPageResponse().getHeadersDto());
                if (AppCollectionUtils.isNotEmpty(headerList)) {
                    if (topBannerAd != null) {
                        // Each add is its own transaction, committed allowing state loss so it
                        // does not throw after state has been saved; fragments land in the
                        // container in call order: top banner, headers, bottom banner.
                        getSupportFragmentManager().beginTransaction().add(R.id.brand_landing_container, BannerFragment2.create(topBannerAd)).commitAllowingStateLoss();
                    }
                    for (BaseHeader header : headerList) {
                        Fragment fragment = AppUtils.getHeaderFragment(header, this);
                        if (fragment != null) {
                            getSupportFragmentManager().beginTransaction().add(R.id.brand_landing_container, fragment).commitAllowingStateLoss();
                        }
                    }
                    if (bottomBannerAd != null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.brand_landing_container, BannerFragment2.create(bottomBannerAd)).commitAllowingStateLoss();
                    }
                }
                // Impressions and screen tracking run even when the header list is empty, as long
                // as the container is bound.
                addHeaderImpressions(headerList);
                trackScreen("Brand Home Page");
                GoogleAnalyticsTracker.sendEvent("Brand Home Page", null, null, 0L);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLandingPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadLandingPage();
    }

    private void loadLandingPage() {
        if (this.tabParam != null && !this.tabParam.trim().isEmpty()) {
            setActionBarTitle(tabParam);
        }
        if (endPoint != null && !endPoint.trim().isEmpty()) {
            // Clearing before the new load keeps a page opened through onNewIntent from stacking
            // on the previous page's views.
            briveTecContainer.removeAllViews();
            new LandingPageLoadTask(this, endPoint, landingRequestCode).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_landing;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
}
