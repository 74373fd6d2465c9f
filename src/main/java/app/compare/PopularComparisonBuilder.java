/*
 * Fills a LinearLayout with popular product comparisons: an optional title followed by one
 * inflated row per comparison, each bound by PopularCompareItemHolder. The title's styling depends
 * on whether the context is a CompareProductActivity. Clicking a row sends an analytics event and,
 * when the item has API endpoints, opens the comparison with a transition bundle that the holder
 * builds for NMobFragmentActivity contexts. populate clears the container first, so calling it
 * again replaces the earlier rows instead of appending.
 */
package app.compare;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.holder.compare.PopularCompareItemHolder;
import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.compare.ProductComparisonItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

public class PopularComparisonBuilder {

    Context context;
    ProductComparisonHeaderItem header;
    LinearLayout container;
    /**
     * Passed as the last argument of every comparison key built on click.
     */
    Long sourceId;
    String source;

    public PopularComparisonBuilder(Context context, LinearLayout container, ProductComparisonHeaderItem header, Long sourceId, String source) {
        this.context = context;
        this.container = container;
        this.header = header;
        this.sourceId = sourceId;
        this.source = source;
    }

    public void populate() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Returns before the container is cleared, so an empty or missing list leaves whatever the
        // container already shows.
        if (header == null || header.getCompareList() == null || header.getCompareList().size() <= 0)
            return;

        // On the compare screen the title is centred, all caps and small; elsewhere it is
        // left-aligned, in normal case, at normal size.
        boolean isCompareScreen = context instanceof CompareProductActivity;


        container.removeAllViews();

        // add title
        if(header.getTitle() != null){
            TextView titleTxv = new TextView(context);
            titleTxv.setTextAppearance(context, R.style.HeaderTitleStyle);
            titleTxv.setGravity(isCompareScreen ? Gravity.CENTER : Gravity.LEFT);
            titleTxv.setAllCaps(isCompareScreen);
            // getDimensionPixelSize already returns pixels, so the PX unit keeps the size from
            // being scaled a second time.
            titleTxv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(isCompareScreen ? R.dimen.small_text_size : R.dimen.normal_text_size));
            // The same padding is applied on all four sides.
            titleTxv.setPadding(context.getResources().getDimensionPixelSize(R.dimen.small_medium_padding), context.getResources().getDimensionPixelSize(R.dimen.small_medium_padding)
                    , context.getResources().getDimensionPixelSize(R.dimen.small_medium_padding), context.getResources().getDimensionPixelSize(R.dimen.small_medium_padding));
            titleTxv.setTypeface(FontUtils.getRobotoMediumFont());
            titleTxv.setText(header.getTitle());
            container.addView(titleTxv);
        }

        for (final ProductComparisonItem item : header.getCompareList()) {

            // A row is skipped unless its first two products are non-null.
            if (item == null || item.getCompareProducts() == null || item.getCompareProducts().get(0) == null || item.getCompareProducts().get(1) == null)
                continue;

            int itemsSize = item.getCompareProducts().size();

            int id;

            // Layout follows the product count: 3 and 4 get their own layouts, while 2 and any
            // other count, e.g. 5, use the two-item layout.
            switch (itemsSize) {
                case 3:
                    id = R.layout.popular_comparison_three_items;
                    break;
                case 4:
                    id = R.layout.popular_comparison_four_items;
                    break;
                case 2:
                default:
                    id = R.layout.popular_comparison_item;
            }

            View convertView = inflater.inflate(id, container, false);
            final PopularCompareItemHolder holder = new PopularCompareItemHolder(convertView);

            // Binding happens before the click listener is set and before the row is added to the
            // container.
            holder.bindProducts(context, item);

            // item and holder are final so that each row's listener captures its own comparison.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle transitionBundle = null;

                    try {
                        // The third and fourth products are passed only when present, otherwise
                        // null; e.g. three products give products 0, 1 and 2 plus null.
                        if (context instanceof CompareHomeActivity)
                            AnalyticsHelper.sendEvent("Compare Home", "Popular comparison", AnalyticsHelper.buildComparisonKey(item.getCompareProducts().get(0), item.getCompareProducts().get(1), item.getCompareProducts().size() >= 3 ? item.getCompareProducts().get(2) : null, item.getCompareProducts().size() >= 4 ? item.getCompareProducts().get(3) : null, sourceId), 1);
                        else
                            AnalyticsHelper.sendEvent("Compare", "Featured Comparison", AnalyticsHelper.buildComparisonKey(item.getCompareProducts().get(0), item.getCompareProducts().get(1), item.getCompareProducts().size() >= 3 ? item.getCompareProducts().get(2) : null, item.getCompareProducts().size() >= 4 ? item.getCompareProducts().get(3) : null, sourceId), 1);
                    } catch (Exception e) {
                    }

                    // Without endpoints a click only records analytics.
                    if (item.getApiEndPoints() != null) {

                        // For other contexts the transition bundle stays null.
                        if (context instanceof NMobFragmentActivity)
                            transitionBundle = holder.buildTransitionBundle((NMobFragmentActivity) context, item.getCompareProducts());

                        ActivityUtils.loadActivityByTypeWithAnimation(20, item.getApiEndPoints(), null, null, context, transitionBundle);
                    }
                }
            });
            // Rows are appended in list order below the title.
            container.addView(convertView);
        }
    }
}
