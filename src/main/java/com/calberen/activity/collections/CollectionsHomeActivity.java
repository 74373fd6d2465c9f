/*
 * Collections home screen that shows one tab per collection category in a view pager.
 * loadCollections, run from onCreate and onNewIntent, reads the preselected category id from
 * tabParam and starts a background load. The result comes back as a bus event that builds the
 * pager adapter, moves to the selected category's page and picks the tab mode by page count. The
 * pager is handed to the tab base class through getViewPager.
 */
package com.calberen.activity.collections;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionsDataAvailableEvent;
import com.calberen.response.page.collections.home.CollectionsCategoryDto;
import com.calberen.utils.NMobThreadPool;

import app.event.bus.Subscribe;

import app.collections.CollectionsPagerAdapter;
import app.collections2.CollectionsHomeLoadTask;

public class CollectionsHomeActivity extends NmobTabFragmentActivity {

    /**
     * Category id to open first; starts at 0 and keeps its previous value when tabParam is empty.
     */
    private int selectedCategoryId;
    @InjectView(R.id.list_page)
    ViewPager viewPager;

    private void loadCollections() {
        if (tabParam != null && !tabParam.trim().isEmpty()) {
            // tabParam must be a decimal integer here, since any other text makes Integer.parseInt
            // throw NumberFormatException.
            this.selectedCategoryId = Integer.parseInt(tabParam);
        }
        new CollectionsHomeLoadTask(this).executeOnExecutor(
                NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onAsyncTaskResult(CollectionsDataAvailableEvent event) {
        // Events with no page or an empty category list leave the pager and tabs as they were.
        if (event != null && event.collectionsPageDto != null &&
                event.collectionsPageDto.getCollectionsCategoryList() != null &&
                event.collectionsPageDto.getCollectionsCategoryList().size() > 0) {

            CollectionsPagerAdapter adapter = new CollectionsPagerAdapter(getSupportFragmentManager());
            adapter.setCollectionsPage(event.collectionsPageDto);
            viewPager.setAdapter(adapter);

            // Maps each category id to its page position in list order: ids 7, 3 and 9 become
            // pages 0, 1 and 2, so a selectedCategoryId of 3 opens page 1.
            SparseIntArray indexMap = new SparseIntArray();
            int startIndex = 0;
            for (CollectionsCategoryDto categoryDto : event.collectionsPageDto.getCollectionsCategoryList()) {
                indexMap.put(categoryDto.getCategoryId(), startIndex++);
            }
            Integer indexToLoad = indexMap.get(selectedCategoryId);
            if (indexToLoad != null) {
                viewPager.setCurrentItem(indexToLoad);
            }
            adapter.notifyDataSetChanged();

            //Set tab requirements: fixed tabs (1) for up to three pages, scrollable (0) otherwise
            getTabLayout().setTabMode(adapter.getCount() <= 3 ? 1 : 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Call async task
        loadCollections();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // These three actions are removed after the parent has filled the menu, so this screen
        // never shows them.
        menu.removeItem(R.id.notification);
        menu.removeItem(R.id.action_bar_compare);
        menu.removeItem(R.id.favourites);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the app bus when it is destroyed, so no more collection
        // events reach it.
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadCollections();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_home;
    }


    @Override
    protected ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    protected int getTitleResId() {
        return R.string.collection_activity_title;
    }
}
