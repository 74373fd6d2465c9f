/*
 * Shows comparison categories as tabs in a ViewPager. On creation and on each new intent it reads
 * an optional tabParam and starts CompareTabsTask on the shared thread pool. The tab list comes
 * back as a CompareTabsResponseAvailableEvent on the app bus, which the activity listens for
 * between onCreate and onDestroy. The handler builds a fresh pager adapter and selects the tab
 * whose category id matches tabParam.
 */
package com.calberen.activity.compare;

import compare.CompareTabsTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareTabsResponseAvailableEvent;
import com.calberen.response.compare.CompareTabsItemResponse;
import com.calberen.utils.NMobThreadPool;

import app.event.bus.Subscribe;

import compare3.CompareTabsPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompareHomeActivity extends NmobTabFragmentActivity {

    @InjectView(R.id.list_page)
    ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.compare_home;
    }

    @Override
    protected boolean shouldHandleDeepLink() {

        return false;
    }
    /**
     * Expects the intent to carry extras. When tabParam is absent the previous value is kept, so a
     * new intent without it still selects the earlier tab.
     */
    private void handleTabsIntent(Intent intent){
            Bundle bundle = intent.getExtras();
        if(bundle.getString("tabParam") != null){
            tabParam = bundle.getString("tabParam");
        }
        new CompareTabsTask(this).executeOnExecutor(
                NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    public String getCurrentTabName(){
        String tab = null;
        // Returns null until the pager has child views, since no page title is read before pages
        // exist.
        if (viewPager.getChildCount()>0){
            tab = viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).toString();
        }
        return tab;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Removes items added by the base menu, so this screen shows none of notification, compare
        // or favourites.
        menu.removeItem(R.id.notification);
        menu.removeItem(R.id.action_bar_compare);

        menu.removeItem(R.id.favourites);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar.setDisplayHomeAsUpEnabled(true);

        // Registers before starting the task so the subscriber is in place by the time its result
        // event is posted.
        AppBus.getInstance().register(this);
        handleTabsIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTabsIntent(intent);
    }

    @Subscribe
    public void onAsyncTaskResult(CompareTabsResponseAvailableEvent compareTabsResponseAvailableEvent)
    {
        // Ignores the event when the pager is null or the tab list is null or empty, leaving the
        // current tabs unchanged.
        if (viewPager != null
                && compareTabsResponseAvailableEvent != null
                && compareTabsResponseAvailableEvent.compareTabsResponse.getComparisonResponseItems() != null
                && compareTabsResponseAvailableEvent.compareTabsResponse.getComparisonResponseItems().size() > 0)
        {
            List<CompareTabsItemResponse> tabs = compareTabsResponseAvailableEvent.compareTabsResponse.getComparisonResponseItems();

            CompareTabsPagerAdapter compareTabsPagerAdapter = new CompareTabsPagerAdapter(getSupportFragmentManager());
            compareTabsPagerAdapter.setTabs(tabs);
            viewPager.setAdapter(compareTabsPagerAdapter);
            compareTabsPagerAdapter.notifyDataSetChanged();
            int pos = 0;
            // Maps each tab's category id, as a string, to its index: ids 5, 9, 12 give positions
            // 0, 1, 2, so tabParam 9 selects the second tab. A null or unmatched tabParam falls
            // back to the first tab, and a repeated id keeps its last index.
            Map<String,Integer> map = new HashMap<>();
            for (CompareTabsItemResponse t : tabs){
                map.put(t.getCategoryId().toString(),pos);
                pos++;
            }


            Integer active = map.get(tabParam);

            if (active!=null){
                viewPager.setCurrentItem(active);
            }else{
                viewPager.setCurrentItem(0);
            }

        }
    }
}
