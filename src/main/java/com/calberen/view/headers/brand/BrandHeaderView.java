/*
 * Builds a sponsored brand header row from a BrandHeader response and exposes the inflated view
 * through getRootView. The constructor stores the data and calls bindHeader once. bindHeader
 * inflates the layout, injects the views, then styles and fills them: logo, optional background
 * color, sponsored label, a call-to-action button that navigates and fires campaign and analytics
 * tracking, and a pager of brand items. If there is no inflater or no data, nothing is inflated
 * and getRootView returns null.
 */
package com.calberen.view.headers.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import brandheader.BaseHeaderView;

import app.adapter.BrandFragmentAdapter;
import tracking.ImpressionTrackerImpl;

/**
 * The six annotated fields stay null until ButterKnife.inject runs in bindHeader, so they are
 * usable only after a successful bind.
 */
public class BrandHeaderView extends BaseHeaderView {


    @InjectView(R.id.brand_header_container)
    LinearLayout brandHeaderContainer;
    @InjectView(R.id.brand_logo)
    ImageView brandLogo;
    @InjectView(R.id.brand_name)
    TextView brandName;
    @InjectView(R.id.sponsored_text)
    TextView sponsoredText;
    @InjectView(R.id.visit_store_btn)
    TextView visitStoreBtn;
    @InjectView(R.id.brand_items_container)
    ViewPager brandItemsContainer;

    private BrandHeader headerData;
    private boolean isCompact;
    private View rootView = null;


    public BrandHeaderView(Context context, ViewGroup parent, BrandHeader headerData,
                           boolean isCompact) {
        super(context);
        this.headerData = headerData;
        this.isCompact = isCompact;
        bindHeader(parent);
    }

    private void bindHeader(ViewGroup parent) {
        if (getInflater() == null || headerData == null) {
            return;
        }
        // The parent is passed only for layout params; attachToRoot is false, so the caller must
        // add the returned view itself.
        rootView = getInflater().inflate(R.layout.brand_header_layout, parent, false);

        ButterKnife.inject(this, rootView);

        if (headerData.isProductTheme()) {
            // The container's params are cast to LinearLayout.LayoutParams, so its parent in the
            // layout must be a LinearLayout. Product-themed headers get a 16dp top margin, which
            // is 32px at density 2.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandHeaderContainer.getLayoutParams();
            layoutParams.topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());
        }

        visitStoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
        sponsoredText.setTypeface(FontUtils.getRobotoRegularFont());
        brandName.setTypeface(FontUtils.getRobotoMediumFont());

        brandName.setText(StringUtils.formatSpecialChars(headerData.getHeaderTitle()));

        // Picasso loads only when the URL has non-blank text; otherwise the logo keeps whatever
        // the layout sets.
        if (headerData.getThumbImageUrl() != null && !headerData.getThumbImageUrl().trim().isEmpty()) {
            PicassoUtils.getPicasso().load(headerData.getThumbImageUrl()).into(brandLogo);
        }

        if (headerData.getBackgroundColor() != null && !headerData.getBackgroundColor().trim().isEmpty()) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else, which the catch absorbs.
                brandHeaderContainer.setBackgroundColor(Color.parseColor(headerData.getBackgroundColor()));
            } catch (Exception e) {
                // an unparsable color keeps the layout's default background
            }
        }

        // The label is hidden when the text is empty but is still given its text, so it holds
        // formatted text whenever it is shown.
        sponsoredText.setVisibility(StringUtils.isNotEmpty(headerData.getSponsoredText()) ? View.VISIBLE : View.GONE);
        sponsoredText.setText(StringUtils.formatSpecialChars(headerData.getSponsoredText()));

        // An activity type of 0 means there is nowhere to go, so the button is hidden and gets no
        // listener.
        if (headerData.getActivityType() != 0) {
            visitStoreBtn.setText(StringUtils.formatSpecialChars(headerData.getCallToActionText()));
            visitStoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByTypeWithAnimation(headerData.getActivityType(),
                            headerData.getEndPoint(), headerData.getTabParam(), headerData.getExtraParam(), getContext());
                    // Campaign tracking is skipped when there is no campaign data. The GA call
                    // casts the context to Activity, so this header must be built with an Activity
                    // context.
                    if (headerData.getCampaignData() != null) {
                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(headerData.getCampaignData().getClickTrackingUrl());
                        impressionTracker.trackGaAction(headerData.getCampaignData().getGoogleCampaignId(),
                                AppUtils.getGaEventCategory((Activity) getContext()), headerData.getCampaignData().getGaActionClick(), null);
                    }
                    // The "brandad" See All events are sent only from the home and finder category
                    // screens.
                    if (getContext() instanceof HomeActivity || getContext() instanceof FinderCategoryActivity) {
                        AnalyticsHelper.sendEvent(CampaignUtils.getGaEventCategory((Activity) getContext()), "brandad", "See All", 1L);
                        Map<String, Object> map = new HashMap<>();
                        map.put("action", "See All");
                        AnalyticsTracker.track2(CampaignUtils.getGaEventCategory((Activity) getContext()) + ":brandad", map);
                    }
                }
            });
        } else {
            visitStoreBtn.setVisibility(View.GONE);
        }

        // The pager is configured only when there is at least one item; otherwise it stays without
        // an adapter.
        if(headerData.getHeaderItems()!=null && headerData.getHeaderItems().size()>0) {

            // Every inflated copy of this layout carries the same pager id, so a fresh id keeps
            // this pager distinct from other brand headers.
            brandItemsContainer.setId(AppUtils.generateRandomInteger());
            // The context is cast to NMobFragmentActivity to get the fragment manager that hosts
            // the pages.
            BrandFragmentAdapter adapter = new BrandFragmentAdapter(((NMobFragmentActivity) getContext())
                    .getSupportFragmentManager(), getContext(), headerData.getHeaderItems(), headerData.getViewType());

            brandItemsContainer.setAdapter(adapter);
        }

    }



    @Override
    public View getRootView() {
        return rootView;
    }
}
