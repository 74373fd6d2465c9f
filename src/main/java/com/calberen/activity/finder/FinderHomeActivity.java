/*
 * Shows the finder home as action bar tabs over a ViewPager. loadFinderData starts FinderHomeTask;
 * it runs on create, on new intents and on a pending refresh in onResume. The result arrives on
 * the app bus at onAsyncTaskResult. That method rebuilds the tabs and the pager adapter, then
 * selects the tab for the requested category id. A RefreshBannerEvent only sets refreshPending.
 */
package com.calberen.activity.finder;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import app.task.FinderHomeTask;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderHomeDataAvailableEvent;
import com.calberen.event.misc.RefreshBannerEvent;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.response.page.finder.tab.FinderTab;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import finder.FinderTabPagerAdapter;

import app.event.bus.Subscribe;

public class FinderHomeActivity extends NmobTabFragmentActivity {
    @InjectView(R.id.finderPager)
    ViewPager viewPager;
    public boolean refreshPending = false;
    private int categoryId;

    private void loadFinderData() {
        // When tabParam is absent, categoryId keeps its previous value, initially 0; the task
        // starts either way.
        if (tabParam != null) {
            categoryId = Integer.parseInt(tabParam);
        }
        new FinderHomeTask(this).
                executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onAsyncTaskResult(FinderHomeDataAvailableEvent finderHomeDataAvailableEvent) {
        FinderPageDTO finderPageDTO = null;
        if (finderHomeDataAvailableEvent != null)
            finderPageDTO = finderHomeDataAvailableEvent.finderPageDTO;
        if (finderPageDTO != null) {
            if (finderPageDTO.getFinderTabs() != null) {
                // Tabs and adapter are rebuilt from scratch on every result, so a refresh does not
                // append to old tabs.
                actionBar.removeAllTabs();
                FinderTabPagerAdapter adapter = new FinderTabPagerAdapter(getSupportFragmentManager());
                adapter.loadTabs(finderPageDTO);
                viewPager = (ViewPager) findViewById(R.id.finderPager);
                viewPager.setAdapter(adapter);
                // Maps each finder category id to its tab position
                SparseIntArray tabIndexMap = new SparseIntArray();
                int i =0;
                for (FinderTab finderTab : finderPageDTO.getFinderTabs()) {
                    actionBar.addTab(actionBar.newTab().setText(finderTab.categoryLabel).setTabListener(this));
                    tabIndexMap.put(finderTab.finderCategoryId, i);
                    i++;
                }
                // SparseIntArray.get returns 0 for an id with no tab, so an unknown category
                // selects position 0. For example, tabs with ids 12, 7 and 30 map to positions 0,
                // 1 and 2, and categoryId 7 selects position 1.
                Integer index = tabIndexMap.get(categoryId);
                if (index != null) {
                    viewPager.setCurrentItem(index.intValue());
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null DTO shows the error message; a DTO without tabs leaves the screen unchanged.
            ActivityUtils.showErrorMessage(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        loadFinderData();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFinderData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshPending) {
            loadFinderData();
            refreshPending = false;
        }
    }

    @Subscribe
    public void OnRefreshDataCalled(RefreshBannerEvent refreshBannerEvent) {
        // Only sets the flag; onResume refetches and then clears it.
        refreshPending = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_finder_home_screen;
    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_finder_home;
    }

    @Override
    protected boolean isAdsEnabled() {
        return false;
    }
}
