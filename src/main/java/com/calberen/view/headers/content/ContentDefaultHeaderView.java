/*
 * Builds a titled, horizontally scrolling row of content items from a ContentHeader. The
 * constructor stores the header and scroll flag, then init inflates the layout, binds the views
 * and styles the title and see-all label. It then wires the see-all click to analytics and
 * navigation and hands the header items to a ContentSliderAdapter. getView returns the inflated
 * root, or null if init returned early because there was no inflater or no header.
 */
package com.calberen.view.headers.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.slider.ContentSliderAdapter;

import com.calberen.R;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import org.lucasr.twowayview.TwoWayView;

import base.HeaderView;

public class ContentDefaultHeaderView extends HeaderView {

    private View headerView = null;

    @InjectView(R.id.slider_list)
    TwoWayView sliderList;

    @InjectView(R.id.slider_title)
    TextView sliderTitle;

    @InjectView(R.id.slider_see_all)
    TextView seeAllBtn;

    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;

    private ContentHeader header;

    private boolean scrollable;


    public ContentDefaultHeaderView(Context context, ViewGroup container, ContentHeader header, boolean scrollable) {
        super(context);
        this.header = header;
        this.scrollable = scrollable;
        init(container);
    }


    private void init(ViewGroup container) {
        if (getInflater() == null || header == null)
            return;
        headerView = getInflater().inflate(R.layout.content_default_header_view, container, false);
        ButterKnife.inject(this, headerView);

        // Product-themed headers get extra spacing: a 16dp top margin on the title container, 8dp
        // left padding, and bottom padding of twice the converted 8dp value, rounded down before
        // it is doubled.
        if (header.isProductTheme()) {
            ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0f, getContext());
            headerView.setPadding((int) ScoreUtils.dpToPx(8.0f, getContext()), 0, 0, (int) ScoreUtils.dpToPx(8.0f, getContext()) * 2);
        }
        sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
        sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());

        // A non-empty link text from the header wins; otherwise the see-all string resource is
        // used.
        seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.content_slider_see_all));
        seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());

        // The label is clickable only when the header names both a non-zero activity type and an
        // endpoint; otherwise it is hidden.
        if (header.getActivityType() != 0 && header.getEndPoint() != null) {
            seeAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click reports to both analytics helpers, with the header title as the
                    // action, before it navigates.
                    AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), "See All", 1L);

                    Map<String, Object> eventData = new HashMap<String, Object>();
                    eventData.put("action", header.getHeaderTitle());
                    eventData.put("label", "readAll");
                    AnalyticsTracker.track2(getGaCategory(), eventData);

                    // Campaign click URLs and the campaign's GA action are fired only for headers
                    // that carry campaign data.
                    if(header.getCampaignData()!=null){
                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(header.getCampaignData().getClickTrackingUrl());

                        // The cast needs the context to be an Activity; any other context throws
                        // ClassCastException here, before navigation.
                        impressionTracker.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), header.getCampaignData().getGaActionClick(), null);

                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                }
            });
        } else {
            seeAllBtn.setVisibility(View.GONE);
        }

        ContentSliderAdapter slideAdapter = new ContentSliderAdapter(getContext(), R.layout.content_slider_item, header.getHeaderItems(), header.getCategoryName());
        // As in the click handler, this cast requires the view to be built with an Activity
        // context.
        slideAdapter.setGaCategory(AppUtils.getGaEventCategory((Activity) getContext()));
        slideAdapter.setGaAction(header.getHeaderTitle());
        // The scrollable flag switches the slider adapter into its NLP mode.
        if(scrollable)
            slideAdapter.enableNlpMode();

        sliderList.setAdapter(slideAdapter);
    }


    @Override
    public View getView() {
        return headerView;
    }
}
