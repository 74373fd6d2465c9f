/*
 * Shows a vertical list of menu items fetched for one home tab and keeps it current through events
 * on the app bus. onCreate registers with the bus, reads the tab from the arguments and builds the
 * adapter over menuItems. onCreateView sets up the list and the loading holder, then starts the
 * fetch on the thread pool. The result comes back as a MePageResponseAvailableEvent, which refills
 * menuItems in place. Other data events re-run refreshStaticItems and redraw. The bus registration
 * lasts from onCreate to onDestroy.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsChangedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.home.MePageResponseAvailableEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.event.notification.NotificationDataChangedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.event.profile.ProfileUpdatedEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.menu.MenuItem;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.utils.NMobThreadPool;

import java.util.ArrayList;
import java.util.List;

import ui.widget.ScoreUtils;

import app.ui.decoration.FeedDividerDecoration;

import base.BaseFragment;

import hometasks.FetchMePageTask;

import app.event.bus.Subscribe;

import ui.me.MeMenuAdapter;

public class MeFragment extends BaseFragment {

	/**
	 * Bundle key under which newInstance stores the tab and onCreate reads it back.
	 */
	private static String pageTabKey = "page_tab";
	/**
	 * Stays null when the arguments lack the key; loadMePage then shows the empty state and fetch
	 * results are ignored.
	 */
	HomePageTab tab;
	
	LoadingBarAndErrorHolder loadingHolder;
	@InjectView(R.id.me_items_rv)
	RecyclerView meItemRv;
	
	private List<MenuItem> menuItems = new ArrayList<MenuItem>();
	MeMenuAdapter adapter = null;
	
	/**
	 * Uses loadingHolder, so it must run only after onCreateView has created it; that includes the
	 * bus-driven reloads on sign-in and logout.
	 */
	private void loadMePage(){
		if(tab != null)
		{
			new FetchMePageTask(getActivity(), tab.apiEndPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR); 
			loadingHolder.showLoading();
		}
		else
		{
			loadingHolder.showEmptyState();
		}
	}
	
	public static MeFragment newInstance(HomePageTab tab)
	{
		MeFragment fragment = new MeFragment();
		Bundle args = new Bundle();
		args.putParcelable(pageTabKey, tab);
		fragment.setArguments(args);
		return fragment;
	}
	// Swaps each static menu item for the app's own version of it, or drops it when there is none
	private void refreshStaticItems(){
		// The in-place rewrite keeps indices aligned. Inserting the replacement at i shifts the
		// old item to i+1, which is then removed, so the size is unchanged. When there is no
		// replacement, the item is removed and i is stepped back. For example, with [A(static, no
		// app version), B], A is removed to give [B], i becomes -1 and then 0, and B is still
		// checked.
		if(menuItems != null && menuItems.size() > 0){
			for(int i = 0; i < menuItems.size(); i++)
			{
				if(menuItems.get(i)==null)
					continue;
				
				if(menuItems.get(i).staticItem)
				{
					if(NmobApplication.getStaticMenuItem(menuItems.get(i).getType(), menuItems.get(i).getImageUrl(), menuItems.get(i).getTabParam(), menuItems.get(i).getIsAboveDrawerLine(), menuItems.get(i).menuDisplayTypeValue) != null){
						// getStaticMenuItem is called a second time with the same arguments to get
						// the item that the check above found non-null.
						menuItems.add(i, NmobApplication.getStaticMenuItem(menuItems.get(i).getType(), menuItems.get(i).getImageUrl(), menuItems.get(i).getTabParam(), menuItems.get(i).getIsAboveDrawerLine(), menuItems.get(i).menuDisplayTypeValue));
						menuItems.remove(i+1);
					}
					else
					{
						menuItems.remove(i);
						i--;
					} 
				}
			}
		}
	}
	@Subscribe
	public void onAlertsChanged(PriceAlertDataChangedEvent event){
		refreshStaticItems();
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so the handlers below keep firing while the view is
		// torn down and rebuilt.
		AppBus.getInstance().register(this);
		if(getArguments() != null && getArguments().containsKey(pageTabKey))
		{
			tab = getArguments().getParcelable(pageTabKey);
		}
		
		// Built once per fragment instance over the menuItems list, and reattached in every
		// onCreateView.
		adapter = new MeMenuAdapter(getActivity(), menuItems);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_me_layout, container, false);
		ButterKnife.inject(this, view);
		
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
		linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
		meItemRv.setLayoutManager(linearLayoutManager1);
		FeedDividerDecoration itemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.generic_line_divider));
		itemDecoration.setBottomDividerEnabled(true);
		// The 60dp left inset on dividers applies only inside HomeActivity; other hosts get
		// full-width dividers.
		if(getActivity() instanceof HomeActivity)
		{
			itemDecoration.setLeftInsetEnabled(true);
			itemDecoration.setLeftInset((int) ScoreUtils.dpToPx(60, getContext()));
		}
		meItemRv.addItemDecoration(itemDecoration);
		meItemRv.setAdapter(adapter);
		
		// Created after the adapter is set, so the holder wraps a list that is already configured.
		loadingHolder = new LoadingBarAndErrorHolder(meItemRv, view);
		loadingHolder.setEmptyMessage("Sorry No Post Found");
		
		// A fetch starts on every view creation, not only the first.
		loadMePage();
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBus.getInstance().unregister(this);	
	}
    
	@Subscribe
	public void onFavouritesChanged(FavouriteDataChangedEvent event){
		refreshStaticItems();
		adapter.notifyDataSetChanged();
	}
	
	@Subscribe
	public void onLoginSuccessfull(UserSignedInEvent event){
		// Reloads only when the event reports a successful sign-in; a null or failed event changes
		// nothing.
		if(event != null && event.isSuccessfull())
			loadMePage();
		
	}
	
	@Subscribe
	public void onMePageResponseAvailable(MePageResponseAvailableEvent event){
		// Drops responses for any endpoint other than this tab's apiEndPoint, and all responses
		// when tab is null.
		if(event == null || event.getEndPoint() == null || tab == null || !event.getEndPoint().equals(tab.apiEndPoint))
			return;
		
		// A null response or a null item list shows the empty state. A non-null but empty list
		// still clears the current items.
		if(event.getMePageResponse() != null && event.getMePageResponse().getMenuItems() != null){
			loadingHolder.hideLoadingAndError();
			// Cleared and refilled in place rather than replaced, because the adapter was built
			// over this list.
			menuItems.clear();
			menuItems.addAll(event.getMePageResponse().getMenuItems());
			refreshStaticItems();
			adapter.notifyDataSetChanged();
			// After a refill, the list scrolls to the top and the host's app bar collapses when
			// the host is an NMobFragmentActivity.
			if(meItemRv != null)
			{
				((LinearLayoutManager)meItemRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
				if(getActivity() instanceof NMobFragmentActivity){
					((NMobFragmentActivity)getActivity()).setAppBarExpanded(false);
				}
				
			}
			
					
		}
		else
		{
			loadingHolder.showEmptyState();
		}
		
		
	}
	
	@Subscribe
	public void onNotificationDataChanged(NotificationDataChangedEvent event){
		refreshStaticItems();
		adapter.notifyDataSetChanged();
	}
	
	@Subscribe
	public void onProfileUpdated(ProfileUpdatedEvent event){
		refreshStaticItems();
		adapter.notifyDataSetChanged();
	}
	@Subscribe
	public void onLoggedOut(LoggedOutEvent event) {
		loadMePage();
	}

	@Subscribe
	public void onRecentComparisonChanged(SavedComparisonsChangedEvent event) {
		adapter.notifyDataSetChanged();
	}
}
