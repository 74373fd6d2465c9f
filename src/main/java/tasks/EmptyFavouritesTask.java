/*
 * Takes no input. The background step asks a new MobileApiClient for the default favourites page,
 * and onResult wraps what came back in the event posted on the app bus.
 */
package tasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDefaultDataAvailableEvent;
import com.calberen.response.favourites.FavouriteResponseWrapper;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Fetches the products shown while the customer has no favourites (/app/page/favourite/default)
 * and announces them with FavouriteDefaultDataAvailableEvent.
 */
public class EmptyFavouritesTask extends ContextAsyncTask<Void, Void, FavouriteResponseWrapper> {

    public EmptyFavouritesTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected FavouriteResponseWrapper doInBackground(Void... params) {
        MobileApiClient mobileApiClient = new MobileApiClient();
        // The request takes no arguments, so every run fetches the same page.
        return mobileApiClient.getFavouritesPage();
    }

    @Override
    protected void onResult(FavouriteResponseWrapper responseWrapper) {
        AppBus.getInstance().post(new FavouriteDefaultDataAvailableEvent(responseWrapper));
    }
}
