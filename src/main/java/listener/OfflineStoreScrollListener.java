/*
 * Holds everything needed to repeat the store search for one product and city. On each loadMore it
 * starts an OfflineStoreListTask for the next offset on the shared thread pool. The paging
 * position comes from the inherited currentPage, so this class keeps no count of its own.
 */
package listener;

import android.content.Context;

import app.offline.OfflineStoreListTask;
import app.ui.scroll.EndlessScrollListener;

import com.calberen.response.offline.City;
import com.calberen.utils.NMobThreadPool;

/**
 * Loads the next page of offline stores for the product near the chosen city when the store list
 * nears its end. Pages are PAGE_SIZE stores, as the first request asks for.
 */
public class OfflineStoreScrollListener extends EndlessScrollListener {

    /**
     * This must equal the page size of the first request, or offsets computed from currentPage
     * would skip or repeat stores.
     */
    private static final int PAGE_SIZE = 20;

    private final int productId;

    private final long categoryId;

    private final String brandName;

    private final double cityLong;

    private final double cityLat;

    private final String city;

    private final Context context;

    public OfflineStoreScrollListener(int productId, long categoryId, String brandName, double cityLong,
                                      double cityLat, String city, Context context) {
        this.productId = productId;
        this.categoryId = categoryId;
        this.brandName = brandName;
        this.cityLong = cityLong;
        this.cityLat = cityLat;
        this.city = city;
        this.context = context;
    }

    /**
     * A new City is built from the stored name and coordinates on every call.
     */
    @Override
    public void loadMore() {
        // currentPage counts the pages already shown, so page 1 starts at offset 20.
        new OfflineStoreListTask(productId, categoryId, brandName, new City(city, cityLong, cityLat),
                currentPage * PAGE_SIZE, PAGE_SIZE, context).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
