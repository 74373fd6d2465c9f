/*
 * Builds the deals landing page from a fixed endpoint. loadLandingPage clears the container and
 * starts LandingPageLoadTask with that endpoint and this screen's request code. It runs both on
 * create and on each new intent. onLandingDataAvailable turns the returned headers into fragments
 * in the container, records header impressions and sends the screen and analytics events.
 */
package com.calberen.activity.deal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import app.analytics.GoogleAnalyticsTracker;
import app.brivetec.LandingPageLoadTask;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.brivetec.LandingPageAvailableEvent;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

import app.event.bus.Subscribe;

/**
 * Activity to show the deals landing page.
 */
public class DealLandingActivity extends NMobFragmentActivity {

    @InjectView(R.id.brand_landing_container)
    LinearLayout briveTecContainer;
    /**
     * Passed to the load task and compared with the code carried by each
     * LandingPageAvailableEvent. Events with any other code are ignored.
     */
    private int requestCode = 40;
    HeadersDto headersDto = null;

    private void loadLandingPage() {
        // Clearing first keeps views from an earlier load from piling up before the new header
        // fragments are added.
        briveTecContainer.removeAllViews();
        LandingPageLoadTask brandLoadTask = new LandingPageLoadTask(this, getEndpoint(), requestCode);
        brandLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLandingPage();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onLandingDataAvailable(LandingPageAvailableEvent landingPageAvailableEvent) {

        // Check for null responses and a matching request code
        if (landingPageAvailableEvent == null || landingPageAvailableEvent.getLandingPageResponse() == null || landingPageAvailableEvent.getLandingPageResponse().getHeadersDto() == null || landingPageAvailableEvent.getRequestCode() != this.requestCode) {
            return;
        }
        // Impressions are reset before new headers are added, so each load counts only its own
        // headers.
        this.clearImpressions();

        if (this.briveTecContainer != null) {
            this.headersDto = landingPageAvailableEvent.getLandingPageResponse().getHeadersDto();
            ArrayList<BaseHeader> brandsHeaders = AppUtils.getHeadersList(landingPageAvailableEvent.getLandingPageResponse().getHeadersDto());
            if(brandsHeaders!=null && brandsHeaders.size()>0){
                for(BaseHeader baseHeader: brandsHeaders){
                    // Headers without a matching fragment get null and are skipped. Each fragment
                    // is added in its own transaction, in header order.
                    Fragment headerFragment = AppUtils.getHeaderFragment(baseHeader,DealLandingActivity.this);

                    if(headerFragment!=null) {
                        getSupportFragmentManager().beginTransaction().add(R.id.brand_landing_container,headerFragment).commitAllowingStateLoss();
                    }

                }
            }
            // Reached even when the header list is null or empty, as long as the container exists.
            this.addHeaderImpressions(brandsHeaders);
            trackScreen("Deal Landing");
            GoogleAnalyticsTracker.sendEvent("Deal Landing", null, null, 0L);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadLandingPage();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_landing;
    }

    /**
     * A fixed path, so every load and reload requests the same page.
     */
    public String getEndpoint() {
        return "/deals/landing";
    }

    @Override
    protected int getTitleResId() {
        return R.string.deal_landing;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

}
