/*
 * Toggles a product's favourite state from an icon click and keeps the icon in step with
 * FavouriteApi. Depending on a server setting, onClick may first send a signed-out user to login.
 * It then removes the favourite at once, or sends an add request tagged with requestId and marks
 * the listener pending. The reply comes back as a FavouriteAddedEvent on the app bus, which the
 * constructor subscribes to. onFavouriteAdded matches the reply by requestId and product,
 * refreshes the icon, notifies the activity and records analytics; clicks are ignored while an add
 * is pending.
 */
package app.favourite.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;
import favourites.FavouriteApi;
import app.event.bus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FavouriteButtonListener implements View.OnClickListener {
    /**
     * Held weakly, so get() can return null once the context or view is collected; the failures
     * this causes in refreshIcon and in tracking are swallowed.
     */
    WeakReference<Context> contextRef;
    WeakReference<ImageView> iconRef;
    OverviewSpecProductDetail product;
    /**
     * Set optimistically on click before the server answers, and later reset from FavouriteApi by
     * refreshIcon.
     */
    protected boolean favourited = false;
    // set while an add request is awaiting its response
    private boolean pending = false;
    // identifies the responses to this listener's add requests
    protected int requestId;

    /**
     * Zero means unset, and refreshIcon then falls back to the default unselected drawable.
     */
    private int unselectedDrawableRes;

    public FavouriteButtonListener(Context context, ImageView icon, OverviewSpecProductDetail product) {
        contextRef = new WeakReference<>(context);
        iconRef = new WeakReference<>(icon);
        this.product = product;
        AppBus.getInstance().register(this);
        // A time-seeded id in the range 0 to 99999, sent with each add and compared in
        // onFavouriteAdded.
        Random random = new Random(System.currentTimeMillis());
        requestId = random.nextInt(100000);
    }


    private void addFavourite() {
        if (product != null) {
            FavouriteApi requestApi = ServiceLocator.getInstance().get(FavouriteApi.class);
            Toast.makeText(contextRef.get(), "Adding product to favourites",
                    Toast.LENGTH_SHORT).show();
            // The add completes asynchronously, so the icon is refreshed only when the matching
            // FavouriteAddedEvent arrives.
            requestApi.add(product.productId, product.categoryId, product.brandName + " " + product.displayName, requestId);
        }
    }

    private void removeFavourite() {
        if (product != null) {
            FavouriteApi requestApi = ServiceLocator.getInstance().get(FavouriteApi.class);
            // Removal is treated as immediate: the icon is refreshed from FavouriteApi right after
            // the call, without waiting for a reply.
            requestApi.remove(product.productId, product.categoryId);
            refreshIcon();
            Toast.makeText(contextRef.get(), "Product removed from favourites",
                    Toast.LENGTH_SHORT).show();
            if (contextRef.get() instanceof NMobFragmentActivity) {
                ((NMobFragmentActivity) contextRef.get()).
                        onFavouriteDataChanged(new FavouriteDataChangedEvent(4));
            }
            trackFavouriteAction("removeFromFavourite");
        }

    }


    /**
     * Also binds the click listener and makes the view visible, so a single call wires up the
     * icon.
     */
    public void refreshIcon() {
        try {
            if (product != null) {
                FavouriteApi requestApi = ServiceLocator.getInstance().get(FavouriteApi.class);
                iconRef.get().setOnClickListener(this);
                iconRef.get().setVisibility(View.VISIBLE);
                if (requestApi.contains(product.productId, product.categoryId)){
                    iconRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.fav_selected_top));
                    favourited = true;
                } else {
                    favourited = false;
                    iconRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(unselectedDrawableRes > 0 ? unselectedDrawableRes : R.drawable.fav_unselected_top));
                }
            }
        } catch (Exception ex) {

        }
    }


    protected void trackFavouriteAction(String actionTag) {
        try {
            if (product != null) {
                Map<String, String> params = new HashMap<String, String>();
                if (actionTag != null) {
                    params.put("type", actionTag);
                }

                AnalyticsTracker.trackDetailEvent("Favourite", product, params);
                trackSourceAction(actionTag);
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Picks the analytics category from the type of the hosting context, with details-overview as
     * the default.
     */
    protected void trackSourceAction(String actionTag) {
        try {
            if (contextRef.get() instanceof FinderResultsActivity) {
                AnalyticsHelper.sendEvent("finder", actionTag, AnalyticsHelper.buildOverviewKey(product), 1L);
            } else if (contextRef.get() instanceof CollectionDetailActivity) {
                AnalyticsHelper.sendEvent("collectiondetail", actionTag, AnalyticsHelper.buildOverviewKey(product), 1L);
            } else {
                AnalyticsHelper.sendEvent("details-overview", actionTag, AnalyticsHelper.buildOverviewKey(product), 1L);
            }

        } catch (Exception ex) {

        }
    }


    @Override
    public void onClick(View v) {
        // Login gating applies only to adds by a signed-out user (customer id 0 or less), and only
        // when the server setting is present and is not force_nobody.
        if (!favourited && AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null
                && ServerVariableUtils.serverVariableResponse.favouriteLoginStatus != null
                && !ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_nobody")
                ) {
            // force_all always redirects to login. force_first_time redirects only when the user
            // has no favourites yet. Any other value falls through to the toggle.
            if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_all")) {
                ActivityUtils.redirectToLogin(contextRef.get(), v);
                return;
            } else if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_first_time")) {
                FavouriteApi requestApi = ServiceLocator.getInstance().get(FavouriteApi.class);
                if (requestApi.getFavouriteCount() <= 0) {
                    ActivityUtils.redirectToLogin(contextRef.get(), v);
                    return;
                }
            }


        }

        try {
            if (contextRef.get() instanceof ProductDetailActivity) {
                AnalyticsHelper.sendEvent("PDP Overview", "Overview", "Favorites", 1L);
            } else {
                // The cast throws when the context is not an Activity; the catch swallows it, so
                // the toggle still runs.
                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) contextRef.get()), "Favorites", AnalyticsHelper.buildOverviewKey(product), 1L);

            }


        } catch (Exception ex) {

        }

        // A second click while an add is in flight does nothing, so no duplicate add request is
        // sent.
        if (!pending) {
            if (favourited) {
                removeFavourite();
                favourited = false;
            } else {
                pending = true;
                favourited = true;
                addFavourite();
            }
        }
    }


    @Subscribe
    public void onFavouriteAdded(FavouriteAddedEvent event) {
        // When iconRef is null, the listener unsubscribes and drops the event.
        if (iconRef == null) {
            AppBus.getInstance().unregister(this);
            return;
        }
        if (event.getCustomerActivityResponse() != null) {
            // Replies to other listeners' requests are ignored by comparing request ids.
            if (event.getCustomerActivityResponse().getRequestId() == requestId) {

                if (event.getCustomerActivityResponse().isActivityInserted()) {
                    CustomerActivityResponse response = event.getCustomerActivityResponse();
                    if (product.categoryId == response.getCatId() && product.productId == response.getProductId()) {
                        refreshIcon();
                        Toast.makeText(contextRef.get(), "Product added to favourites.",
                                Toast.LENGTH_SHORT).show();
                        if (contextRef.get() instanceof NMobFragmentActivity) {
                            ((NMobFragmentActivity) contextRef.get()).
                                    onFavouriteDataChanged(new FavouriteDataChangedEvent(4));
                        }


                        trackFavouriteAction("addToFavourite");
                        pending = false;
                    }
                } else {
                    // A reply that reports no insertion clears pending, so the user can click
                    // again.
                    pending = false;
                    Toast.makeText(contextRef.get(), "Product not added to  favourites",
                            Toast.LENGTH_SHORT).show();
                }

            }

        }


    }

    /**
     * Counterpart to the registration in the constructor; the listener keeps receiving bus events
     * until this is called.
     */
    public void unregisterBus() {
        AppBus.getInstance().unregister(this);
    }

    public void setUnselectedDrawableRes(int unselectedDrawableRes) {
        this.unselectedDrawableRes = unselectedDrawableRes;
    }
}
