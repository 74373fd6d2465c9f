/*
 * Shows deals as pager tabs for the activity's endpoint. onCreate registers the activity on the
 * shared AppBus and starts DealsLoadTask, and onNewIntent starts the task again. The result comes
 * back as a DealTabAvailableEvent. onAsyncTaskResult then builds a fresh DealTabsPagerAdapter and
 * opens the tab whose category id matches tabParam. onDestroy unregisters the activity from the
 * bus.
 */
package com.calberen.activity.deal;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealTabAvailableEvent;
import com.calberen.response.deals.tabs.DealsPageDTO;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.HashMap;

import adapter.DealTabsPagerAdapter;
import tasks.DealsLoadTask;
import app.event.bus.Subscribe;

public class DealActivity extends NmobTabFragmentActivity {

    @InjectView(R.id.vp_deals)
    ViewPager viewPager;

    @Subscribe
    public void onAsyncTaskResult(DealTabAvailableEvent dealTabAvailableEvent) {
        if (dealTabAvailableEvent == null) {
            ActivityUtils.showErrorMessage(this);
            return;
        }
        if (!this.endPoint.equals(dealTabAvailableEvent.endPoint)) {
            return;
        }
        DealsPageDTO dealsPageDTO = dealTabAvailableEvent.dealPageDTO;
        if (dealsPageDTO == null || dealsPageDTO.getDealsPageTabs() == null) {
            return;
        }
        DealTabsPagerAdapter dealTabsPagerAdapter = new DealTabsPagerAdapter(getSupportFragmentManager());
        dealTabsPagerAdapter.setDealPageDto(dealsPageDTO);
        viewPager.setAdapter(dealTabsPagerAdapter);
        // Maps each tab's category id to its position
        HashMap<String, Integer> hashMap = new HashMap<>();
        // Positions follow the order of the tab list, and a repeated category id keeps the later
        // position. Example: ids 12 and 40 map "12" to 0 and "40" to 1. A tabParam of "40" opens
        // the second tab, while an unknown or null tabParam falls back to tab 0.
        int position = 0;
        for (BasePageTab dealTab : dealsPageDTO.getDealsPageTabs()) {
            hashMap.put(Long.valueOf(dealTab.categoryId).toString(), position++);
        }
        Integer integer = hashMap.get(this.tabParam);
        if (integer!=null) {
            viewPager.setCurrentItem(integer);

        } else {
            viewPager.setCurrentItem(0);

        }
        // The adapter is replaced on every result, so a reload through onNewIntent rebuilds all
        // tabs rather than updating the old adapter.
        dealTabsPagerAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        loadDeals();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppBus.getInstance().unregister(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadDeals();

    }

    private void loadDeals(){
        // Each call builds a new task on the app thread pool. Repeated intents can therefore have
        // several loads running at once, and each result passes through the endpoint check above.
        DealsLoadTask dealsLoadTask = new DealsLoadTask(this,this.endPoint);
        dealsLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.deals_activtiy_layout;
    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activty_deals;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

}
