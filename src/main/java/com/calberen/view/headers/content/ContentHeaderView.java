/*
 * Builds a content header that lists its items as stacked rows laid out by view type. The
 * constructor stores the header and the nlpSource flag and runs init, which picks a layout,
 * inflates it, binds the views and applies product-theme spacing and fonts. init then creates one
 * ContentItemView per header item and adds its view to the details container. Each row and the
 * view-all label get click handlers that report analytics, fire campaign tracking when present,
 * and open an activity through ActivityUtils. getView returns the inflated root, or null when
 * there is no inflater, no header, or an unsupported view type.
 */
package com.calberen.view.headers.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import ui.widget.ScoreUtils;

import base.HeaderView;

public class ContentHeaderView extends HeaderView {


    private View headerView = null;

    @InjectView(R.id.content_header_title)
    TextView contentHeaderTitle;

    @InjectView(R.id.content_header_details_container)
    LinearLayout contentDetailsContainer;

    @InjectView(R.id.view_all_btn)
    TextView viewAllBtn;

    @Optional
    @InjectView(R.id.content_header_title_divider)
    View contentTitleDividerView;


    @InjectView(R.id.title_container)
    LinearLayout titleContainer;

    private ContentHeader header;
    private boolean nlpSource;

    public ContentHeaderView(Context context, ViewGroup container, ContentHeader header, boolean nlpSource) {
        super(context);
        this.header = header;
        this.nlpSource = nlpSource;
        init(container);
    }


    private void init(ViewGroup container) {
        if (getInflater() == null || header == null)
            return;
        int layoutRes = getLayoutRes(header.getViewType());
        if(layoutRes<1) {
            return;
        }
        headerView = getInflater().inflate(layoutRes, container, false);
        ButterKnife.inject(this, headerView);

        // In the product theme the title container gets a 16dp top margin and the title gets 8dp
        // left padding; the root's bottom padding then depends on the view type.
        if (header.isProductTheme()) {
            ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0f, getContext());
            contentHeaderTitle.setPadding((int) ScoreUtils.dpToPx(8.0f, getContext()),0,0,0);
            int padding = (int) ScoreUtils.dpToPx(8.0f, getContext());
            // Type 2 also indents the item container by 8dp and pads the root's bottom by twice
            // that; types 1 and 6 pad the bottom by 8dp once. No other type gets this far, because
            // getLayoutRes returns 0 for it.
            if (header.getViewType() == 2) {
                contentDetailsContainer.setPadding(padding, 0, 0, 0);
                headerView.setPadding(0, 0, 0, padding *2);
            } else if (header.getViewType() == 1 || header.getViewType() == 6) {
                headerView.setPadding(0, 0, 0, padding);
            }
        }


        contentHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
        viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());


        contentHeaderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
        // The divider shows only for type 6 outside the product theme, and only if the inflated
        // layout contains one.
        if (contentTitleDividerView != null && header.getViewType() == 6 && !header.isProductTheme()) {
            contentTitleDividerView.setVisibility(View.VISIBLE);
        }

        contentDetailsContainer.removeAllViews();

        if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {
            for (int i = 0; i < header.getHeaderItems().size(); i++) {
                // item is final so that the click listener below can capture it.
                final ContentHeaderItem item = header.getHeaderItems().get(i);
                // Each row receives its index i, the total item count and the view type. A row
                // whose getView returns null is skipped: it is neither added nor made clickable.
                ContentItemView contentItemView = new ContentItemView(getContext(), contentDetailsContainer, header.getHeaderItems().get(i), i, header.getHeaderItems().size(), header.getViewType());
                if (contentItemView.getView() != null) {
                    contentDetailsContainer.addView(contentItemView.getView());
                    contentItemView.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception thrown while reporting analytics or campaign tracking
                            // is caught and dropped, so the navigation after the try still runs.
                            try {
                                // Analytics go to one of three places: the NLP category when
                                // nlpSource is set, the product-detail overview categories when
                                // the host is ProductDetailActivity, and otherwise the header's GA
                                // category with the header title as the action.
                                if (nlpSource) {
                                    AnalyticsHelper.sendEvent("NLP", "content", item.getHeaderItemTitle(), 1L);

                                    // Reads the title field through BaseHeaderItem rather than
                                    // through the getter used just above; if the cast fails, the
                                    // catch below absorbs it.
                                    AnalyticsTracker.trackAction("NLP","content",((BaseHeaderItem) item).headerItemTitle);
                                } else if (getContext() instanceof ProductDetailActivity) {
                                    AnalyticsHelper.sendEvent("PDP Overview", "Recent Stories", item.getHeaderItemTitle(), 1L);
                                    AnalyticsHelper.sendEvent("details-overview", "stories:" + item.getHeaderItemTitle(), ((ProductDetailActivity) getContext()).getOverviewJson(), 1L);
                                } else {
                                    AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), item.getHeaderItemTitle(), 1L);
                                }

                                if(item.getCampaignData()!=null){
                                    ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                                    impressionTracker.fireUrls(item.getCampaignData().getClickTrackingUrl());

                                    // This Activity cast sits inside the try, so a non-Activity
                                    // context only skips the campaign GA action.
                                    impressionTracker.trackGaAction(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), item.getCampaignData().getGaActionClick(), null);

                                }
                            } catch (Exception ex) {
                            }
                            Bundle transitionBundle = null;
                            // Only activity type 8 builds a transition bundle. Its
                            // NMobFragmentActivity cast is outside the try, so a different context
                            // throws here; for other types the bundle stays null.
                            if (item.getActivityType() == 8) {
                                transitionBundle = contentItemView.getTransitionBundle((NMobFragmentActivity) getContext(), item);
                            }
                            // Navigation uses the item's detail endpoint, tab and extra params,
                            // whatever happened during tracking.
                            ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), getContext(), transitionBundle);
                        }
                    });
                }
            }
        }

        // The endpoint must also be non-blank here, so an endpoint made only of spaces hides the
        // label.
        if (header.getActivityType() != 0 && header.getEndPoint() != null && !header.getEndPoint().trim().isEmpty()) {
            // Uses the header's link text when it is non-empty, and otherwise the view-all string
            // resource.
            viewAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.view_all_text));
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), "See All", 1L);

                    if(header.getCampaignData()!=null){
                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(header.getCampaignData().getClickTrackingUrl());

                        // Here the Activity cast is not guarded, so a non-Activity context throws
                        // before navigation.
                        impressionTracker.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()), header.getCampaignData().getGaActionClick(), null);

                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                }
            });
        } else {
            viewAllBtn.setVisibility(View.GONE);
        }
    }


    // View types 1 and 6 scroll, 2 slides; anything else has no layout (0)
    private int getLayoutRes(int viewType) {
        int layoutRes = 0;
        switch (viewType) {
            case 1: {
                layoutRes = R.layout.content_scroll_header_view;
            } break;
            case 2: {
                layoutRes = R.layout.content_slider_header_view;
            } break;
            case 6: {
                layoutRes = R.layout.content_scroll_header_view;
            } break;
        }
        return layoutRes;
    }

    @Override
    public View getView() {
        return headerView;
    }
}
