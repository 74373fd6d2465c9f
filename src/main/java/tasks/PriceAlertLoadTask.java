/*
 * In the background, hands the favourites list given to execute to the featured-specs request of a
 * new MobileApiClient. onResult then posts the returned wrapper in an event on the app bus.
 */
package tasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataAvailableEvent;
import com.calberen.response.favourites.FavouriteResponseWrapper;
import com.calberen.response.favourites.PriceAlertProduct;

import java.util.List;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Fetches the product details (/product/specs/feat) of the favourites kept on the device and
 * announces them with FavouriteDataAvailableEvent.
 */
public class PriceAlertLoadTask extends ContextAsyncTask<List<PriceAlertProduct>, Void, FavouriteResponseWrapper> {

    public PriceAlertLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    /**
     * Only the first list argument is used.
     */
    @Override
    protected FavouriteResponseWrapper doInBackground(List<PriceAlertProduct>... favourites) {
        MobileApiClient mobileApiClient = new MobileApiClient();
        // The list must be given to execute, and it is passed to the client as given; the request
        // is built from it there.
        return mobileApiClient.getFeaturedProductSpecs(favourites[0]);
    }

    @Override
    protected void onResult(FavouriteResponseWrapper responseWrapper) {
        AppBus.getInstance().post(new FavouriteDataAvailableEvent(responseWrapper));
    }
}
