package app.collections2;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionDetailPageAvailableEvent;
import com.calberen.response.page.collections.detail.CollectionDetailPageDto;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Fetches one collection's detail page in the background and posts it on the app bus.
 */
public class CollectionDetailLoadTask extends ContextAsyncTask<Void,Void,CollectionDetailPageDto> {

    private String endPoint;
    private String type;
    public CollectionDetailLoadTask(NMobFragmentActivity activity, String endPoint, String type) {
        super(activity);
        this.endPoint=endPoint;
        this.type=type;
    }

    @Override protected CollectionDetailPageDto doInBackground(Void... params) {
        MobileApiClient client = new MobileApiClient();
        return client.getCollectionDetail(endPoint, type);
    }

    @Override protected void onResult(CollectionDetailPageDto result) {
        // The event carries endPoint so subscribers can match it to their request. The result
        // is posted exactly as the client returned it.
        AppBus.getInstance().post(new CollectionDetailPageAvailableEvent(endPoint, result));
    }
}
