package feed;

import android.os.AsyncTask;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.home.FeedPaginationDataAvailableEvent;
import com.calberen.response.page.home.FeedPageDTO;

import services.ServiceLocator;

public class FeedPaginationTask extends AsyncTask<Void, Integer, FeedPageDTO> {

    Long userId;
    String pageKey;
    public FeedPaginationTask(Long categoryId, String pageKey){
        // The categoryId argument is kept as userId and sent as the second getFeed argument.
        this.userId = categoryId;
        this.pageKey = pageKey;
    }

    @Override
    protected FeedPageDTO doInBackground(Void... params) {
        MobileApiClient mobileApiClient = ((MobileApiClient)ServiceLocator.getInstance().get(MobileApiClient.class));
        // The first getFeed argument is always 0, so only userId and pageKey vary.
        return  mobileApiClient.getFeed(0L, userId, this.pageKey);
    }

    @Override
    protected void onPostExecute(FeedPageDTO result) {
        super.onPostExecute(result);
        AppBus.getInstance().post(new FeedPaginationDataAvailableEvent(result));
    }
}
