/*
 * Shows a tabbed content page for the current endPoint. onCreate registers on the app bus and
 * starts a BlogTabTask on the shared pool, passing endPoint, tabParam and the activity.
 * onAsyncTaskResult takes the ContentTabAvailableEvent for this endPoint, titles the bar, fills
 * the ViewPager with a BlogTabsAdapter and opens the tab whose category label equals tabParam.
 * onNewIntent runs the fetch again, and onDestroy unregisters from the bus.
 */
package com.calberen.activity.content;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import app.blog.BlogTabsAdapter;
import blog.BlogTabTask;
import app.event.bus.Produce;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentTabAvailableEvent;
import com.calberen.response.page.content.BlogPageDTO;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.HashMap;
import java.util.Map;

public class ContentActivity extends NmobTabFragmentActivity {

    @InjectView(R.id.vp_news)
    ViewPager viewPager;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_content;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    @Produce
    public void onAsyncTaskResult(ContentTabAvailableEvent event) {
        if (event != null) {
            // Events for any other endpoint are dropped silently, so only results for this page's
            // endPoint replace its tabs.
            if (endPoint.equals(event.endPoint)) {
                BlogPageDTO blogPageDTO = event.blogPageDTO;
                if (blogPageDTO != null) {
                    setActionBarTitle(blogPageDTO.name);
                    if (blogPageDTO.getBasePageTabs() != null) {
                        BlogTabsAdapter pageTabsAdapter = new BlogTabsAdapter(getSupportFragmentManager());
                        pageTabsAdapter.loadTabs(blogPageDTO);
                        viewPager.setAdapter(pageTabsAdapter);
                        // Maps each tab's category label to its position so the requested tab can be selected
                        Map<String, Integer> tabIndexMap = new HashMap<String, Integer>();
                        int i = 0;
                        for (BasePageTab basePageTab : blogPageDTO.getBasePageTabs()) {
                            // A duplicate label overwrites the earlier entry, so the last tab with
                            // that label wins.
                            tabIndexMap.put(basePageTab.categoryLabel, i);
                            i++;
                        }
                        // When no tab's label equals tabParam, the lookup gives null and the pager
                        // stays on its current page.
                        Integer index = tabIndexMap.get(tabParam);
                        if (index != null) {
                            viewPager.setCurrentItem(index);
                        }
                        // Two tabs or fewer share the width in fixed mode, and three or more
                        // scroll. For example, a page with 3 tabs gets MODE_SCROLLABLE.
                        getTabLayout().setTabMode(pageTabsAdapter.getCount() <= 2 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
                        pageTabsAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Only a null event shows the error message. An event with another endpoint or without
            // page data changes nothing.
            ActivityUtils.showErrorMessage(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        fetchContentTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fetches again with the endPoint and tabParam fields as they now stand, and the old
        // adapter stays in place until a matching result replaces it.
        fetchContentTabs();
    }

    private void fetchContentTabs() {
        // executeOnExecutor runs the task on the app's shared pool instead of AsyncTask's default
        // serial executor.
        BlogTabTask blogTabTask = new BlogTabTask(endPoint, tabParam, this);
        blogTabTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }
}
