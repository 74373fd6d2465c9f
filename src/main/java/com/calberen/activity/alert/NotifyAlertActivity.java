/*
 * Lists the products with launch notifications. loadData reads the saved notify list and starts
 * PriceAlertDataTask on the shared pool, or LaunchAlertDefaultDataTask when the list is empty.
 * Results come back as bus events. onAsyncTaskResult shows swipeable alert rows through
 * PriceAlertAdapter. onAsyncTaskDefaultResult shows default products through
 * OverviewSpecListAdapter, with swipe and clicks detached. onStop sets needsReload and loadData
 * clears it, so onResume reloads only after the screen has stopped.
 */
package com.calberen.activity.alert;

import android.widget.Toast;

import com.calberen.R;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.alert.LaunchAlertDefaultDataAvailableEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.event.pricealert.PriceAlertDataAvailableEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.pricealert.PriceAlertResponseWrapper;
import com.calberen.utils.NMobThreadPool;

import alerts.task.LaunchAlertDefaultDataTask;
import alerts.task.PriceAlertDataTask;
import app.pricealert.PriceAlertAdapter;
import app.product.list.OverviewSpecListAdapter;
import app.event.bus.Produce;
import listtypes.ListSource;

import java.util.ArrayList;
import java.util.List;

public class NotifyAlertActivity extends BaseAlertActivity {


    OverviewSpecListAdapter favouritesAdapter;
    /**
     * onCreate's call to loadData clears this, so the first onResume does not load a second time.
     */
    private boolean needsReload = true;

    @Override
    protected int getTitleResId() {
        return R.string.notifyAlert;
    }


    /**
     * Runs after a swipe: removes the saved notify alert, then drops the row. Positions at or past
     * the end are ignored, e.g. pos 3 with 3 rows.
     */
    @Override
    public void onItemAction(int pos) {
        if (pos < products.size()) {
            PriceAlertProduct product = products.get(pos);
            getPriceAlertManager().removeAlert(product.productId, product.categoryId, "notify");
            Toast.makeText(NotifyAlertActivity.this, "Product launch notification disabled.", Toast.LENGTH_SHORT).show();
            // With no list view, the alert is still removed from storage but the rows are left as
            // they are.
            if (lvFavourites == null) return;
            products.remove(pos);
            adapter.notifyItemRemoved(pos);

            // Removing the last row switches the screen to default data.
            if (products.size() <= 0) {
                showEmptyState();
            }
        }


    }

    @Override
    public void loadData() {
        // Cleared first, so a reload is not requested again while this load runs.
        needsReload = false;
        List<PriceAlertProduct> priceAlertPrductList = getPriceAlertManager().getNotifyProducts();
        if (priceAlertPrductList.size() > 0) {
            new PriceAlertDataTask(this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, priceAlertPrductList);
        } else {
            showEmptyState();
        }
    }

    /**
     * Only the default-data adapter is refreshed; the alert adapter is left alone.
     */
    @Produce
    public void onAlertListRefreshed(AlertListRefreshEvent refreshEvent) {
        if (lvFavourites != null && favouritesAdapter != null)
            favouritesAdapter.notifyDataSetChanged();
    }


    /**
     * Switches to the default list, returning silently if the response or its product list is
     * null.
     */
    @Produce
    public void onAsyncTaskDefaultResult(LaunchAlertDefaultDataAvailableEvent defaultDetailsResult) {
        MultipleProductResponseWrapper defaultResponse = defaultDetailsResult.multipleProductResponseWrapper;

        if (defaultResponse == null || defaultResponse.getBasicProductDetails() == null) {
            return;
        }

        favouritesAdapter = new OverviewSpecListAdapter(NotifyAlertActivity.this, R.layout.favourites_list_item, defaultDetailsResult.multipleProductResponseWrapper.getBasicProductDetails(), "", "");

        favouritesAdapter.setNothingFoundData(ListSource.NOTIFY_ALERTS);
        //this fixes will remove top divider
        divider.setTopDividerEnabled(false);
        divider.setSkipFirstItem(true);

        lvFavourites.setAdapter(favouritesAdapter);
        // Swipes and clicks are turned off because these rows are not the entries in products, so
        // alert positions would not match them.
        detachListeners();
    }


    /**
     * Pairs each returned product, by index, with the saved price and timestamp from the stored
     * notify list; e.g. response item 2 takes stored item 2. The stored list must be at least as
     * long as the response.
     */
    @Produce
    public void onAsyncTaskResult(PriceAlertDataAvailableEvent eventResult) {
        List<PriceAlertProduct> lastSavedProductList = getPriceAlertManager().getNotifyProducts();
        PriceAlertResponseWrapper responseWrapper = eventResult.priceAlertResponseWrapper;

        if (responseWrapper == null || responseWrapper.getBasicProductDetails() == null) {
            return;
        }


        // A fresh list replaces products before the adapter is built from it.
        products = new ArrayList<>();
        for (int i = 0; i < eventResult.priceAlertResponseWrapper.getBasicProductDetails().size(); i++) {
            PriceAlertProduct product = new PriceAlertProduct((BasicProductDetail) eventResult.priceAlertResponseWrapper.getBasicProductDetails().get(i), lastSavedProductList.get(i).savedPrice, lastSavedProductList.get(i).savedTimeStamp);
            products.add(product);
        }

        adapter = new PriceAlertAdapter(NotifyAlertActivity.this, products);

        adapter.setNothingFoundListener(ListSource.NOTIFY_ALERTS);
        // Restores the default divider settings that the default-data view changed.
        divider.setTopDividerEnabled(true);
        divider.setSkipFirstItem(false);

        lvFavourites.setAdapter(adapter);
        // Swipe and click handling is turned back on, since the rows are alerts again.
        attachListeners();
    }


    /**
     * A successful sign-in clears needsReload, so the next onResume skips reloading; a null or
     * failed event changes nothing.
     */
    @Produce
    public void onLoginSuccessfull(UserSignedInEvent eventResult) {
        if (eventResult == null || !eventResult.isSuccessfull()) {
            return;
        }
        needsReload = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            loadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needsReload = true;
    }

    /**
     * Fetches default products with plain execute, unlike loadData, which uses the shared thread
     * pool.
     */
    private void showEmptyState() {
        new LaunchAlertDefaultDataTask(this).execute();
    }


}
