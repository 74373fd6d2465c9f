/*
 * Adapts a list of spec product details into a RecyclerView that has one header row at position 0
 * and product rows after it. It reports one item more than the base adapter, uses view type 4 for
 * the header and type 2 for every other position, and creates DefaultProductListItemHolder rows.
 * Footer and default detail-on-click are turned off. Instead, each product row gets its own click
 * listener that sends two analytics events and then opens the tapped product, with a
 * shared-element transition on Lollipop and above.
 */
package app.product.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsHelper;
import services.ServiceLocator;
import transition.SharedElementBundle;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.product.list.BaseProductListAdapter;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OverviewSpecListAdapter extends BaseProductListAdapter {

    public OverviewSpecListAdapter(Context context, int layout, ArrayList<OverviewSpecProductDetail> list, String headerText, String gaCategory) {
        super(context, layout, list, headerText, gaCategory);
        // With no footer, the only extra row is the header added in getItemCount.
        hasFooter = false;
        showDetailOnClick = false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);

        // Only product rows get the click listener. Header holders are left as the base adapter
        // bound them.
        if (holder instanceof ProductListItemHolder) {
            final ProductListItemHolder productHolder = (ProductListItemHolder)holder;

            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverviewSpecProductDetail itemAtIndex = getItem(position);
                    String alertsGaCategory = AppUtils.getAlertsGaCategory(DefaultProductListItemHolder.alertTypeFor(getContext()));

                    Bundle activityStartOptions = null;
                    if (AppUtils.isLolipopAndAbove()) {
                        // Assumes the adapter's context is an NMobFragmentActivity, because the
                        // cast fails for any other context.
                        activityStartOptions = productHolder.buildSharedElementBundle((NMobFragmentActivity) getContext(), itemAtIndex);
                        // Puts a flag into the shared SharedElementBundle service alongside
                        // building the transition bundle.
                        ServiceLocator.getInstance().get(SharedElementBundle.class)
                                .put("dont_show_back_animation", Boolean.TRUE);
                    }

                    // Each analytics call is wrapped separately, so a failure in either one never
                    // blocks the other or the navigation below.
                    try {
                        AnalyticsHelper.sendEvent(alertsGaCategory,
                                "viewproduct",
                                null, 1L);
                    } catch (Exception ex) {

                    }

                    try {
                        Map<String, Object> eventData = new HashMap<>();
                        eventData.put("action", "viewproduct");
                        AnalyticsTracker.track2(alertsGaCategory, eventData);
                    } catch (Exception ex) {

                    }

                    // Opens the tapped item by its endPoint. Below Lollipop, activityStartOptions
                    // is still null, so no shared-element options are passed.
                    ActivityUtils.loadActivityByTypeWithAnimation(3, itemAtIndex.endPoint, null, null, getContext(), activityStartOptions);
                }
            });
        }
    }

    @Override
    public ProductListItemHolder createProductHolder(View v, String nameToDisplay, String categoryName) {
        return new DefaultProductListItemHolder(v, nameToDisplay, categoryName);
    }

    @Override
    public int getItemCount() {
        // add one more item for header comparing to super-items count
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is treated as a header. Every later position, each product row included,
        // reports type 2.
        if (position == 0) {
            // overview header
            return 4;
        } else {
            return 2;
        }
    }
}
