/*
 * Drives a floating action button instead of an ImageView for the favourite toggle, and reuses the
 * parent's click and reply handling. refreshIcon sets both the button's image and its label text
 * by whether FavouriteApi holds the product. The tracking overrides add FAB-specific analytics
 * events with analyticsLabel appended to the action.
 */
package app.favourite.ui;

import android.view.View;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.github.clans.fab.FloatingActionButton;
import com.calberen.R;
import com.calberen.event.favourite.FavouriteAddedEvent;

import java.lang.ref.WeakReference;

import services.ServiceLocator;
import app.event.bus.Subscribe;
import favourites.FavouriteApi;

public class FabFavouriteListener extends FavouriteButtonListener{
    /**
     * fabRef is not assigned in this class; refreshIcon reaches it through get() inside a try
     * block that swallows exceptions.
     */
    WeakReference<FloatingActionButton> fabRef;
    String analyticsLabel;
    @Override
    public void refreshIcon() {
        try {
            if (product != null) {
                FavouriteApi requestApi = ServiceLocator.getInstance().get(FavouriteApi.class);
                fabRef.get().setOnClickListener(this);
                fabRef.get().setVisibility(View.VISIBLE);
                if (requestApi.contains(product.productId, product.categoryId)){
                    fabRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.fav_selected_top));
                    fabRef.get().setLabelText(contextRef.get().getResources().getString(R.string.remove_from_shortlist));

                    favourited = true;
                } else {
                    favourited = false;
                    fabRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.favourite_unselected_grey));
                    fabRef.get().setLabelText(contextRef.get().getResources().getString(R.string.shortlist_product));

                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void trackFavouriteAction(String actionTag) {
        super.trackFavouriteAction(actionTag);
        try {


            // The parent's trackFavouriteAction calls trackSourceAction, which is overridden
            // below. A FAB action therefore sends the parent's events, then the override's event,
            // then this one.
            AnalyticsTracker.trackAction("details-overview", "fab", "action=" + actionTag + ":" + analyticsLabel);
        } catch (Exception ex) {

        }
    }

    @Override
    protected void trackSourceAction(String actionTag) {
        super.trackSourceAction(actionTag);
        try {
            AnalyticsHelper.sendEvent("details-overview", "fab", "action=" + actionTag + ":" + analyticsLabel, 1L);
        } catch (Exception ex){

        }
    }
    @Subscribe
    @Override
    public void onFavouriteAdded(FavouriteAddedEvent event) {
        super.onFavouriteAdded(event);
    }

    /**
     * Passes nulls to the parent, which still registers this object on the bus. While product is
     * null, refreshIcon does nothing and the parent's tracking is skipped.
     */
    protected FabFavouriteListener() {
        super(null,null,null);

    }
}
