/*
 * Fetches the collections home page through a new MobileApiClient in doInBackground. onResult then
 * posts the returned page, unchanged, inside a CollectionsDataAvailableEvent on the AppBus, so
 * subscribers receive it without holding a reference to the task.
 */
package app.collections2;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.collections.CollectionsDataAvailableEvent;
import com.calberen.response.page.collections.home.CollectionsPageDto;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

public class CollectionsHomeLoadTask extends ContextAsyncTask<Void, Void, CollectionsPageDto> {

    public CollectionsHomeLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override protected CollectionsPageDto doInBackground(Void... params) {
        // A new client is built on each run, so no client state carries over between tasks.
        MobileApiClient client = new MobileApiClient();
        return client.getCollections();
    }

    @Override protected void onResult(CollectionsPageDto result) {
        AppBus.getInstance().post(new CollectionsDataAvailableEvent(result));
    }
}
