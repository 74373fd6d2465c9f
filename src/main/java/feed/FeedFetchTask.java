/*
 * Loads the first page of the feed for one sort order off the main thread and posts the resulting
 * FeedPageDTO on the app bus as a FeedDataAvailableEvent.
 */
package feed;

import android.os.AsyncTask;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.home.FeedDataAvailableEvent;
import com.calberen.response.page.home.FeedPageDTO;

import services.ServiceLocator;

public class FeedFetchTask extends AsyncTask<Void, Integer, FeedPageDTO> {

    String sortBy;
    public FeedFetchTask(String sortBy){
        this.sortBy = sortBy;
    }

    @Override
    protected FeedPageDTO doInBackground(Void... params) {
        MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
        // Both leading getFeed arguments are fixed at 0, so only sortBy varies between tasks.
        Long zero = 0L;
        return mobileApiClient.getFeed(zero, zero, sortBy);
    }

    @Override
    protected void onPostExecute(FeedPageDTO result) {
        super.onPostExecute(result);
        // Runs on the main thread and posts the result without checking it, so subscribers get
        // whatever getFeed returned.
        AppBus.getInstance().post(new FeedDataAvailableEvent(result));
    }


}
