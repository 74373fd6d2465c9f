/*
 * The pager comes from getViewPager after super.onCreate has bound the views; onCreate then links
 * the tab strip, or action bar tab mode, to it. Data changes reach onDataRefreshed through a data
 * observer that the adapter-change listener moves from each old adapter to each new one. Both
 * kinds of tab selection set the pager's page, and a swipe selects the action bar tab; every step
 * compares positions first, so the two never set each other in a loop. Subclasses fill the hooks
 * that do nothing here (enter transition, data refresh, ads, drawer, smart trigger).
 */
package com.calberen.activity.base;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;
import butterknife.Optional;

import app.event.bus.Subscribe;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.utils.app.AppUtils;

import java.util.List;

/**
 * Base for screens whose content is a ViewPager of tabs. The tab strip (a TabLayout in the
 * layout) follows the pager: its tabs are the adapter's page titles and are rebuilt whenever a
 * subclass sets or refreshes the adapter. Screens without a tab strip may put their tabs on the
 * action bar instead, with this activity as their TabListener; the pager and the selected tab then
 * follow each other the same way. The tab named by the intent's tabParam is kept in selectedTab.
 */
public abstract class NmobTabFragmentActivity extends NMobFragmentActivity
        implements TabLayout.OnTabSelectedListener, ActionBar.TabListener {

    /**
     * Null when the layout has no view with this id.
     */
    @InjectView(R.id.sliding_tabs)
    @Optional
    protected TabLayout tabLayout;

    /**
     * The subclass's pager, taken from getViewPager once the views are injected. Null before
     * onCreate has run.
     */
    protected ViewPager contentPager;

    /**
     * The tabParam of the last intent handled, for screens that pick their starting tab by name
     * once their tabs are known.
     */
    protected String selectedTab;

    /**
     * The loading indicator drawn over the content; screens switch it on when they start a load.
     */
    protected final LoadingIndicator loadingView = new LoadingIndicator();

    /**
     * Fires when the current adapter calls notifyDataSetChanged.
     */
    private final DataSetObserver pagerDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataRefreshed();
        }
    };

    /**
     * Keeps the data observer on whichever adapter the pager currently holds.
     */
    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (oldAdapter != null) {
                // The replaced adapter is detached so its later changes no longer call
                // onDataRefreshed.
                oldAdapter.unregisterDataSetObserver(pagerDataObserver);
            }
            if (newAdapter != null) {
                newAdapter.registerDataSetObserver(pagerDataObserver);
            }
        }
    };

    /**
     * A swipe selects the matching action bar tab, when the tabs are on the action bar.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Acts only in tab navigation mode, for a position that has a tab and isn't selected
            // yet; the last check avoids selecting a tab that is already selected.
            if (actionBar != null && actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_TABS
                    && position < actionBar.getTabCount() && actionBar.getSelectedNavigationIndex() != position) {
                actionBar.setSelectedNavigationItem(position);
            }
        }
    };

    /**
     * Read in onCreate after the views are bound, and again on every tab selection.
     */
    protected abstract ViewPager getViewPager();

    protected TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Whether the screen shows its tab strip. When false, a tab strip in the layout is hidden.
     */
    public boolean hasTabs() {
        return getTabLayout() != null;
    }

    /**
     * The tab strip is linked to the pager here, before the subclass sets an adapter, so the tabs
     * appear as soon as it does. A screen with neither a tab strip nor a toolbar shows its tabs on
     * the window's action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabParam comes from the base screen, which reads it before this line.
        selectedTab = tabParam;
        contentPager = getViewPager();
        if (contentPager != null) {
            contentPager.addOnAdapterChangeListener(adapterChangeListener);
            contentPager.addOnPageChangeListener(pageChangeListener);
        }
        if (tabLayout != null) {
            if (hasTabs() && contentPager != null) {
                // Our listener is added next to the one setupWithViewPager installs; onTabSelected
                // compares pages, so a selection doesn't set the page twice.
                tabLayout.setupWithViewPager(contentPager);
                tabLayout.addOnTabSelectedListener(this);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        } else if (appToolbar == null && actionBar != null) {
            // Only the mode is set here; the subclass still has to add the action bar tabs with
            // this activity as their listener.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        }
        if (isDrawerEnabled() && getDrawerView() != null) {
            loadDrawerItems();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the name is kept; nothing here moves the pager to the new tab.
        selectedTab = tabParam;
    }

    /**
     * Tab screens take their endPoint from a deep link or the extras (the product page reads no
     * other); a screen that must not, such as compare home, returns false.
     */
    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Must be called before super.onCreate: window content transitions can only be requested
     * before the content view is set.
     */
    protected void prepareTransition() {
        // Below Lollipop no feature is requested, and the screen opens without content
        // transitions.
        if (AppUtils.isLolipopAndAbove()) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
    }

    @Override
    public void onTransitionFinished() {
        super.onTransitionFinished();
        // The base handling runs first, then the hook for subclasses.
        onEnterTransitionEnd();
    }

    /**
     * Called when the shared-element enter transition has ended.
     */
    public void onEnterTransitionEnd() {
    }

    /**
     * Called whenever the pager's adapter reports a change of its data.
     */
    public void onDataRefreshed() {
    }

    /**
     * The back press of the base screen (open drawers, back-press tasks, then leave), without what
     * a screen adds in its own onBackPressed. The Up button takes this path.
     */
    public void onDefaultBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void navigateUp() {
        // Up skips any onBackPressed override of the subclass.
        onDefaultBackPressed();
    }

    @Override
    public void onResumeDelayed() {
        super.onResumeDelayed();
        // The ads are reloaded after the base screen's delayed resume work.
        reloadAds();
    }

    /**
     * Reloads the screen's ad slots; runs when the screen comes back after a pause.
     */
    public void reloadAds() {
    }

    @Subscribe
    public void onFavouritesChanged(FavouriteDataChangedEvent favouriteDataChangedEvent) {
        // Passes the event on to the base screen's onFavouriteDataChanged.
        onFavouriteDataChanged(favouriteDataChangedEvent);
    }

    /**
     * The chat bubble asks the screen before it shows a trigger that is not forced.
     */
    @Override
    public boolean handleSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        // By default tab screens turn down triggers that are not forced, unless a subclass
        // overrides shouldShowSmartTrigger.
        return shouldShowSmartTrigger(smartTriggerResponse);
    }

    public boolean shouldShowSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        return false;
    }

    /**
     * Unlike setActionBarTitle, safe on a screen without an action bar: the title is then only
     * kept.
     */
    public void setToolbarTitle(String title) {
        if (actionBar != null) {
            setActionBarTitle(title);
        } else {
            // Kept in the base screen's title field instead.
            this.title = title;
        }
    }

    public void hideProgress() {
        loadingView.setLoading(false);
    }

    /**
     * Called once the page's data is on screen; it ends the page-load trace.
     */
    public void onPageLoaded() {
        onPageRendered();
    }

    public void addHeaders(List<BaseHeader> headers) {
        addHeaderImpressions(headers);
    }

    public void addCampaigns(List<CampaignData> campaigns) {
        addCampaignImpressions(campaigns);
    }

    public boolean isActivityDestroyed() {
        // Activity.isDestroyed, true once onDestroy has been called.
        return isDestroyed();
    }

    /**
     * A screen with a side drawer of its own returns true; its items are then loaded in onCreate,
     * when the layout has the drawer view.
     */
    public boolean isDrawerEnabled() {
        return false;
    }

    protected View getDrawerView() {
        return null;
    }

    protected void loadDrawerItems() {
    }

    /**
     * A tab tapped on the tab strip shows its page.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The page is set only when it differs, so a selection caused by a swipe doesn't set it
        // again.
        ViewPager viewPager = getViewPager();
        if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * A tab tapped on the action bar shows its page.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Same position check as for the tab strip, so the page and the action bar tab follow each
        // other without a loop.
        ViewPager viewPager = getViewPager();
        if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * Switches the base activity's loading indicator on and off.
     */
    public class LoadingIndicator {

        public void setLoading(boolean loading) {
            if (loading) {
                showLoadingIndicator();
            } else {
                hideLoadingIndicator();
            }
        }
    }
}
