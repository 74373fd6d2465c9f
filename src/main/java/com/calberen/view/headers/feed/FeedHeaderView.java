/*
 * Builds a feed header from a FeedHeader in the constructor: a title, an optional see-all link and
 * a horizontal slider of feed items. populate inflates and styles the views, wires the link to
 * analytics and navigation, and fills the slider. getView hands the result to the caller, and
 * refresh redraws the slider after its data changes. If the inflater or the header is null,
 * nothing is inflated and getView returns null.
 */
package com.calberen.view.headers.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.base.BaseTask;
import app.slider.FeedSliderAdapter;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class FeedHeaderView extends BaseTask {

	private View headerView = null;

	@InjectView(R.id.slider_list)
	TwoWayView sliderList;

	@InjectView(R.id.slider_title)
	TextView sliderTitle;

	@InjectView(R.id.slider_see_all)
	TextView sliderSeeAll;
	
	private FeedHeader header = null;

	public FeedHeaderView(Context context, ViewGroup root, FeedHeader header) {
		super(context);
		this.header = header;
		populate(root);
	}

	private void populate(ViewGroup root) {

		if (getInflater() != null && header != null) {

			headerView = getInflater().inflate(R.layout.feed_header_layout, root, false);
			// Must run before any annotated field is used, since those fields are null until
			// injection.
			ButterKnife.inject(this, headerView);
			
			sliderList.setItemMargin(20);

			sliderTitle.setText(header.getHeaderTitle());
			
			sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
			sliderSeeAll.setTypeface(FontUtils.getRobotoMediumFont());
			
			// An activity type of 0 hides the link. Any other value shows it with the header's
			// link text, or the view_all_text string when that text is empty.
			if(header.getActivityType() != 0){
				String btnTitle = StringUtils.isNotEmpty(header.getLinkText()) ? header.getLinkText() :getContext().getResources().getString(R.string.view_all_text);
				sliderSeeAll.setText(btnTitle);
				sliderSeeAll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Each analytics call has its own try, including the Activity cast. A
						// failure there skips only that call and never blocks the navigation
						// below.
						try {
							AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) getContext()), FeedHeaderView.this.header.getHeaderTitle(), "See All", 1L);
						} catch (Exception e){
						}
						
						try {
							Map<String, Object> data = new HashMap<String, Object>();
							data.put("action", FeedHeaderView.this.header.getHeaderTitle());
							data.put("label", "See All");
							AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) getContext()), data);
						} catch (Exception e){
						}
						
						// Inside HomeActivity the feed tab is selected rather than a new screen
						// started.
						if (getContext() instanceof HomeActivity){
							((HomeActivity)getContext()).selectFeedTab();
						} else {
							ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(),
									header.getEndPoint(),
									header.getTabParam(), header.getExtraParam(), getContext());
						}
					}
					
				});
			} else {
				sliderSeeAll.setVisibility(View.GONE);
			}

			// With a null or empty item list no adapter is set, so refresh does nothing.
			if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {

				sliderList.setId(AppUtils.generateRandomInteger());

				FeedSliderAdapter adapter = new FeedSliderAdapter(getContext(), R.id.iv_feed_deal, header.getHeaderItems());

				sliderList.setAdapter(adapter);
			}

		}

	}

	@Override
	public View getView() {
		return headerView;
	}
	
	/**
	 * No-op before an adapter exists. The adapter must be an ArrayAdapter for the cast to hold.
	 */
	public void refresh(){
		
		if (sliderList != null && sliderList.getAdapter() != null){
			((ArrayAdapter<?>) sliderList.getAdapter()).notifyDataSetChanged();
		}
	}

}
