/*
 * Shows the news and reviews landing page as a vertical stack of header fragments. onCreate and
 * onNewIntent each start a background ContentLandingTask on the shared thread pool.
 * onContentLandingPageAvailable receives landing-page events from the bus and handles only
 * complete ones that have no endpoint. It rebuilds the container from the event's headers, records
 * header impressions and tracks the screen. onDestroy unregisters the activity from AppBus.
 */
package com.calberen.activity.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import app.analytics.GoogleAnalyticsTracker;
import app.event.bus.Subscribe;
import blog.ContentLandingTask;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentLandingPageAvailaleEvent;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

public class ContentLandingActivity extends NMobFragmentActivity {
    @InjectView(R.id.content_landing_coatiner)
    LinearLayout contentLandingContainer;

    @Subscribe
    public void onContentLandingPageAvailable(ContentLandingPageAvailaleEvent event) {
        // Events that carry an endpoint, or lack the page DTO or its headers, are ignored.
        if (event != null && event.getContentLandingPageDTO() != null && event.getContentLandingPageDTO().getHeadersDto() != null && event.getEndPoint() == null) {
            // Old impressions and views are cleared first, so a second event after onNewIntent
            // replaces the page instead of appending to it.
            clearImpressions();
            contentLandingContainer.removeAllViews();
            ArrayList<BaseHeader> headerList = AppUtils.getHeadersList(event.getContentLandingPageDTO().getHeadersDto());
            for (BaseHeader currentHeader : headerList) {
                Fragment headerFragment = AppUtils.getHeaderFragment(currentHeader, this);
                // Headers for which AppUtils returns no fragment are skipped.
                // commitAllowingStateLoss lets the add go through even if the activity state has
                // already been saved.
                if (headerFragment != null)
                    getSupportFragmentManager().beginTransaction().add(R.id.content_landing_coatiner, headerFragment).commitAllowingStateLoss();
            }
            addHeaderImpressions(headerList);
            trackScreen("Latest News & Reviews");
            GoogleAnalyticsTracker.sendEvent("Latest News & Reviews", null, null, 0L);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchLandingPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so no more bus events reach this destroyed activity.
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the page when the activity is brought back with a new Intent.
        fetchLandingPage();
    }

    private void fetchLandingPage() {
        new ContentLandingTask(ContentLandingActivity.this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.content_landing_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.content_landing_activity_title;
    }
}
