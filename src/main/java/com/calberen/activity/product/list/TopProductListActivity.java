/*
 * Shows product list pages as tabs in a ViewPager. onCreate registers on AppBus and starts a
 * ProductListPageTask for endPoint on the shared thread pool. The subscriber is therefore already
 * on the bus when the task can post. onAsyncTaskResult builds a pager adapter from the returned
 * pages and selects the tab whose page id equals tabParam. onDestroy unregisters.
 */
package com.calberen.activity.product.list;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageAvailableEvent;
import com.calberen.response.page.list.ProductListPageDTO;
import com.calberen.utils.NMobThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.pager.ProductListPagerAdapter;

import productlist.ProductListPageTask;

import app.event.bus.Subscribe;

public class TopProductListActivity extends NmobTabFragmentActivity{

    @InjectView(R.id.list_page)
    ViewPager viewPager;


    @Subscribe
    public void onAsyncTaskResult(ProductListPageAvailableEvent event){
        // Only non-empty page lists for this screen's endPoint are used; events carrying any other
        // endPoint are dropped.
        if (event!=null && event.productListPageDTOs!=null && event.productListPageDTOs.size()>0 && event.endPoint.equals(endPoint)) {
             List<ProductListPageDTO> productListPageDTOs = event.productListPageDTOs;
             if (productListPageDTOs!=null && productListPageDTOs.size()>0) {
                 ProductListPagerAdapter productListPagerAdapter = new ProductListPagerAdapter(getSupportFragmentManager());

                 productListPagerAdapter.setPages(productListPageDTOs);

                 if (viewPager!=null){
                     viewPager.setAdapter(productListPagerAdapter);
                 }
                 productListPagerAdapter.notifyDataSetChanged();

                 // Maps each page id, as a string, to its position. Pages with ids 7 and 9 give
                 // {"7":0, "9":1}, so a tabParam of "9" selects tab 1. An unknown or null tabParam
                 // falls back to tab 0, and a duplicate id keeps its later position.
                 Map<String, Integer> tabMap = new HashMap<String, Integer>();

                 int index = 0;
                 for (ProductListPageDTO page : productListPageDTOs) {
                     tabMap.put(page.pageId +"", index);
                     index++;
                 }
                 Integer selectedIndex = tabMap.get(tabParam);
                 if(selectedIndex != null)
                     viewPager.setCurrentItem(selectedIndex);
                 else
                     viewPager.setCurrentItem(0);
             }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBus.getInstance().register(this);
        new ProductListPageTask(this,endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_layout;
    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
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
     * Returns null while the pager has no child views, for example before an adapter is set;
     * otherwise returns the adapter's title for the current tab.
     */
    public String getCurrentPageTitle() {
        if (viewPager.getChildCount()>0) {
            return viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).toString();
        }
        return null;
    }

}
