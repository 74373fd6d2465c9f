/*
 * Collection detail screen that loads one collection for the current endpoint and redraws it when
 * the user picks a filter. loadCollectionDetail starts a background load with a null filter on
 * create and on a new intent, and with the chosen group name when the filter listener fires. The
 * result arrives as a bus event, and the handler draws the detail view into one container and
 * header fragments into the other. A favourites change releases the detail view's grid, and back
 * navigation reports to analytics.
 */
package com.calberen.activity.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionDetailPageAvailableEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.page.collections.detail.CollectionDetailPageDto;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.collections.CollectionDetailView;

import java.util.ArrayList;

import app.event.bus.Subscribe;

import app.collections2.CollectionDetailLoadTask;

public class CollectionDetailActivity extends NMobFragmentActivity {

    private String collectionTitle = null;
    private CollectionDetailView detailView = null;
    @InjectView(R.id.collection_detail_container)
    LinearLayout collectionDetailContainer;
    @InjectView(R.id.headers_container)
    LinearLayout headersContainer;

    /**
     * Does nothing when endPoint is null or blank; filterVal goes to the task unchanged.
     */
    public void loadCollectionDetail(String filterVal) {
        if (endPoint != null && !endPoint.trim().isEmpty()) {
            new CollectionDetailLoadTask(this, endPoint, filterVal).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Subscribe
    public void onCollectionDetailAvailable(CollectionDetailPageAvailableEvent event) {
        if (event != null && event.getCollectionDetailPageDto() != null) {
            // Impressions are cleared before the container and endpoint checks, so they are
            // dropped even when the event is then ignored.
            clearImpressions();
            if (headersContainer == null) {
                return;
            }
            // Skips events for another endpoint, for example a load that finishes after
            // onNewIntent moved the activity to a different endpoint.
            if (endPoint != null && endPoint.equals(event.getEndpoint())) {
                CollectionDetailPageDto dto = event.getCollectionDetailPageDto();
                if (dto.getCollectionDetailDto() != null) {
                    getSupportActionBar().setTitle(StringUtils.formatSpecialChars(dto.getCollectionDetailDto().getDisplayName()));
                    trackScreen("Collections Detail:" + dto.getCollectionDetailDto().getDisplayName());
                    GoogleAnalyticsTracker.sendEvent("Collections Detail", dto.getCollectionDetailDto().getDisplayName(), null, 0L);
                    // Read through getCollectionTitle; keeps its earlier value when the dto has no
                    // detail part.
                    collectionTitle = dto.getCollectionDetailDto().getDisplayName();
                    collectionDetailContainer.removeAllViews();
                    detailView = new CollectionDetailView(this, collectionDetailContainer, dto.getCollectionDetailDto());
                    // Choosing a filter reruns the load for the same endpoint; its event comes
                    // back through this handler and rebuilds the detail view.
                    detailView.setFilterListener(new CollectionDetailView.OnFilterSelectedListener() {
                        @Override
                        public void onFilterSelected(String groupDisplayName) {
                            loadCollectionDetail(groupDisplayName);
                        }
                    });
                    if (detailView.getView() != null) {
                        collectionDetailContainer.addView(detailView.getView());
                    }
                }

                if (headersContainer != null) {
                    headersContainer.removeAllViews();
                    ArrayList<BaseHeader> headerList = AppUtils.getHeadersList(dto.getHeadersDto());
                    if (headerList != null && headerList.size() > 0) {
                        for (BaseHeader header : headerList) {
                            Fragment fragment = AppUtils.getHeaderFragment(header, this);
                            if (fragment != null) {
                                // One transaction per header, added to headers_container in list
                                // order and committed allowing state loss.
                                getSupportFragmentManager().beginTransaction().add(R.id.headers_container, fragment).commitAllowingStateLoss();
                            }
                        }
                    }
                    // Called even when the header list is null or empty.
                    addHeaderImpressions(headerList);
                }
            }
        }
        // Logged for every event, including ones that were ignored.
        StringUtils.printCurrentTime("Collection detail rendered");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StringUtils.printCurrentTime("Collection detail start");
        super.onCreate(savedInstanceState);
        NmobApplication.preloadClass(CollectionDetailPageDto.class);
        loadCollectionDetail(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onFavouritesDataChanged(FavouriteDataChangedEvent event) {
        // Acts only after a detail view has been built; before the first matching event detailView
        // is null.
        if (event != null && this.detailView != null) {
            detailView.releaseGrid();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super, so nothing is added to the options menu here.
        return true;
    }


    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Goes back first, then sends a back event with this activity's category to both analytics
     * trackers; navigateUp also routes here.
     */
    public void onNavBtnClick() {
        onBackPressed();
        GoogleAnalyticsTracker.sendEvent(AppUtils.getGaEventCategory(this), "back", null, 1L);
        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(this), "back", null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadCollectionDetail(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_detail;
    }

    public String getCollectionTitle() {
        return this.collectionTitle;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void navigateUp() {
        onNavBtnClick();
    }
}
