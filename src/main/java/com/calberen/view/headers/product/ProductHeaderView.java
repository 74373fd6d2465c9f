/*
 * Builds a product header from its constructor arguments: a title, an optional see-all button and
 * a horizontal slider of product items. populate styles and pads the views according to the flags
 * and sets a ProductSliderAdapter on the list. It also installs an item-click handler that records
 * analytics and campaign click tracking, then opens the item's screen by activity type. getView
 * returns the inflated view, or null when the inflater or the item list was null.
 */
package com.calberen.view.headers.product;

import header.ProductSliderAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.base3.ContextBase;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.widget.ScoreUtils;

import org.lucasr.twowayview.TwoWayView;

public class ProductHeaderView extends ContextBase {

	private View headerView = null;

	@InjectView(R.id.slider_see_all)
	TextView seeAllBtn;

	@InjectView(R.id.slider_list)
	TwoWayView sliderList;

	@InjectView(R.id.slider_title)
	TextView sliderTitle;
	
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;

	/**
	 * Backs both the adapter and the click handler, so a slider position indexes straight into
	 * this list.
	 */
	private List<ProductHeaderItem> items;

	private String title = null;
	
	/**
	 * Used only for analytics on a ProductDetailActivity; when null, that branch is skipped.
	 */
	private String gaListName = null;
	
	/**
	 * When set, clicks are reported under the NLP category ahead of every other analytics branch.
	 */
	private boolean nlpMode = false;
	
	private boolean highlighted = false;
	
	private boolean showSeeAll = false;
	
	private View.OnClickListener seeAllListener;
	
	private boolean padded = false;

	public ProductHeaderView(Context context, ViewGroup root, List<ProductHeaderItem> items, String title, boolean nlpMode, String nlpKey, boolean highlighted, String gaListName, boolean showSeeAll, View.OnClickListener seeAllListener, boolean padded) {
		super(context);
		this.items = items;
		this.title = title;
		this.gaListName = gaListName;
		this.nlpMode = nlpMode;
		this.highlighted = highlighted;
		this.showSeeAll = showSeeAll;
		this.seeAllListener = seeAllListener;
		// The key goes to the base class before populate runs.
		setExtraParam(nlpKey);
		this.padded = padded;
		populate(root);
	}
	
	private void populate(ViewGroup root) {

		if (getInflater() != null && items != null) {

			headerView = getInflater().inflate(R.layout.product_header_layout, root, false);
			ButterKnife.inject(this, headerView);

			sliderTitle.setText(StringUtils.formatSpecialChars(title));
			sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
			seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
			seeAllBtn.setText(getContext().getResources().getString(R.string.deal_slider_see_all));

			// The title container must sit in a LinearLayout for the margin cast. Bottom padding
			// is twice the side padding, so 8 dp at the sides gives 16 dp below the slider.
			if (padded){
				
				((LinearLayout.LayoutParams)titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());
				
				int horizontalPadding = (int) ScoreUtils.dpToPx(8.0F, getContext());
				sliderTitle.setPadding(horizontalPadding, 0, 0, 0);
				sliderList.setPadding(horizontalPadding, 0, 0, 0);
				headerView.setPadding(0, 0, 0, horizontalPadding * 2);
			}

			if (showSeeAll){
				seeAllBtn.setVisibility(View.VISIBLE);	
			} else {
				seeAllBtn.setVisibility(View.GONE);
			}
			// The listener is set even when null or when the button is hidden; a gone button takes
			// no clicks.
			seeAllBtn.setOnClickListener(seeAllListener);
				
			// The slider's parent must be a LinearLayout for this cast to succeed.
			if (highlighted){
				((LinearLayout)sliderList.getParent()).setBackgroundColor(getContext().getResources().getColor(R.color.white));
				seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
			}

			ProductSliderAdapter adapter = new ProductSliderAdapter(getContext(), R.layout.slider_item_mobile, items);

			sliderList.setAdapter(adapter);
			
			sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					ArrayList<OverviewSpecProductDetail> productDetails = new ArrayList<OverviewSpecProductDetail>();
					for (ProductHeaderItem productDetail : items) {
						OverviewSpecProductDetail product = new OverviewSpecProductDetail(productDetail);
						if (product.displayName != null && product.endPoint != null) {
							productDetails.add(product);
						}

					}
					
					// The position is used as an index into items, in the same order the adapter
					// was given.
					ProductHeaderItem clickedItem = items.get(position);
							
					
					Bundle sharedBundle = null;
										
					// Branch order matters. NLP mode wins; next, a ProductDetailActivity with a
					// list name sends two events. BriveTecActivity reports the item title under a
					// category ending in ":listing". Any other context uses the default category
					// with the title and header key. Any exception, such as a non-Activity context
					// in a cast, silently ends the tracking, but navigation still follows.
					try {
						
						if(nlpMode){
							
							AnalyticsHelper.sendEvent("NLP", "products", AnalyticsHelper.buildHeaderKey(items.get(position)), 1L);	
							AnalyticsTracker.trackAction("NLP", "products", AnalyticsHelper.buildHeaderKey(items.get(position)));
							
						} else if (getContext() instanceof ProductDetailActivity && gaListName != null) {
							
							AnalyticsHelper.sendEvent("PDP Overview", gaListName, AnalyticsHelper.buildHeaderKey(items.get(position)), 1L);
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
																		
						// Only items carrying campaign data fire their click tracking urls and
						// campaign click actions.
						if (items.get(position).getCampaignData() != null) {

							ImpressionTrackerImpl tracker =  ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);

							tracker.fireUrls(items.get(position).getCampaignData().getClickTrackingUrl());
							tracker.trackGaAction(items.get(position).getCampaignData().getGoogleCampaignId(),
									AppUtils.getGaEventCategory((Activity) getContext()),							
									items.get(position).getCampaignData().getGaActionClick(), null);					
							
							AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) getContext()), items.get(position).getCampaignData().getGaActionClick(), null);
						}
					} catch (Exception e){}
					
					
					// activity type 3 opens with a shared-element transition from the slider item
					if (view.getTag() instanceof ProductSliderViewItemHolder && items.get(position).getActivityType() == 3) {
										
						ProductSliderViewItemHolder holder = (ProductSliderViewItemHolder) view.getTag();
						
						// This cast sits outside the try, so the context must be an
						// NMobFragmentActivity whenever this branch runs.
						sharedBundle = holder.buildSharedElementBundle((NMobFragmentActivity)getContext(), new OverviewSpecProductDetail(clickedItem));
						
					}
					
										
					// Tab and extra params are null here, and sharedBundle stays null unless the
					// transition case above applied.
					ActivityUtils.loadActivityByTypeWithAnimation(items.get(position).getActivityType(), 
							items.get(position).getDetailApiEndPoint(), null, null, getContext(), sharedBundle);
					
				}

			});

		}

	}

	@Override
	public View getView() {
		return headerView;
	}
}
