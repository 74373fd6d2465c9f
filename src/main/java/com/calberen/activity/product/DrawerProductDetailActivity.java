/*
 * Adds a left side drawer of neighbouring products to the product detail screen, with its list
 * state kept in static fields of ProductDrawerUtils so it outlives a single activity.
 * loadDrawerItems either builds the adapter from items already held there or, when none are held,
 * starts a DrawerCatalogTask for a first page of 5 rows. Pages arrive on AppBus as
 * DrawerCatalogResultsAvailableEvent and reach onAsyncTaskResult, which merges them at the top or
 * bottom of the shared items. updateDrawerResults then sets the leading and trailing loader flags,
 * refreshes the adapter and scrolls. The bus registration in onCreate must happen for any of these
 * results to be received.
 */
package com.calberen.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.drawer.DrawerCatalogResultsAvailableEvent;
import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ProductDrawerUtils;
import com.calberen.utils.ds.DoubleLinkedList;

import app.catalog.DrawerCatalogTask;
import app.drawer.DrawerProductAdapter;
import app.event.bus.Subscribe;
import app.menu2.DrawerListSync;
import app.menu2.PagedProductLoader;

import java.util.ArrayList;

public class DrawerProductDetailActivity extends ProductDetailActivity {

    @InjectView(R.id.productDetailLeftDrawer)
    ListView productDetailLeftDrawer;

    @InjectView(R.id.dl_product_detail)
    DrawerLayout productDrawerLayout;

    @InjectView(R.id.drawerHandle)
    ImageView drawerHandle;

    private DrawerProductAdapter drawerAdapter;

