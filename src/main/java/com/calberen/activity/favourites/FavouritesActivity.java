/*
 * Builds a two-tab favourites screen on a ViewPager whose fragments come from the inner
 * FragmentStatePagerAdapter. setupViewPager runs from onCreate and again from onNewIntent. Each
 * run installs a fresh adapter, writes each tab's title from current counts through
 * onItemCountChanged, and selects the tab named by tabParam. Titles live in tabTitles, which both
 * the adapter's getPageTitle and onItemCountChanged use. The activity stays registered on the app
 * bus from onCreate to onDestroy to hear favourite-change events.
 */
package com.calberen.activity.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import app.event.bus.Subscribe;

import util.callback.ItemMoveListener;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.fragment.favourites.FavouriteProductsFragment;
import com.calberen.fragment.favourites.SavedSearchesFragment;

import services.ServiceLocator;

import savedfilters.SavedFilterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts two tabs whose titles show item counts; as an ItemMoveListener, onItemCountChanged
 * rewrites that tab's title.
 */
public class FavouritesActivity extends NmobTabFragmentActivity implements ItemMoveListener {

    @InjectView(R.id.list_page)
    ViewPager viewPager;

    /**
     * Indexed by tab position, and entries must be filled in order 0 then 1, because List.add at a
     * position beyond the current size throws.
     */
    List<String> tabTitles = new ArrayList<String>(0);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favourites;
    }

    @Override
    protected ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected int getTitleResId() {
        return R.string.favourites;
    }

    private void setupViewPager() {


        FavouritesPagerAdapter pagerAdapter = new FavouritesPagerAdapter(getSupportFragmentManager());

        if(viewPager != null) {

            viewPager.setAdapter(pagerAdapter);
        }

        Map<String,Integer> pageModeMap = new HashMap<String, Integer>();

        // Position 0 must be set before position 1, so tabTitles already has an entry at 0 when
        // index 1 is inserted.
        onItemCountChanged(0, getFavouriteHelper().getFavouriteCount());
        pageModeMap.put("DEVICES", 0);

        SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);
        onItemCountChanged(1, savedFilterManager.getSavedFilters2().size());
        pageModeMap.put("SAVED SEARCHES", 1);

        // A null or unknown tabParam finds no entry and falls back to the first tab.
        Integer pageId = pageModeMap.get(tabParam);
        if (pageId != null) {
            viewPager.setCurrentItem(pageId);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public class FavouritesPagerAdapter extends FragmentStatePagerAdapter {

        public FavouritesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int id) {
            // Only positions 0 and 1 are ever requested, because getCount returns 2.
            if (id == 0) {
                return new FavouriteProductsFragment();
            } else if (id == 1) {
                return new SavedSearchesFragment();
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Falls back to an empty title until onItemCountChanged has stored one for this
            // position.
            return tabTitles.size() > position ? tabTitles.get(position) :"";
        }
    }


    @Subscribe
    public void onFavouritesEdited(FavouriteDataChangedEvent event) {
        // Events that arrive while the activity is closing are ignored.
        if(!isFinishing()) {

            onFavouriteDataChanged(event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setupViewPager();
    }

    @Override
    public void onItemCountChanged(int position, int itemCount) {

        StringBuilder title = new StringBuilder();
        if(position == 0) {

            title.append("DEVICES");
        } else if (position == 1) {

            title.append("SAVED SEARCHES");
        }

        // For example, position 1 with itemCount 3 yields "SAVED SEARCHES(3)", while a position
        // other than 0 or 1 gets just the count.
        title = title.append("("+itemCount+")");
        
        // Removing the old entry before inserting keeps one title per position, so a repeat call
        // for position 0 leaves the list at size 2.
        if (tabTitles.size() > position) {
            tabTitles.remove(position);
        }
        
        tabTitles.add(position, title.toString());

        // The tab layout may not have built this tab yet, in which case only the stored title
        // changes.
        if (getTabLayout().getTabCount() > position) {
            getTabLayout().getTabAt(position).setText(tabTitles.get(position));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppBus.getInstance().register(this);
        // fixed tab mode
        getTabLayout().setTabMode(1);
        getTabLayout().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        setupViewPager();
    }


    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
