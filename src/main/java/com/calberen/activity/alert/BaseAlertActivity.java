/*
 * Shared base for the two alert list screens. onCreate sets up a vertical RecyclerView with a
 * divider, registers on the app bus and calls the subclass's loadData, whose results later fill
 * products and adapter. A finished swipe reaches onItemAction, which subclasses implement to
 * remove the alert. Tapping a row opens that product's detail screen unless the row is pending
 * dismissal. clickListener exists only after onCreate, and selectionTracker only after
 * attachListeners.
 */
package com.calberen.activity.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.holder.PriceAlertProductListItemHolder;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;

import app.analytics.AnalyticsHelper;
import app.pricealert.PriceAlertAdapter;
import app.ui.decoration.FeedDividerDecoration;
import services.ServiceLocator;
import transition.SharedElementBundle;
import touch.ItemClickTouchListener;
import touch.RecyclerViewTarget;
import touch.SwipeDismissTouchListener;
import ui.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Common functionality for Price Alert and Notify Alert
 */
public abstract class BaseAlertActivity extends NMobFragmentActivity implements PriceAlertAdapter.OnDeleteListener {


    /**
     * Built by subclasses once data arrives, so it stays null until then; onNewIntent checks this
     * before notifying it.
     */
    PriceAlertAdapter adapter;

    /**
     * Click positions index straight into this list, so it must hold the same rows, in the same
     * order, as the adapter shows.
     */
    ArrayList<PriceAlertProduct> products;

    @InjectView(R.id.lv_favourites)
    RecyclerView lvFavourites;


    /**
     * Touch handling for dismissing list items
     */
    public SwipeDismissTouchListener<RecyclerViewTarget> selectionTracker;
    protected FeedDividerDecoration divider;
    /**
     * Created in onCreate; attachListeners and detachListeners add and remove this same instance.
     */
    ItemClickTouchListener clickListener = null;


    @Override
    protected int getLayoutResId() {
        return R.layout.base_alert_activity;
    }

    public abstract void onItemAction(int pos);

    /**
     * Installs swipe-to-dismiss and row clicks. canDismiss allows every position, and a completed
     * dismiss passes the swiped position to onItemAction. Each call replaces selectionTracker with
     * a new instance.
     */
    public void attachListeners() {
        selectionTracker = new SwipeDismissTouchListener<>(new RecyclerViewTarget(lvFavourites), new SwipeDismissTouchListener.DismissCallbacks<RecyclerViewTarget>() {
            @Override
            public void onReset() {

            }

            @Override
            public boolean canDismiss(int position) {

                return true;
            }

            @Override
            public void onDismiss(RecyclerViewTarget item, int pos) {
                onItemAction(pos);
            }

            @Override
            public void onPendingDismiss(RecyclerViewTarget item, int pos) {

            }
        });

        lvFavourites.setOnTouchListener(selectionTracker);
        // The cast is needed because addOnScrollListener takes a RecyclerView.OnScrollListener.
        lvFavourites.addOnScrollListener((RecyclerView.OnScrollListener) selectionTracker.makeScrollListener());
        // Remove first so the click listener is never registered twice
        lvFavourites.removeOnItemTouchListener(clickListener);
        lvFavourites.addOnItemTouchListener(clickListener);
    }

    /**
     * Used when the list shows default data: clears the swipe touch listener and removes row
     * clicks, but keeps selectionTracker.
     */
    public void detachListeners() {

        lvFavourites.setOnTouchListener(null);
        lvFavourites.setOnScrollListener(null);


        lvFavourites.removeOnItemTouchListener(clickListener);
    }


    /**
     * Hands the position to the tracker's dismiss; before attachListeners has created the tracker,
     * nothing happens.
     */
    @Override
    public void onItemDeleted(int pos) {
        if (selectionTracker != null)
            selectionTracker.dismiss(pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvFavourites.setLayoutManager(linearLayoutManager);

        divider = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        // Default setup draws a divider above the first row as well; subclasses flip these flags
        // when they switch adapters.
        divider.setSkipFirstItem(false);
        divider.setDividerEnabled(true);

        lvFavourites.addItemDecoration(divider);

        clickListener = new ItemClickTouchListener(this, new ItemClickListener() {
            @Override
            public void onItemClick(View pView, int pPosition) {

                // A row still waiting on its swipe dismissal is not opened.
                if (!selectionTracker.isPendingDismiss(pPosition)) {

                    // Works because PriceAlertProduct is assigned to a BasicProductDetail here, so
                    // it must extend or implement it.
                    BasicProductDetail productDetail = products.get(pPosition);
                    Bundle bundle = null;
                    // Only on Lollipop and above is a transition bundle built from the tapped
                    // row's views, and dont_show_back_animation is set in the shared
                    // SharedElementBundle. Otherwise bundle stays null.
                    if (AppUtils.isLolipopAndAbove()) {
                        PriceAlertProductListItemHolder holder = new PriceAlertProductListItemHolder(pView);
                        bundle = holder.buildTransitionBundle(BaseAlertActivity.this, productDetail);
                        SharedElementBundle sharedElementBundle = ServiceLocator.getInstance().get(SharedElementBundle.class);
                        sharedElementBundle.put("dont_show_back_animation", Boolean.TRUE);
                    }
                    // Analytics errors are swallowed so they cannot stop the detail screen from
                    // opening.
                    try {
                        AnalyticsHelper.sendEvent("view-detail-favourities", null, AnalyticsHelper.buildBrandKey(productDetail), 1);
                    } catch (Exception e) {

                    }
                    // Opens the product's endPoint with the transition bundle, which is null below
                    // Lollipop.
                    ActivityUtils.loadActivityByTypeWithAnimation(3, productDetail.endPoint, null, null, BaseAlertActivity.this, bundle);
                }
            }
        });

        // Registered before loadData, because subclasses receive their loaded data as bus events.
        AppBus.getInstance().register(this);
        // Starts empty so onNewIntent can clear it before any data has loaded.
        products = new ArrayList<>();
        loadData();

    }

    public abstract void loadData();

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Old rows are cleared and the adapter notified before reloading, so stale alerts are not
     * shown while new data loads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        products.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadData();
        super.onNewIntent(intent);
    }

    /**
     * Swipes still pending are committed when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (selectionTracker != null)
            selectionTracker.processPendingDismisses();
    }
}
