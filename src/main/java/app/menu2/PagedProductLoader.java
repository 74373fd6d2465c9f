/*
 * Loads pages of the product drawer list; each loadData call stores the start row in
 * ProductDrawerUtils and queues a DrawerCatalogTask on this loader's executor.
 */
package app.menu2;

import com.calberen.utils.ProductDrawerUtils;

import app.catalog.DrawerCatalogTask;
import app.ui.scroll.ProductDrawerScrollListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PagedProductLoader extends ProductDrawerScrollListener {

    private String baseUrl;
    /**
     * A single worker thread runs the queued page loads one after another rather than at the same
     * time.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public PagedProductLoader(String url, int visibleThreshold) {
        baseUrl = url;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void loadData(int startRow, int limit, int offsetValue) {
        ProductDrawerUtils.setStartRow(startRow);
        String logMessage = "startRow: " + startRow + ", limit: " + limit;
        new DrawerCatalogTask(baseUrl, startRow, limit, offsetValue).executeOnExecutor(executor);
    }
}
