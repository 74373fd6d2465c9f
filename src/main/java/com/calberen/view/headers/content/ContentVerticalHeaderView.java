/*
 * Builds a titled vertical list section for a content header. The constructor stores the header
 * and the fromNlp flag, then calls bindView. bindView inflates a fixed layout, injects views,
 * styles the title and the view-all button, and fills the expandable list with a
 * ContentListAdapter over the header items. It also wires the item-click and view-all click
 * handlers. An item click sends analytics chosen by where the view sits, fires campaign tracking
 * when the item has campaign data, then opens the item's target screen. getView returns the root,
 * which is null when there was no inflater or header.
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

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import app.adapter.ContentListAdapter;

import app.analytics.AnalyticsHelper;

import app.analytics.AnalyticsTracker;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import base.HeaderView;

import ui.widget.ScoreUtils;

public class ContentVerticalHeaderView extends HeaderView {
    @InjectView(R.id.content_header_list)
    CustomExpandableGridList contentHeadersListView;
    @InjectView(R.id.view_all_btn)
    TextView viewAllBtn;
    @InjectView(R.id.content_header_title)
    TextView contentHeaderTitle;
    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;

    private View rootView = null;
    private ContentHeader header;
    /**
     * When true, item clicks are reported under the "NLP" category, ahead of the product-detail
     * and default branches.
     */
    private boolean fromNlp;

    public ContentVerticalHeaderView(Context c, ViewGroup parent, ContentHeader header, boolean fromNlp) {
        super(c);
        this.header = header;
        this.fromNlp = fromNlp;
        bindView(parent);
    }

    private void bindView(ViewGroup parent) {
        if (getInflater() == null || header == null)
            return;

        rootView = getInflater().inflate(R.layout.content_vertical_header_view, parent, false);

        ButterKnife.inject(this, rootView);

        // Product-themed headers get a 16dp top margin on the title container and 8dp left padding
        // on the title. The cast requires titleContainer to sit inside a LinearLayout.
        if(header.isProductTheme()){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleContainer.getLayoutParams();
            layoutParams.topMargin = (int) ScoreUtils.dpToPx(16, getContext());
            contentHeaderTitle.setPadding((int) ScoreUtils.dpToPx(8, getContext()), 0, 0, 0);
        }
        contentHeaderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        contentHeaderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
        viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
        // A blank or null link text falls back to the view_all_text string resource.
        viewAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) :
                getContext().getResources().getString(R.string.view_all_text));
        // The list is configured only when the header has at least one item. Each loop pass
        // applies the same settings and a fresh adapter over the full item list.
        if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {
            int size = header.getHeaderItems().size();
            for (int i = 0; i < size; i++) {
                // A display limit of 3 shows 3 rows before expanding. A limit of 0 or less falls
                // back to 4 rows.
                if (header.getDisplayLimit() > 0) {
                    contentHeadersListView.setNumDefaultRows(header.getDisplayLimit());
                } else {
                    contentHeadersListView.setNumDefaultRows((4));
                }

                contentHeadersListView.setStyle(CustomExpandableGridList.GridStyle.LIST);
                contentHeadersListView.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_CLOSE_ICON);
                contentHeadersListView.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        // This assumes the list hands back ContentHeaderItem objects, which is
                        // what the ContentListAdapter below is given.
                        ContentHeaderItem headerItem = (ContentHeaderItem) item;
                        //Send GAE event for analytics backend reporting
                        try {
                            // Any exception from the analytics or tracking calls is caught below
                            // and dropped, so the navigation after the try block still runs.
                            if (fromNlp) {
                                AnalyticsHelper.sendEvent("NLP", "content", headerItem.getHeaderItemTitle(), 1L);
                                AnalyticsTracker.trackAction("NLP", "content", headerItem.headerItemTitle);
                            } else if (getContext() instanceof ProductDetailActivity) {
                                AnalyticsHelper.sendEvent("PDP Overview", "Recent Stories", headerItem.getHeaderItemTitle(), 1L);
                                AnalyticsHelper.sendEvent("details-overview", "stories:" + headerItem.getHeaderItemTitle(), ((ProductDetailActivity) getContext()).getOverviewJson(), 1L);
                            } else {
                                AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), headerItem.getHeaderItemTitle(), 1L);
                            }

                            if (headerItem.getCampaignData() != null) {
                                ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                                impressionTracker.fireUrls(headerItem.getCampaignData().getClickTrackingUrl());
                                // The cast requires the view's context to be an Activity.
                                impressionTracker.trackGaAction(headerItem.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()),
                                        headerItem.getCampaignData().getGaActionClick(), null);
                            }
                        } catch (Exception e) {
                            // ignore
                        }

                        // Opens the screen given by the item's activity type, detail endpoint, tab
                        // and extra parameters.
                        ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(), headerItem.getDetailApiEndPoint(),
                                headerItem.getTabParam(), headerItem.getExtraParam(), getContext());
                    }
                });

                contentHeadersListView.setViewMoreClickListener(new CustomExpandableGridList.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(boolean viewMoreClicked) {
                    }
                });

                contentHeadersListView.setHeaderView(null);
                contentHeadersListView.setAdapter(new ContentListAdapter(getContext(), header.getHeaderItems()));
            }
        }

        // Add click listener to launch header data in detail
        if (header.getActivityType() == 0 || null == header.getEndPoint() || header.getEndPoint().trim().isEmpty()) {
            // The button is hidden when the header has activity type 0 or a null or blank
            // endpoint, because there is nothing to open.
            viewAllBtn.setVisibility(View.GONE);
        } else {
            // Sends a "See All" event and fires campaign tracking when the header has campaign
            // data. It then opens the header's own endpoint with its tab and extra parameters.
            viewAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), "See All", 1L);
                    if (header.getCampaignData() != null) {
                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(header.getCampaignData().getClickTrackingUrl());
                        impressionTracker.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) getContext()),
                                header.getCampaignData().getGaActionClick(), null);
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                }
            });
        }
    }

    /**
     * May return null when bindView returned early.
     */
    @Override
    public View getView() {
        return rootView;
    }
}
