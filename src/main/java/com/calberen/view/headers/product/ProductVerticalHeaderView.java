/*
 * Builds a vertical product header: a title, an optional see-all button and an expandable grid
 * shown as a list. populate keeps only items that carry product detail and feeds that detail to a
 * BaseProductListAdapter. Its click listener maps the adapter position back to the kept item,
 * records analytics and campaign tracking, then opens the item's screen. getView returns the
 * inflated view, or null when the inflater or the items were null; refreshList redraws the grid.
 */
package com.calberen.view.headers.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.base3.ContextBase;

import tracking.ImpressionTrackerImpl;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.product.list.BaseProductListAdapter;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.view.CustomExpandableGridList;

import services.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.widget.ScoreUtils;

public class ProductVerticalHeaderView extends ContextBase {

	private View headerView = null;

	@InjectView(R.id.view_all_btn)
	TextView seeAllBtn;

	@InjectView(R.id.product_header_list)
	CustomExpandableGridList videoHeaderList;

	@InjectView(R.id.product_header_title)
	TextView sliderTitle;
	
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;

	private List<ProductHeaderItem> items;

	private String title = null;
	
	private String gaListName = null;
	
	private boolean nlpMode = false;
	
	private boolean highlighted = false;
	
	private boolean showSeeAll = false;
	
	private View.OnClickListener seeAllListener;
	
	private boolean padded = false;
	
	/**
	 * Rows shown before the grid is expanded; zero or less means 4.
	 */
	private int defaultRows = 0;


	public ProductVerticalHeaderView(Context context, ViewGroup root, List<ProductHeaderItem> items, String title, boolean nlpMode, String nlpKey, boolean highlighted, String gaListName, boolean showSeeAll, View.OnClickListener seeAllListener, boolean padded, int numDefaultRows) {
		super(context);
		this.items = items;
		this.title = title;
		this.gaListName = gaListName;
		this.nlpMode = nlpMode;
		this.highlighted = highlighted;
		this.showSeeAll = showSeeAll;
		this.seeAllListener = seeAllListener;
		setExtraParam(nlpKey);
		this.padded = padded;
		this.defaultRows = numDefaultRows;
		
		populate(root);
	}