    private String drawerEndPoint;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drawer_product_detail;
    }

    @Override
    protected View getDrawerView() {
        return productDetailLeftDrawer;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return productDrawerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so both @Subscribe methods receive catalog and detail-page results.
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawer teardown is handed to ProductDrawerUtils once the parent's own destroy has run.
        ProductDrawerUtils.destroyDrawer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity, so an open drawer is closed; the null check covers
        // views that are not bound yet.
        if(productDrawerLayout!=null)
            productDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    protected void loadDrawerItems() {
        // A null shared list means there is no drawer context, so the drawer is locked and its
        // handle hidden.
        final DoubleLinkedList doubleLinkedList = ProductDrawerUtils.doubleLinkedList;
        if (doubleLinkedList !=null) {
            final ArrayList<OverviewSpecProductDetail> arrayList = doubleLinkedList.collectNodeData();
            final  int size = arrayList == null ? 0: arrayList.size();
            // The drawer is set up when either an end point exists or the list holds data; with
            // neither, nothing is set up or hidden.
            if (ProductDrawerUtils.endPoint != null || (size > 0)) {
                this.drawerEndPoint = ProductDrawerUtils.getDrawerEndPoint();
                // Count of items already held; 0 skips adapter creation here and triggers the
                // first fetch below.
                final int adapterCount = ProductDrawerUtils.getItems() == null ? 0 : ProductDrawerUtils.getItems().size();
                setUpDrawerAdapter(adapterCount);
                if (adapterCount == 0) {
                    //No items yet: fetch the first page from the current start row
                    new DrawerCatalogTask(this.drawerEndPoint, ProductDrawerUtils.getStartRow(), 5).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Void[0]);
                }
                attachDrawerListener();
            }
        } else {
            hideDrawer();
        }
    }

    /**
     * Builds the adapter only when items exist; with 0 it leaves drawerAdapter and the list
     * adapter untouched.
     */
    private void setUpDrawerAdapter(final int adapterCount){
        if(adapterCount  > 0) {
            this.drawerAdapter = new DrawerProductAdapter(this, R.layout.drawer_product_item, ProductDrawerUtils.getItems());
            this.productDetailLeftDrawer.setAdapter(drawerAdapter);

            // Jumping to the active item is only done when more than one page of 5 is held, for
            // example 7 items.
            if (ProductDrawerUtils.getItems().size()>5){
               productDetailLeftDrawer.setSelection(ProductDrawerUtils.getCurrentActiveIndex());
            }
            // With an end point, scrolling pages 5 rows at a time; the trailing loader is dropped
            // once the end was reached and the leading loader when the start row is 0, since
            // nothing lies above it.
            if(drawerEndPoint!=null)
            {
                this.productDetailLeftDrawer.setOnScrollListener(new PagedProductLoader(this.drawerEndPoint, 5));
                if(ProductDrawerUtils.isLastElementArrived()){
                    drawerAdapter.hasTrailingLoader =false;
                }
                if(ProductDrawerUtils.getStartRow()==0){
                    drawerAdapter.hasLeadingLoader = false;
                }

            }else{
                // Without an end point there is no paging, so neither loader row is shown.
                drawerAdapter.hasTrailingLoader =false;
                drawerAdapter.hasLeadingLoader = false;
            }
        }
    }

    private void attachDrawerListener(){
        // DrawerListSync receives both the list and the handle image to keep them in step with the
        // drawer.
        productDrawerLayout.setDrawerListener(new DrawerListSync(productDetailLeftDrawer, drawerHandle));

    }

    private void hideDrawer(){
        // Locking closed stops the drawer being swiped open, and the handle is removed from
        // layout.
        productDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerHandle.setVisibility(View.GONE);
    }

    /**
     * Runs after every result and creates the adapter on the first page. A bottom page (direction 1)
     * shorter than 5 marks the list end. For example, 3 rows returned removes the trailing loader
     * and sets isLastElementArrived for later setups.
     */
    private void updateDrawerResults(final DrawerCatalogResultsAvailableEvent drawerCatalogResultsAvailableEvent, final int count) {
        if(productDetailLeftDrawer.getAdapter() == null)
        {
            setUpDrawerAdapter(count);
        }
        // The leading loader follows the start row on every result, for example start row 10 gives
        // true and 0 gives false.
        drawerAdapter.hasLeadingLoader =  ProductDrawerUtils.getStartRow() != 0;

        if(drawerCatalogResultsAvailableEvent.catalogResults.productDetails.size() < 5 && drawerCatalogResultsAvailableEvent.direction == 1) {
            drawerAdapter.hasTrailingLoader = false;
            ProductDrawerUtils.setLastElementArrived(true);
        }
        else{
            // Any other page, including a top page, restores the trailing loader.
            drawerAdapter.hasTrailingLoader = true;
        }
        drawerAdapter.notifyDataSetChanged();
        // The event direction is passed on as the top flag that picks the scroll target.
        scrollToPosition(drawerCatalogResultsAvailableEvent.direction, count);
    }


    /**
     * Example: start row 10 with 4 items, or direction -1, selects position 1; a bottom page
     * leaving 12 items with start row 0 selects 11.
     */
    private void scrollToPosition(final int top, final int size){
        if(productDetailLeftDrawer != null) {
            if ((size <= 5 && ProductDrawerUtils.getStartRow() != 0) || top == -1) {
                productDetailLeftDrawer.setSelection(1);
            }
            else {
                productDetailLeftDrawer.setSelection(size - 1);
            }
        }
    }

    @Subscribe
    public void onAsyncTaskResult(DrawerCatalogResultsAvailableEvent drawerCatalogResultsAvailableEvent){
        // Results without product details, or whose endPoint is not the same String object as
        // drawerEndPoint, are not merged.
        if(drawerCatalogResultsAvailableEvent == null ||
                drawerCatalogResultsAvailableEvent.catalogResults == null ||
                drawerCatalogResultsAvailableEvent.catalogResults.productDetails == null  || drawerEndPoint != drawerCatalogResultsAvailableEvent.endPoint) {
            final ArrayList<CampaignSpecProductDetail> productDetails =
                    drawerCatalogResultsAvailableEvent != null && drawerCatalogResultsAvailableEvent.catalogResults != null
                            ? drawerCatalogResultsAvailableEvent.catalogResults.productDetails : null;
            // The drawer is hidden only when neither this result nor the shared items hold
            // anything to show.
            if((productDetails == null || productDetails.size()==0)
                    && (ProductDrawerUtils.getItems() == null || ProductDrawerUtils.getItems().size() == 0)) {
                hideDrawer();
            }
            return ;
        }
        final int size = drawerCatalogResultsAvailableEvent.catalogResults.productDetails.size();
        if(size > 0) {
            // Direction -1 marks a page fetched above the current items; any other value appends below.
            if(drawerCatalogResultsAvailableEvent.direction == -1) {
                //Data added to top of the list
                ProductDrawerUtils.addItemsToTop((ArrayList) drawerCatalogResultsAvailableEvent.catalogResults.productDetails);
            }else  {
                //Data added to bottom of the list
                ProductDrawerUtils.addItemsToBottom((ArrayList) drawerCatalogResultsAvailableEvent.catalogResults.productDetails);
            }
        }
        else
        {
            if(drawerCatalogResultsAvailableEvent.catalogResults !=null && drawerCatalogResultsAvailableEvent.catalogResults.productDetails !=null
                    && drawerCatalogResultsAvailableEvent.catalogResults.productDetails.size() > 0) {
                if (drawerCatalogResultsAvailableEvent.direction == -1) {
                    drawerAdapter.hasLeadingLoader = false;
                } else{
                    drawerAdapter.hasTrailingLoader = false;
                }
            }
            else{
                //empty condition check what to hide
                if (drawerAdapter == null) {
                    // No items at all and no adapter yet: nothing to show in the drawer.
                    hideDrawer();
                    return ;
                }
                // An empty page with an adapter in place removes both loader rows and detaches the
                // paging scroll listener, so no further pages are requested.
                drawerAdapter.hasLeadingLoader = false;
                drawerAdapter.hasTrailingLoader = false;
                productDetailLeftDrawer.setOnScrollListener(null);
            }
        }

        //Inform changes to the drawer adapter
        updateDrawerResults(drawerCatalogResultsAvailableEvent, ProductDrawerUtils.getItems() != null ? ProductDrawerUtils.getItems().size() : 0);
    }

    @Override
    @Subscribe
    public void onAsyncTaskResult(DetailPageDataAvailableEvent detailPageDataAvailableEvent) {
        // Redeclared here with @Subscribe; all handling of detail-page data stays in the parent.
        super.onAsyncTaskResult(detailPageDataAvailableEvent);
    }



    @Override
    public boolean isDrawerEnabled() {
        // This subclass always reports the drawer as enabled.
        return true;
    }
    }
