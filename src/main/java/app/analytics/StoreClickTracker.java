/*
 * Records a click on a store price: first as a detail event carrying the store name and display
 * position, then as a category/action/label event whose label is the product's overview key.
 */
package app.analytics;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;

import java.util.HashMap;
import java.util.Map;

public class StoreClickTracker {
    public static void trackStoreClick(final OverviewSpecProductDetail productDetail, final ProductStorePriceInfo priceInfo, final String source) {
        if (productDetail != null) {
            try {
                final Map<String, String> params = new HashMap<>();
                // A null priceInfo throws here, and the empty catch below drops the whole click
                // silently.
                params.put("storeName", String.valueOf(priceInfo.sourceName));
                params.put("storePosition", String.valueOf(priceInfo.displayOrder));
                // A source "overview" gives the detail event name "GTS Click - overview", while
                // the sendEvent category below becomes "GTS Clickoverview" with no separator.
                String event = "GTS Click";
                if(source != null){
                    event += " - "+source;
                }
                AnalyticsTracker.trackDetailEvent(event,productDetail, params);
                if(source!=null && source.equals("overview")) {
                    AnalyticsHelper.sendEvent("GTS Click" + "overview", priceInfo.sourceName, AnalyticsHelper.buildOverviewKey(productDetail), 1l);
                } else{
                    AnalyticsHelper.sendEvent("GTS Click", priceInfo.sourceName, AnalyticsHelper.buildOverviewKey(productDetail), 1l);
                }

            } catch (Exception exc) {

            }
        }
    }
}
