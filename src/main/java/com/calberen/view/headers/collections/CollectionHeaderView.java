/*
 * Builds a titled horizontal slider header from a CollectionHeader and returns it through getView.
 * The constructor calls bindHeader once. bindHeader inflates the generic header layout, injects
 * its views, applies product-theme spacing, and sets up an optional "see all" link that navigates.
 * It also fills the TwoWayView with a CollectionSliderAdapter whose item clicks open the tapped
 * item and send analytics. With no inflater or no data, rootView stays null.
 */
package com.calberen.view.headers.collections;

import android.content.Context;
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

import com.calberen.R;
import com.calberen.adapter.collections.CollectionSliderAdapter;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import org.lucasr.twowayview.TwoWayView;

import base.BaseContextHolder;

public class CollectionHeaderView extends BaseContextHolder {

    @InjectView(R.id.slider_title)
    TextView sliderTitle;
    @InjectView(R.id.slider_see_all)
    TextView sliderSeeAll;
    @InjectView(R.id.slider_list)
    TwoWayView sliderList;
    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;

    private CollectionHeader headerData;
    /**
     * Holds the inflated layout. It is null until bindHeader passes its checks, and getView
     * returns it as is.
     */
    View rootView = null;

    public CollectionHeaderView(Context c, ViewGroup parent, CollectionHeader headerData) {
        super(c);
        this.headerData = headerData;
        bindHeader(parent);
    }

    private void bindHeader(ViewGroup parent) {

        if (getInflater() == null || headerData == null) {
            return;
        }
        // attachToRoot is false, so the caller adds this view to the parent itself.
        rootView = getInflater().inflate(R.layout.generic_header_layout, parent, false);

        ButterKnife.inject(this, rootView);

        sliderTitle.setText(StringUtils.formatSpecialChars(headerData.getHeaderTitle()));
        sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        sliderSeeAll.setTypeface(FontUtils.getRobotoMediumFont());

        if (headerData.isProductTheme()) {
            // The title container must sit in a LinearLayout for this cast. At density 2, the 16dp
            // top margin is 32px, the 8dp left padding on title and list is 16px, and the root
            // bottom padding dpCount*2 is 32px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
            layoutParams.topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());
            int dpCount = (int) ScoreUtils.dpToPx(8.0F, getContext());
            sliderTitle.setPadding(((int) ScoreUtils.dpToPx(8.0F, getContext())), 0, 0, 0);
            sliderList.setPadding(((int) ScoreUtils.dpToPx(8.0F, getContext())), 0, 0, 0);
            rootView.setPadding(0, 0, 0, dpCount*2);
        }

        if (headerData.getActivityType() != 0) {
            // An empty link text falls back to the view_all_text string resource.
            sliderSeeAll.setText(StringUtils.isNotEmpty(headerData.getLinkText()) ? StringUtils.formatSpecialChars(headerData.getLinkText()) : getContext().getResources().getString(R.string.view_all_text));

            sliderSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics call is wrapped so that any exception it throws still lets the
                    // navigation below run.
                    try {
                        AnalyticsHelper.sendEvent(getGaCategory(), headerData.getHeaderTitle(), "readAll", 1L);
                    } catch (Exception e) {
                        // analytics failures must not block navigation
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(headerData.getActivityType(),
                            headerData.getEndPoint(), headerData.getTabParam(), headerData.getExtraParam(), getContext());
                }
            });
        } else {
            sliderSeeAll.setVisibility(View.GONE);
        }

        CollectionSliderAdapter adapter = new CollectionSliderAdapter(getContext(), headerData.getHeaderItems());
        sliderList.setAdapter(adapter);
        sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes headerData's item list directly, so it relies on the
                // adapter showing those items in the same order.
                BaseHeaderItem headerItem = headerData.getHeaderItems().get(i);
                ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(),
                        headerItem.getDetailApiEndPoint(), headerItem.getTabParam(), headerItem.getExtraParam(), getContext());
                // Navigation has already started before this point, so an analytics failure here
                // is swallowed without undoing it.
                try {
                    AnalyticsHelper.sendEvent(getGaCategory(), headerData.getHeaderTitle(), headerItem.getHeaderItemTitle(), 1L);
                    Map<String, Object> analyticsMap = new HashMap<>();
                    analyticsMap.put("action", headerData.getHeaderTitle());
                    analyticsMap.put("label", headerItem.getHeaderItemTitle());
                    AnalyticsTracker.track2(getGaCategory(), analyticsMap);
                } catch (Exception e) {
                    // analytics failures are ignored
                }
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }
}
