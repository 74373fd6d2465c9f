package feed;

import android.os.AsyncTask;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.home.FeedPaginationDataAvailableEvent;
import com.calberen.response.page.home.FeedPageDTO;

import services.ServiceLocator;

public class FeedPaginationTask extends AsyncTask<Void, Integer, FeedPageDTO> {

    Long lastFeedId;
    String sortBy;
    public FeedPaginationTask(Long lastFeedId, String sortBy){
        // The last feed id is sent as the second getFeed argument.
        this.lastFeedId = lastFeedId;
        this.sortBy = sortBy;
    }

    @Override
    protected FeedPageDTO doInBackground(Void... params) {
        MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
        // The first getFeed argument is always 0, so only lastFeedId and sortBy vary.
        return  mobileApiClient.getFeed(0L, lastFeedId, this.sortBy);
    }

    @Override
    protected void onPostExecute(FeedPageDTO result) {
        super.onPostExecute(result);
        AppBus.getInstance().post(new FeedPaginationDataAvailableEvent(result));
    }
}
