/*
 * Builds a vertical, expandable deal list header from a DealsHeader and exposes its root view
 * through getView. The constructor sets the analytics category and calls setupViews. setupViews
 * inflates the layout, binds the view fields, styles the title and link, and configures the
 * expandable list. It wires two click paths: tapping an item sends a deals event and opens that
 * item's screen, optionally with transition options, while See All runs analytics, campaign
 * tracking and navigation for the whole header.
 */
package com.calberen.view.headers.deal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.adapter.DealsListAdapter;
import app.base2.ContextBaseTask;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import tracking.ImpressionTrackerImpl;

public class DealVerticalHeaderView extends ContextBaseTask {

	private DealsHeader header;
	/**
	 * Stays null when setupViews returns early, so getView can return null.
	 */
	private View rootView = null;
	@InjectView(R.id.deals_header_title)
	TextView sliderTitle;

	@InjectView(R.id.deals_header_list)
	CustomExpandableGridList sliderList;
	
	@InjectView(R.id.view_all_btn)
	TextView seeAllBtn;
	
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;
	
	@SuppressWarnings("unused")
	private boolean showAll;	
	@SuppressWarnings("unused")
	private Long categoryId;
	@SuppressWarnings("unused")
	private boolean whiteBackground;

	public DealVerticalHeaderView(Context context, ViewGroup rootContainer,
			DealsHeader header, boolean showAll, String analyticsAction, Long categoryId, boolean whiteBackground) {
		super(context);
		this.header = header;
		this.showAll = showAll;
		this.categoryId = categoryId;
		this.whiteBackground = whiteBackground;
		setGaCategory(analyticsAction);
		setupViews(rootContainer);
	}
	
	private void setupViews(ViewGroup rootContainer) {
		// Without an inflater or a header, nothing is inflated or bound, and every injected field
		// stays null.
		if (getInflater() == null || header == null)
			return;
		// The view is not attached to rootContainer, so the caller must add getView() itself.
		rootView = getInflater().inflate(R.layout.deals_vertical_header_layout,
				rootContainer, false);
		// Must run before any injected field is touched.
		ButterKnife.inject(this, rootView);
		sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
		// Empty link text falls back to the deal_slider_see_all string resource.
		seeAllBtn.setText((StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.deal_slider_see_all)));
		// The cast requires titleContainer's parent in this layout to be a LinearLayout. Unlike
		// the top margin and left indents, no bottom padding is applied to the root here.
		if (header.isProductTheme()) {
			((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext()); 
			int pad = (int) ScoreUtils.dpToPx(8.0F, getContext());
			sliderTitle.setPadding(pad, 0, 0, 0);
			sliderList.setPadding(pad, 0, 0, 0);
		}
		// The display limit sets how many rows show before expanding, and a value of 0 or less
		// falls back to 4. For example, a limit of 6 shows 6 rows and a limit of 0 shows 4.
		if (header.getDisplayLimit() > 0)
			sliderList.setNumDefaultRows(header.getDisplayLimit());
		else 
			sliderList.setNumDefaultRows(4);
		sliderList.setStyle(CustomExpandableGridList.GridStyle.LIST);
		sliderList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
		// Passing null leaves the list without a view-more callback.
		sliderList.setViewMoreClickListener(null);
		sliderList.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object item) {
				// The clicked item's fields drive the navigation.
				DealsHeaderItem dealItem = (DealsHeaderItem) item;
				// The row view at the tapped position is read so its tag can be checked for a
				// holder.
				View v = sliderList.getItemView(position);
				Bundle transitionBundle = null;
				// Transition options are built only for activity type 7 items whose row view
				// carries a DealListViewItemHolder tag. The context must then be an
				// NMobFragmentActivity. In every other case transitionBundle stays null and navigation runs
				// without them.
				if (v.getTag() != null && v.getTag() instanceof DealListViewItemHolder && dealItem != null && dealItem.getActivityType() == 7) {
					transitionBundle = ((DealListViewItemHolder) v.getTag()).makeDealTransitionOptions((NMobFragmentActivity) getContext(), dealItem);
				}
				if (dealItem != null) {
					try {
						// Any exception from the analytics call is swallowed, so the tap still
						// navigates.
						AnalyticsHelper.sendEvent("list:deals", "deals", dealItem.getHeaderItemTitle(), 1l);
					} catch (Exception e) {}
					// Each item navigates by its own activity type and detail endpoint, with no
					// tab or extra parameters.
					ActivityUtils.loadActivityByTypeWithAnimation(
							dealItem.getActivityType(), dealItem.detailApiEndPoint, null,
							null, getContext(), transitionBundle);
				}
			}
		});
		// An activity type of 0 means there is no See All destination, so the button is hidden
		// instead.
		if (header.getActivityType() != 0) {
			seeAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(),
							"See All", 1l);
					Map<String, Object> data = new HashMap<>();
					data.put("action", header.getHeaderTitle());
					data.put("label", "See All");
					AnalyticsTracker.track2(getGaCategory(), data);
					// Campaign Trackers
					if (header.getCampaignData() != null) {
						// Click tracking URLs and the campaign's GA click action fire only when
						// the header carries campaign data. The Activity cast requires the context
						// to be an Activity.
						ImpressionTrackerImpl imp = ServiceLocator
								.getInstance().get(ImpressionTrackerImpl.class);
						imp.fireUrls(
								header.getCampaignData()
										.getClickTrackingUrl());
						imp.trackGaAction(header
								.getCampaignData()
								.getGoogleCampaignId(),
								AppUtils.getGaEventCategory((Activity)getContext())
								, header
								.getCampaignData()
								.getGaActionClick(), null);
					}
					// <- Campaign
					ActivityUtils.loadActivityByTypeWithAnimation(
							header.getActivityType(), header.getEndPoint(), header.getTabParam(),
							header.getExtraParam(), getContext());
				}
			});
		} else {
			seeAllBtn.setVisibility(View.GONE);
		}
		// The item click listener casts each clicked item to DealsHeaderItem, so the list must be
		// backed by the header's items, as it is here.
		DealsListAdapter adapter = new DealsListAdapter(getContext(), R.id.tv_deal_list_item_title, header.getHeaderItems());
		sliderList.setAdapter(adapter);
	}
	
	@Override
	public View getView() {
		return rootView;
	}

}