	private void populate(ViewGroup root) {

		if (getInflater() != null && items != null) {

			headerView = getInflater().inflate(R.layout.product_vertical_header_layout,
					root, false);
			ButterKnife.inject(this, headerView);

			sliderTitle.setText(StringUtils.formatSpecialChars(title));
			sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
			seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());

			
			// For example, numDefaultRows 6 shows six rows, while 0 or -3 both give 4.
			if (defaultRows > 0) {
				videoHeaderList.setNumDefaultRows(defaultRows);	
			} else {
				videoHeaderList.setNumDefaultRows(4);
			}
			
			videoHeaderList.setStyle(CustomExpandableGridList.GridStyle.LIST);
			videoHeaderList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
			// Grid-level clicks are cleared; navigation comes from the adapter's listener set
			// below.
			videoHeaderList.setOnItemClickListener(null);
			
			// Padding here only moves the title container down and indents the title; the list and
			// bottom edge are left as inflated.
			if (padded){
				
				((LinearLayout.LayoutParams)titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());

				int horizontalPadding = (int) ScoreUtils.dpToPx(8.0F, getContext());
				sliderTitle.setPadding(horizontalPadding, 0, 0, 0);
			}

			if (showSeeAll){
				seeAllBtn.setVisibility(View.VISIBLE);
			} else {
				seeAllBtn.setVisibility(View.GONE);
			}
			// A null listener hides the button even when showSeeAll asked to show it.
			if (seeAllListener != null){
				seeAllBtn.setOnClickListener(seeAllListener);	
			} else {
				seeAllBtn.setVisibility(View.GONE);
			}
						
			// Both lists grow together, so index i of one matches index i of the other. For items
			// [A without detail, B, C], the adapter gets the details of B and C, and position 0
			// maps to B.
			ArrayList<OverviewSpecProductDetail> productDetails = new ArrayList<OverviewSpecProductDetail>();
			final ArrayList<ProductHeaderItem> listedItems = new ArrayList<ProductHeaderItem>();
			
			for (ProductHeaderItem productHeaderItem : items) {
				
				if (productHeaderItem.overviewSpecProductDetail != null) {
					productDetails.add(productHeaderItem.overviewSpecProductDetail);
					listedItems.add(productHeaderItem);
				}
				
			}
			
			BaseProductListAdapter productListAdapter = new BaseProductListAdapter(getContext(), R.layout.mobile_list_item, productDetails, null, null);
			// Footer, ratings, title and the adapter's own detail-on-click are turned off; the
			// item listener below does the navigation.
			productListAdapter.hasFooter = false;
			productListAdapter.setShowRatings(false);
			productListAdapter.setShowTitle(false);
			productListAdapter.setShowDetailOnClick(false);
			productListAdapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
				
				@Override
				public void onItemClick(int position, RecyclerView.ViewHolder holder) {
					
					// Positions follow the adapter list, so items here are only those with product detail.
					List<ProductHeaderItem> items = listedItems;
					ProductHeaderItem clickedItem = items.get(position);
					
					Bundle sharedBundle = null;
					
					// Same branch order as the slider header, except the ProductDetailActivity
					// branch sends only the details-overview event. Exceptions are swallowed, so
					// navigation still runs.
					try {
						
						if(nlpMode){
							
							AnalyticsHelper.sendEvent("NLP", "products", AnalyticsHelper.buildHeaderKey(items.get(position)), 1L);	
							AnalyticsTracker.trackAction("NLP", "products", AnalyticsHelper.buildHeaderKey(items.get(position)));
							
						} else if (getContext() instanceof ProductDetailActivity && gaListName != null) {
							
							AnalyticsHelper.sendEvent("details-overview", gaListName, AnalyticsHelper.buildHeaderKey(items.get(position)), 1L);
							
							
						} else if (getContext() instanceof BriveTecActivity){
							
							AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) getContext()), title, 
									items.get(position).getHeaderItemTitle(), 1L);
							Map<String, Object> data = new HashMap<String, Object>();
				            data.put("action", items.get(position).getHeaderItemTitle());
				            AnalyticsTracker.track2(CampaignUtils.getGaEventCategory((Activity) getContext()) + ":listing", data);
				            
						} else {
							
							AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) getContext()), title, 
									AnalyticsHelper.buildHeaderKey(items.get(position)), 1L);
							
							Map<String, Object> data = new HashMap<String, Object>();
				            data.put("action", title);
				            data.put("label", AnalyticsHelper.buildHeaderKey(items.get(position)));
				            AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) getContext()), data);

						}
																		
						if (items.get(position).getCampaignData() != null) {

							ImpressionTrackerImpl tracker =  ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);

							tracker.fireUrls(items.get(position).getCampaignData().getClickTrackingUrl());
							tracker.trackGaAction(items.get(position).getCampaignData().getGoogleCampaignId(),
									AppUtils.getGaEventCategory((Activity) getContext()),							
									items.get(position).getCampaignData().getGaActionClick(), null);					
							
							AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) getContext()), items.get(position).getCampaignData().getGaActionClick(), null);
						}
					} catch (Exception e){}
					
					
					// Any ProductListItemHolder gets a shared-element bundle, whatever the
					// activity type. The context must be an NMobFragmentActivity for this cast,
					// which sits outside the try.
					if (holder instanceof ProductListItemHolder) {
						ProductListItemHolder productListItemHolder = (ProductListItemHolder) holder;						
						

						sharedBundle = productListItemHolder.buildSharedElementBundle((NMobFragmentActivity)getContext(), new OverviewSpecProductDetail(clickedItem));
						
					}
					
					ActivityUtils.loadActivityByTypeWithAnimation(items.get(position).getActivityType(), 
							items.get(position).getDetailApiEndPoint(), null, null, getContext(), sharedBundle);
					
				}
			});
			
			videoHeaderList.setAdapter(productListAdapter);

		}
	}
	
	/**
	 * Does nothing when injection never ran, because the grid field is then null.
	 */
	public void refreshList(){
		
		if(videoHeaderList != null){
			videoHeaderList.refresh();
		}
		
	}

	@Override
	public View getView() {
		return headerView;
	}
}
