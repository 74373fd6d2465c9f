/*
 * Shows a tabbed QnA home screen whose tabs come from a background request. onCreate, and
 * onNewIntent for intents without CLEAR_TOP, start QnAHomeTabsTask on the shared thread pool. The
 * tabs arrive in a QnAHomeTabsAvailableEvent on the event bus, and populateTabs sorts them,
 * installs a pager adapter and picks the starting tab. Tab switches after the first are reported
 * to two analytics trackers, and onDestroy releases the adapter's fragments and leaves the bus.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QnAHomeTabsAvailableEvent;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.response.qna.home.QnAHomePageTabsResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.home.HomePagerAdapter;
import qna2.QnAHomeTabsTask;
import app.event.bus.Subscribe;

public class QnAHomePageActivity extends NmobTabFragmentActivity {
	@InjectView(R.id.qna_home_page)
	ViewPager qnaPager;

	private HomePagerAdapter pagerAdapter = null;
	/**
	 * Maps each tab's fragment id to its pager position after sorting, and is used to honour
	 * tabParam. It is filled only when there are two or more tabs; entries from an earlier load
	 * stay, and a repeated id is overwritten.
	 */
	Map<String, Integer> tabIndexById = new HashMap<>();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_qna_homepage;
	}

	@Override
	protected ViewPager getViewPager() {
		return qnaPager;
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

	@Override
	protected boolean isSearchEnabled() {
		return false;
	}

	@Override
	protected boolean shouldHandleDeepLink() {
		return true;
	}

	/**
	 * Returns true without inflating anything, so the menu is shown but adds no items of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Does nothing when the tab list is null or empty, so the pager stays as it was. The list from
	 * the response is sorted in place, so the response's own list ends up reordered too.
	 */
	private void populateTabs(QnAHomePageTabsResponse qnaHomePageTabsResponse){
		if (qnaHomePageTabsResponse.getPageTabs() != null && !qnaHomePageTabsResponse.getPageTabs().isEmpty()) {
			List<HomePageTab> homePageTabs = qnaHomePageTabsResponse.getPageTabs();
			// Sorts by ascending displayOrder, so orders 3, 1, 2 become 1, 2, 3.
			Collections.sort(homePageTabs, new Comparator<HomePageTab>() {
				@Override
				public int compare(HomePageTab lhs, HomePageTab rhs) {
					return lhs.getDisplayOrder() - rhs.getDisplayOrder();
				}
			});
			pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
			pagerAdapter.setTabs(homePageTabs);
			if (contentPager != null) {
				contentPager.setAdapter(pagerAdapter);
				contentPager.setVisibility(View.VISIBLE);
			}

			if (qnaHomePageTabsResponse.getPageTabs().size()>1){
				int index=0, selectedIndex =0;
				for (HomePageTab homePageTab : homePageTabs) {
					tabIndexById.put(homePageTab.getFragmentId(), index++);
					if(homePageTab.isSelected()){
						// index was already incremented, so one is subtracted. If several tabs are
						// flagged the last one wins, and with none flagged the first tab stays
						// current; three tabs with only the second selected give selectedIndex 1.
						selectedIndex = index-1;
					}
				}
				qnaPager.setCurrentItem(selectedIndex);
				// A tabParam that matches a fragment id overrides the tab flagged as selected. An
				// unknown or null id gives null and keeps the earlier choice.
				Integer tab = tabIndexById.get(tabParam);
				if(tab!=null){
					qnaPager.setCurrentItem(tab);
				}


				// Three or more tabs scroll; exactly two share the width. A single tab hides the
				// tab strip instead.
				if (qnaHomePageTabsResponse.getPageTabs().size() > 2) {
					getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
				}else{
					getTabLayout().setTabMode(TabLayout.MODE_FIXED);
				}
			}else{
				getTabLayout().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stays -1 until the first tab selection, so that first selection is not logged as a switch.
	 */
	private int selectedTabPosition = -1;

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		super.onTabSelected(tab);
		if(selectedTabPosition >= 0) {
			TabLayout.Tab prevTab = getTabLayout().getTabAt(selectedTabPosition);
			// Any exception while building or sending the event, such as a tab with no text, is
			// ignored so it cannot stop the position update below. Label example: switching from
			// Answers to Ask gives current=Answers:new=Ask.
			try {
				String gaLabel = "current=" + prevTab.getText().toString() + ":new=" + tab.getText().toString();
				AnalyticsHelper.sendEvent("qna_landing", "tab_click", gaLabel, (long) 1);

				Map<String, Object> eventProp = new HashMap<>();
				eventProp.put("action", "tab_click");
				eventProp.put("label", gaLabel);
				AnalyticsTracker.track2("qna_landing", eventProp);
			} catch (Exception e) {}
		}
		selectedTabPosition = tab.getPosition();
	}

	@Subscribe
	public void onAsyncTaskResult(QnAHomeTabsAvailableEvent qnaHomeTabsAvailableEvent) {
		if(qnaHomeTabsAvailableEvent!=null && contentPager!=null){
			populateTabs(qnaHomeTabsAvailableEvent.getQnAHomePageTabsResponse());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The tabs load asynchronously, so the pager stays empty until the bus event arrives.
		loadTabs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pagerAdapter != null) {
			pagerAdapter.clearFragments();
		}
		AppBus.getInstance().unregister(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the tabs only when the new intent lacks FLAG_ACTIVITY_CLEAR_TOP; with that flag
		// the existing tabs are kept.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			loadTabs();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			// Up starts the screen for type 1 with CLEAR_TOP and SINGLE_TOP, then backs out of
			// this screen.
			Intent intent = ActivityUtils.getIntent(1, null, null, null, null, QnAHomePageActivity.this);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void loadTabs() {

		// Passes this activity and the inherited endPoint. Nothing is returned here; tabs appear
		// only once onAsyncTaskResult receives its event.
		new QnAHomeTabsTask(this, endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
	}
}
